/*
 * Binds product rows, each a HashMap read by string keys, into the user2 layout. Each row shows a
 * name, a price, a set of promotion tags and an image. itemName, IsShare, skuPrice, prmPrice and
 * savePath are read unconditionally. The tag keys may be missing or blank, which hides their tag.
 * Only the two-argument constructor sets the list, activity and image loader that getView uses
 * together.
 */
package com.jalmetec.taobaoprogect.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.cache.ImageLoader;
import com.jalmetec.taobaoprogect.util.AsyncBitmapLoader;
import com.jalmetec.taobaoprogect.util.Format;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListAdapter extends BaseAdapter {

	private ImageLoader mImageLoader;
	private List<HashMap<String, Object>> mlist;
	private Activity mActivity;
	private AsyncBitmapLoader asyncBitmapLoader;
	public class HolderView {
		private ImageView imageView;
		private TextView name;
		private TextView productprice;
		private TextView zengpin;
		private TextView xianshi;
		private TextView manjian;
		private TextView manzeng;
		private TextView cu;
		private TextView xiangou;
	}

	public ListAdapter(Activity activity,
			List<HashMap<String, Object>> list) {
		
		mActivity = activity;
		mImageLoader = new ImageLoader(mActivity);
		mlist = list;
		asyncBitmapLoader = new AsyncBitmapLoader();

	}
	/**
	 * Sets only the activity; the list and image loader stay null.
	 */
	public ListAdapter(Activity activity) {
		mActivity=activity;
	}
	public ListAdapter() {
		asyncBitmapLoader = new AsyncBitmapLoader();
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;

		if (convertView == null) {

			// Every tag starts hidden when a row is created, and each bind below sets every tag's
			// visibility explicitly, so a recycled row never keeps the previous item's tags.
			holderView = new HolderView();
			// 加载页面布局
			convertView = mActivity.getLayoutInflater().inflate(
					R.layout.user2, null);
			
			holderView.imageView = (ImageView) convertView
					.findViewById(R.id.prod_image);
			holderView.name = (TextView) convertView
					.findViewById(R.id.prod_name);
			
			holderView.productprice = (TextView) convertView
					.findViewById(R.id.prod_price);
			
			holderView.zengpin=(TextView)convertView.findViewById(R.id.zengpin); 
			holderView.zengpin.setVisibility(View.GONE);
			
			holderView.xianshi = (TextView)convertView.findViewById(R.id.xianshi);
			holderView.xianshi.setVisibility(View.GONE);
			
			holderView.manzeng = (TextView)convertView.findViewById(R.id.manzeng);
			holderView.manzeng.setVisibility(View.GONE);
			
			holderView.manjian = (TextView)convertView.findViewById(R.id.manjian);
			holderView.manjian.setVisibility(View.GONE);
			
			holderView.cu = (TextView)convertView.findViewById(R.id.cu);
			holderView.cu.setVisibility(View.GONE);
			
			holderView.xiangou = (TextView)convertView.findViewById(R.id.xiangou);
			holderView.xiangou.setVisibility(View.GONE);
			
			
			
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}

		Map<String, Object> map = mlist.get(position);
		holderView.name.setText(map.get("itemName").toString());
										
		
		// IsShare and skuPrice must be present, since equals is called on their values. A shared
		// item with a non-empty SKU price shows that price, and others show prmPrice. For example,
		// IsShare "Y" with skuPrice "9.9" shows "￥9.9".
		if(map.get("IsShare").equals("Y")&&!map.get("skuPrice").equals("")){
			holderView
			.productprice
			.setText("￥"
					+ map.get("skuPrice"));
			
		}
		else
		{
			holderView.productprice.setText("￥"+ map.get("prmPrice") );
		}
		
		//插入效果标签
		if(map.get("prmTime")!=null&&!map.get("prmTime").toString().trim().equals(""))
			holderView.xianshi.setVisibility(View.VISIBLE);
		else
			holderView.xianshi.setVisibility(View.GONE);
		// The saving is goodSellPrice minus skuPrice, whatever IsShare is, passed to
		// Format.getNumber with argument 1. Both values must parse as doubles. For example, 20 and
		// 15.5 give 4.5, and if the result is "4.5" the tag reads "省4.5元". An empty, non-numeric,
		// zero or negative result hides the tag.
		if(map.get("prmCut")!=null&&!map.get("prmCut").toString().trim().equals(""))
		{
			String money=Format.getNumber(Double.parseDouble(map.get("goodSellPrice").toString())-Double.parseDouble(map.get("skuPrice").toString()), 1);
			if(!money.equals("")&&Format.isNumber(money)&&Double.parseDouble(money)>0)
			{
				holderView.cu.setText("省"+money+"元");
				holderView.cu.setVisibility(View.VISIBLE);
			}
			else
				holderView.cu.setVisibility(View.GONE);
				
		}
		else
			holderView.cu.setVisibility(View.GONE);
		// Like the other tag checks, a present value that is not blank after trimming shows the
		// tag.
		if(map.get("prmComp")!=null&&!map.get("prmComp").toString().trim().equals(""))
			
		holderView.manjian.setVisibility(View.VISIBLE);
		else
			holderView.manjian.setVisibility(View.GONE);
		
		if(map.get("prmMem")!=null&&!map.get("prmMem").toString().trim().equals(""))
			holderView.manzeng.setVisibility(View.VISIBLE);
		else
			holderView.manzeng.setVisibility(View.GONE);
		
		if(map.get("prmZhenPin")!=null&&!map.get("prmZhenPin").toString().trim().equals(""))
			holderView.zengpin.setVisibility(View.VISIBLE);
		else
			holderView.zengpin.setVisibility(View.GONE);
		
		// Unlike the other tags, this one needs the trimmed value to be exactly "Y"; any other
		// value hides it.
		if(map.get("islimitedsale")!=null&&map.get("islimitedsale").toString().trim().equals("Y"))
			holderView.xiangou.setVisibility(View.VISIBLE);
		else
			holderView.xiangou.setVisibility(View.GONE);
		
		
		// The savePath value is passed as the whole image address, with no prefix or suffix added.
		mImageLoader.DisplayImage(map.get("savePath").toString(),
				holderView.imageView, false);

		return convertView;
	}
	
}
