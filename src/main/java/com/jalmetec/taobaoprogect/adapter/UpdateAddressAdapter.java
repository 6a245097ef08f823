/*
 * Binds the user's delivery-address beans to rows of the given layout. Each row shows receiver and
 * phone, province-city-county, the detailed address, and a default tag. Views are cached in a
 * ViewHolder tag so recycled rows skip the lookups.
 */
package com.jalmetec.taobaoprogect.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.entity.UserBindRecListBean;

import java.util.List;

/**
 * 收货地址列表：收货人、电话、地区、详细地址，默认地址带“默认”标记
 */
public class UpdateAddressAdapter extends BaseAdapter {

	private Activity mActivity;
	private List<UserBindRecListBean> list;
	private int resourceId;

	public UpdateAddressAdapter(Activity activity, List<UserBindRecListBean> list, int resourceId) {
		this.mActivity = activity;
		this.list = list;
		this.resourceId = resourceId;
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
		UserBindRecListBean bean = list.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(resourceId, null);
			holder = new ViewHolder();
			holder.addresseeItemName = (TextView) convertView.findViewById(R.id.addresseeItemName);
			holder.addressdefault = (TextView) convertView.findViewById(R.id.addressdefault);
			holder.smearedItemAddress = (TextView) convertView.findViewById(R.id.smearedItemAddress);
			holder.detailItemAddress = (TextView) convertView.findViewById(R.id.detailItemAddress);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Receiver and phone are joined with a colon into one line.
		holder.addresseeItemName.setText(bean.getRecname() + ":" + bean.getTelephone());
		// Only the exact value "Y" shows the tag. Comparing from the literal side yields GONE for
		// a null value instead of throwing.
		holder.addressdefault.setVisibility("Y".equals(bean.getIsdefaultadd()) ? View.VISIBLE : View.GONE);
		// Province, city and county are concatenated with no separator.
		holder.smearedItemAddress.setText(bean.getProvincename() + bean.getCityname() + bean.getCountyname());
		holder.detailItemAddress.setText(bean.getAddress());
		return convertView;
	}

	/**
	 * Views are found once when the row is inflated and reused on every later bind.
	 */
	private final class ViewHolder {
		public TextView addresseeItemName;
		public TextView addressdefault;
		public TextView smearedItemAddress;
		public TextView detailItemAddress;
	}
}
