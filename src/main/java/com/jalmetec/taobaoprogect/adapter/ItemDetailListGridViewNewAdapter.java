/*
 * Binds a list of ItemDetailSelectListModel to grid cells that each show one item's spec text.
 */
package com.jalmetec.taobaoprogect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.entity.ItemDetailSelectListModel;

import java.util.List;

/**
 * 商品款式选择网格，每格显示一个款式的规格
 */
public class ItemDetailListGridViewNewAdapter extends BaseAdapter {

	private Context context;
	private List<ItemDetailSelectListModel> mlist;

	public ItemDetailListGridViewNewAdapter(Context context,
			List<ItemDetailSelectListModel> list) {
		this.context = context;
		this.mlist = list;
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
		// Only null convert views are inflated; recycled cells keep their layout and just get new
		// text.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_itemlist, null);
		}
		// The text view is looked up on every bind because no holder is kept. Setting the text
		// each time keeps recycled cells from showing an old spec.
		TextView item_spec = (TextView) convertView.findViewById(R.id.item_spec);
		item_spec.setText(mlist.get(position).getItemSpec());
		return convertView;
	}
}
