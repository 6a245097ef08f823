/*
 * Order-list fragment that posts the user id and its status filter to getOrderList, showing
 * AutoLoading's loading view until the reply reaches hand. Reply 215 fills the list or shows the
 * offline layout; replies 220 and 221 from cancel or receive reload the whole list on success. Row
 * buttons report through the adapter callback, and the retry text calls the View.OnClickListener.
 */
package com.jalmetec.taobaoprogect.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.activity.OrderDetialActivity;
import com.jalmetec.taobaoprogect.adapter.OrderShowAdapter;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.entity.OrderListDetailModel;
import com.jalmetec.taobaoprogect.entity.ShoppingCanst;
import com.jalmetec.taobaoprogect.http.HttpPostThread;
import com.jalmetec.taobaoprogect.http.ThreadPoolUtils;
import com.jalmetec.taobaoprogect.util.AutoLoading;
import com.jalmetec.taobaoprogect.util.MyJson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单列表，status为空时是全部订单，否则只取该状态（N待确认，K待收货，D已完成，C已取消）
 */
@SuppressLint({ "NewApi", "ValidFragment" })
public class OrderAll extends Fragment implements View.OnClickListener,
		OrderShowAdapter.ListOrderClickHelp {

	private ListView listView;
	// Replaced on each 215 reply and indexed by position in the click handlers, which refer to
	// rows of the adapter built from it.
	private List<OrderListDetailModel> list;
	private AutoLoading autoLoading;
	// Empty means all orders; the no-argument constructor keeps that.
	private String status = "";
	MyJson myJson = new MyJson();

	Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String result = (String) msg.obj;
			if (msg.what == 215) {
				autoLoading.hideAll();
				list = null;
				if (result != null) {
					list = myJson.getOrderInfo(result);
				}
				// Null covers a missing reply or a null from getOrderInfo; an empty but non-null
				// list still gets an adapter.
				if (list == null) {
					autoLoading.showInternetOffLayout();
				} else {
					listView.setAdapter(new OrderShowAdapter(getActivity(), list,
							null, OrderAll.this));
				}
			} else if (msg.what == 220 || msg.what == 221) {
				// 取消或确认收货后重新加载
				if ("success".equals(result)) {
					// Reloads only when the reply is exactly success; any other text, or null,
					// shows the failure toast and leaves the list as it is.
					getOrderList();
				} else {
					Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	public OrderAll() {
	}

	public OrderAll(String status) {
		this.status = status;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View EntryView = inflater.inflate(R.layout.view_show_list, container, false);
		listView = (ListView) EntryView.findViewById(R.id.view_show_list_show);
		autoLoading = new AutoLoading(getActivity(), listView);
		autoLoading.setClickListener(this);
		// Loads as soon as the view exists, so each new view of this fragment sends a fresh
		// request.
		getOrderList();
		return EntryView;
	}

	public void getOrderList() {
		autoLoading.showLoadingLayout();
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", Model.userId);
		params.put("status", status);
		ThreadPoolUtils.execute(new HttpPostThread(hand, "getOrderList", "UTF-8", params));
	}

	/**
	 * url为orderCancel（取消）或orderReceive（确认收货）
	 */
	private void updateOrder(String url, int position) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", Model.userId);
		// Looks up the bill number by row position, so position must index the list the adapter
		// was built from.
		params.put("billno", list.get(position).getBillno());
		ThreadPoolUtils.execute(new HttpPostThread(hand, url, "UTF-8", params));
	}

	@Override
	public void onClick(View item, View widget, int position, int which) {
		switch (which) {
		case R.id.order_surecheckout:
			// 详情页与评论页按pos取ShoppingCanst.ordermlist
			ShoppingCanst.ordermlist = list;
			// ShoppingCanst.ordermlist was just set to this list so the detail page can index it
			// by pos; that static assignment has to come before startActivity.
			Intent intent = new Intent(getActivity(), OrderDetialActivity.class);
			intent.putExtra("pos", position);
			intent.putExtra("billno", list.get(position).getBillno());
			startActivity(intent);
			break;
		case R.id.order_receive:
			updateOrder("orderReceive", position);
			break;
		case R.id.order_cancle:
			updateOrder("orderCancel", position);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The retry text is turned red and disabled before reloading, so it takes no further taps
		// during this load.
		case R.id.exception_message:
			((TextView) v).setTextColor(Color.RED);
			((TextView) v).setEnabled(false);
			getOrderList();
			break;
		default:
			break;
		}
	}
}
