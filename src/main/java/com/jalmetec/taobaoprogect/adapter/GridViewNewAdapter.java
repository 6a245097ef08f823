/*
 * Binds a list of itemModel to grid cells showing image, name and promotion price. Each cell keeps
 * its views in a ViewHolder tag. The image URL is built from the item's path and picture name and
 * loaded through the adapter's own ImageLoader.
 */
package com.jalmetec.taobaoprogect.adapter;

import android.content.Context;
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
 * 首页新品、热销、猜你喜欢的网格：图片、名称、价格
 */
public class GridViewNewAdapter extends BaseAdapter {

	private Context context;
	private List<itemModel> mlist;
	/**
	 * One loader per adapter, so its memory cache lasts as long as the adapter.
	 */
	private ImageLoader mImageLoader;

	public GridViewNewAdapter(Context context, List<itemModel> list) {
		this.context = context;
		this.mlist = list;
		mImageLoader = new ImageLoader(context);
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
		ViewHolder holder;
		// New cells are inflated once and tagged with their views. Recycled cells reuse the tag,
		// so findViewById runs only once per cell.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.griditem, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
			holder.prod_name = (TextView) convertView.findViewById(R.id.prod_name);
			holder.prod_price = (TextView) convertView.findViewById(R.id.prod_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		itemModel item = mlist.get(position);
		holder.prod_name.setText(item.getItemName());
		// The price shown is getPrmPrice, not the normal sell price.
		holder.prod_price.setText("￥" + item.getPrmPrice());
		// The loader first records this view's new URL, so a slow download for the cell's previous
		// item cannot overwrite it.
		mImageLoader.DisplayImage(Model.HTTPURL + Model.IMAGEBEFOREURL
				+ item.getSavePath() + item.getGoodPicName() + ".jpg",
				holder.imageView, false);
		return convertView;
	}

	private final class ViewHolder {
		public ImageView imageView;
		public TextView prod_name;
		public TextView prod_price;
	}
}
