/*
 * Binds category maps to rows of a given layout, showing each map's "typename" value, an optional
 * icon and a highlight on the selected position.
 */
package com.jalmetec.taobaoprogect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;

import java.util.List;
import java.util.Map;

/**
 * 分类菜单左列（一级分类），选中行高亮
 */
public class SearchMainAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Map<String, Object>> list;
	private int layout;
	private boolean hasImg;
	/**
	 * -1 means no row is highlighted until setSelectItem is called.
	 */
	private int selectItem = -1;

	/**
	 * list中每行的"typename"为显示的分类名；hasImg为false时不显示行图标
	 */
	public SearchMainAdapter(Context context, List<Map<String, Object>> list,
			int layout, boolean hasImg) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		this.layout = layout;
		this.hasImg = hasImg;
	}

	/**
	 * Only stores the position; the caller has to refresh the list for the highlight to move.
	 */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(layout, null);
		}
		LinearLayout itemLayout = (LinearLayout) convertView.findViewById(R.id.Search_more_mainitem_layout);
		ImageView img = (ImageView) convertView.findViewById(R.id.Search_more_mainitem_img);
		TextView txt = (TextView) convertView.findViewById(R.id.Search_more_mainitem_txt);
		txt.setText(list.get(position).get("typename").toString());
		// Set on every bind so a recycled row always matches hasImg.
		img.setVisibility(hasImg ? View.VISIBLE : View.GONE);
		// 选中行白底红字，其余灰底黑字
		if (position == selectItem) {
			// Both branches set the background and text color because a recycled row may carry the
			// other state.
			itemLayout.setBackgroundResource(R.color.bg_White);
			txt.setTextColor(convertView.getResources().getColor(R.color.tv_Red));
		} else {
			itemLayout.setBackgroundResource(R.color.bg_Gray_light);
			txt.setTextColor(Color.BLACK);
		}
		return convertView;
	}
}
