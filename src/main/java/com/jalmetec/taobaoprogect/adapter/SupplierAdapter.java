/*
 * Binds seller beans to rows of the activity_supplier layout, showing each seller's name and id.
 */
package com.jalmetec.taobaoprogect.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.entity.SellerMainDefineBean;

import java.util.List;

/**
 * 供货商列表：名称和编号
 */
public class SupplierAdapter extends BaseAdapter {

	private Activity mActivity;
	private List<SellerMainDefineBean> mlist;

	public SupplierAdapter(Activity activity, List<SellerMainDefineBean> list) {
		mActivity = activity;
		mlist = list;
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
		if (convertView == null) {
			// Inflated through the activity's inflater. Only null convert views are inflated;
			// recycled rows are simply refilled.
			convertView = mActivity.getLayoutInflater().inflate(
					R.layout.activity_supplier, null);
		}
		TextView sellerName = (TextView) convertView.findViewById(R.id.sellerName);
		TextView sellerid = (TextView) convertView.findViewById(R.id.sellerid);
		sellerName.setText(mlist.get(position).getSellername());
		// Both texts are reset on every bind, so recycled rows never keep another seller's values.
		sellerid.setText(mlist.get(position).getSellerid());
		return convertView;
	}
}
