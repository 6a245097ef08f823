/*
 * Binds a list of itemModel entries to grid cells inflated from grid_item4. Each cell shows the
 * item name, a current price, a struck-through sell price and a product image that ImageLoader
 * fetches from an address built from Model constants. The list passed to the constructor backs
 * getCount, getItem and getView directly. The two-argument constructor is the one that sets the
 * context and image loader that getView uses.
 */
package com.jalmetec.taobaoprogect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.cache.ImageLoader;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.entity.itemModel;
import com.jalmetec.taobaoprogect.util.AsyncBitmapLoader;

import java.util.List;

public class GridViewPrmAdapter extends BaseAdapter {

	private ImageLoader mImageLoader;
	private AsyncBitmapLoader asyncBitmapLoader;
	private Context context;
	/**
	 * Holds the caller's list reference, so changes the caller makes to that list show up on the
	 * next bind.
	 */
	private List<itemModel> mlist;
	/**
	 * 颜色数组
	 */
	private int[] colors = { Color.rgb(189, 202, 188),
			Color.rgb(222, 203, 161), Color.rgb(251, 207, 192) };

	/**
	 * 构造方法
	 */
	public GridViewPrmAdapter() {
		super();
		asyncBitmapLoader = new AsyncBitmapLoader();

	}

	public GridViewPrmAdapter(Context context, List<itemModel> list) {

		this.mlist = list;
		this.context = context;
		mImageLoader = new ImageLoader(context);

		asyncBitmapLoader = new AsyncBitmapLoader();

	}

	/**
	 * 用于优化listview
	 */
	private class HotGridViewHolder {

		private View view;
		private ImageView imageview;
		private TextView shopname;
		private TextView text;
		private RelativeLayout bg;

		private HotGridViewHolder(View view) {
			this.view = view;
		}

		/**
		 * Each getter looks its view up on the first call and caches it, so later calls for the
		 * same cell skip findViewById.
		 */
		ImageView getImageView() {
			if (imageview == null) {
				imageview = (ImageView) view.findViewById(R.id.name);
			}
			return imageview;
		}

		TextView getShopName() {
			if (shopname == null) {
				shopname = (TextView) view.findViewById(R.id.shopname);
			}
			return shopname;
		}

		TextView getText() {
			if (text == null) {
				text = (TextView) view.findViewById(R.id.text);
			}
			return text;
		}

		RelativeLayout getBG() {
			if (bg == null) {
				bg = (RelativeLayout) view.findViewById(R.id.bg);
			}
			return bg;
		}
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
		HotGridViewHolder viewHolder;
		
		// A cell is inflated and tagged with a new holder only when the grid offers no recycled
		// view; otherwise the holder comes back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.grid_item4, null);
			viewHolder = new HotGridViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HotGridViewHolder) convertView.getTag();

		}
		// Every bind fills the cell, so a recycled cell shows its new item.
		itemModel buyResult = mlist.get(position);
		TextView prod_name = (TextView) convertView.findViewById(R.id.prod_name);
		ImageView prod_image = (ImageView) convertView.findViewById(R.id.prod_image);
		TextView prod_price = (TextView) convertView.findViewById(R.id.prod_price);
		
		
		TextView pd_sellprice = (TextView) convertView.findViewById(R.id.pd_sellprice);
		// Strike-through is added to the paint's flags, so the others such as anti-aliasing stay.
		pd_sellprice.getPaint().setFlags(pd_sellprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		prod_name.setText(buyResult.getItemName().toString());
		// getIsShare must be non-null, since equals is called on it. A shared item with a SKU
		// price shows that price, and anything else shows the promotion price. For example,
		// IsShare "Y" with skuPrice 12.5 shows "￥12.5", while IsShare "N" or a null skuPrice falls
		// to getPrmPrice.
		if(buyResult.getIsShare().equals("Y")&&buyResult.getSkuPrice()!=null){
			prod_price
			.setText("￥"
					+ buyResult.getSkuPrice());
		}
		else{
			prod_price
			.setText("￥"
					+ buyResult.getPrmPrice());
		}
		pd_sellprice.setText("￥"+buyResult.getGoodSellPrice()
				.toString());
		// Nothing is inserted between the parts of the address, so the save path must already end
		// with whatever separator the picture name needs. For example, save path "a/" and picture
		// "p1" end the address in "a/p1.jpg".
		mImageLoader.DisplayImage(
				Model.HTTPURL + Model.IMAGEBEFOREURL
						+ buyResult.getSavePath().toString()
						+ buyResult.getGoodPicName() + ".jpg", prod_image,
				false);

		return convertView;
	}
}
