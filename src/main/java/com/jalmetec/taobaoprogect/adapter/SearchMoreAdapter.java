/*
 * Binds subcategory models to rows of the caller's layout, showing each type name.
 */
package com.jalmetec.taobaoprogect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.entity.otherItemTypeModel;

import java.util.List;

/**
 * 分类菜单右列（所选一级分类下的子分类）
 */
public class SearchMoreAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<otherItemTypeModel> list;
	private int layout;

	public SearchMoreAdapter(Context context, List<otherItemTypeModel> list, int layout) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		this.layout = layout;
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
			// The layout comes from the caller but must contain Search_more_moreitem_txt, which is
			// looked up on every bind.
			convertView = inflater.inflate(layout, null);
		}
		TextView txt = (TextView) convertView.findViewById(R.id.Search_more_moreitem_txt);
		txt.setText(list.get(position).getTypeName());
		return convertView;
	}
}
