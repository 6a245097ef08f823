/*
 * Shows a fixed array of sort-option strings in rows of the given layout and colors the selected
 * option red.
 */
package com.jalmetec.taobaoprogect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;

/**
 * 排序方式列表，选中项红字
 */
public class SearchMorePXAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private String[] items;
	private int layout;
	/**
	 * Starts at 0, so the first option is highlighted until another is chosen.
	 */
	private int selectItem;

	public SearchMorePXAdapter(Context context, String[] items, int layout) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.layout = layout;
	}

	/**
	 * Does not refresh the list; notifyDataSetChanged is needed to recolor the rows.
	 */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	public int getSelectItem() {
		return selectItem;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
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
		TextView txt = (TextView) convertView.findViewById(R.id.Search_more_moreitem_txt);
		txt.setText(items[position]);
		// The color is set for both states because recycled rows keep the last color they were
		// given.
		txt.setTextColor(position == selectItem
				? convertView.getResources().getColor(R.color.tv_Red) : Color.BLACK);
		return convertView;
	}
}
