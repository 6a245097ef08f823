/*
 * Binds itemModel entries to match_league_round_item rows showing the name, the promotion price,
 * the original sell price struck through, and a product image. Views are found once per new row
 * and kept in a HolderView stored as the row's tag. Later binds of a recycled row only reset the
 * texts and request the image for the new position.
 */
package com.jalmetec.taobaoprogect.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.cache.ImageLoader;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.entity.itemModel;

import java.util.List;

/**
 * 商品列表的自定义适配器
 *
 */
public class MyAdapter extends BaseAdapter {
	private List<itemModel> mList;
	private Context mContext;
	
	private ImageLoader mImageLoader;

	public MyAdapter(Context context, List<itemModel> list) {
		mContext = context;
		mList = list;
		//初始化ImageLoader
		mImageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if (convertView == null) {
			holderView = new HolderView();
			// Passing parent with false lets the row take layout params from the list without
			// being attached; the list attaches it itself.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.match_league_round_item, parent, false);
			holderView.imageView = (ImageView) convertView
					.findViewById(R.id.imageView);
			holderView.prod_name = (TextView) convertView
					.findViewById(R.id.prod_name);
			holderView.prod_price = (TextView) convertView
					.findViewById(R.id.prod_price);
			holderView.pd_sellprice = (TextView) convertView
					.findViewById(R.id.pd_sellprice);
			// The strike-through flag is set once at inflation; it stays on the reused TextView,
			// so rebinding does not repeat it.
			holderView.pd_sellprice.getPaint().setFlags(
					holderView.pd_sellprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();

		}
		holderView.prod_name.setText(mList.get(position).getItemName()
				.toString());
		// Always the promotion price here; the share and SKU price rule used by the grid adapter
		// does not apply.
		holderView.prod_price.setText("￥" + mList.get(position).getPrmPrice());
		holderView.pd_sellprice.setText("￥"
				+ mList.get(position).getGoodSellPrice().toString());
		// The address is HTTPURL + IMAGEBEFOREURL + save path + picture name + ".jpg", with no
		// separator added between the parts.
		mImageLoader.DisplayImage(
			Model.HTTPURL + Model.IMAGEBEFOREURL
				+ mList.get(position).getSavePath().toString()
				+ mList.get(position).getGoodPicName().toString()+".jpg"
				, holderView.imageView, false);
		return convertView;
	}

	class HolderView {

		ImageView imageView;
		TextView prod_name;
		TextView prod_price;
		TextView pd_sellprice;
	}

}
