/*
 * Binds a list of order records to rows of a ListView, one row per order, and reuses inflated rows
 * through a holder kept in each row's tag. Each bind writes the bill number, amount, address and
 * date, turns the status code into a label, and shows or hides the receive and cancel buttons
 * based on that same code. Taps on the three row buttons are not handled here; each is passed to
 * the ListOrderClickHelp callback with the row view, the parent list, the row position and the
 * tapped button's id.
 */
package com.jalmetec.taobaoprogect.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.entity.OrderListDetailModel;
import com.jalmetec.taobaoprogect.util.AsyncBitmapLoader;

import java.util.List;

/**
 * orderAdapter
 *
 */
public class OrderShowAdapter extends BaseAdapter {

	private ListOrderClickHelp callback;
	private Context ctx;
	private List<OrderListDetailModel> list;
	private int layout = R.layout.view_show_all;
	private OrderListAdapter adapter;
	private ListView listView;
	private LinearLayout layout2;
	private ListView listView1;
	private AlertDialog alg = null;
	private int position = 0;
	private AsyncBitmapLoader asyncBitmapLoader;
	public Adapter_ListView_cart.onCheckedChanged listener;

	public OrderShowAdapter() {
		asyncBitmapLoader = new AsyncBitmapLoader();
	}

	/**
	 * Only this constructor sets the context, data list and callback, which getCount, getView and
	 * the click handlers all read, so the adapter must be built this way before it is attached.
	 * The inflater argument is not kept.
	 */
	public OrderShowAdapter(Context c, List<OrderListDetailModel> l, LayoutInflater i,
			ListOrderClickHelp callback2) {
		this.ctx = c;
		this.list = l;
		this.callback = callback2;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int p) {
		return list.get(p);
	}

	@Override
	public long getItemId(int p) {
		// Row ids are plain positions, so an order's id shifts when items before it are added or
		// removed.
		return p;
	}

	@Override
	public View getView(final int p, View c, final ViewGroup parent) {

		final HolderView hold;

			// A null convertView means there is no recycled row, so the layout is inflated once
			// and its child views are cached in a HolderView tag to skip findViewById on later
			// binds.
			if (c == null) {
				hold = new HolderView();
				c = LayoutInflater.from(ctx).inflate(layout, null);
				hold.order_billNoOrder = (TextView) c
						.findViewById(R.id.order_billNoOrder);
				hold.order_status = (TextView) c.findViewById(R.id.order_status);
				hold.order_totalAmt = (TextView) c.findViewById(R.id.order_totalAmt);
				hold.order_address = (TextView) c.findViewById(R.id.order_address);
				hold.order_date = (TextView) c.findViewById(R.id.order_date);
				hold.order_surecheckout = (Button) c.findViewById(R.id.order_surecheckout);
				hold.order_receive = (Button) c.findViewById(R.id.order_receive);
				hold.order_cancle = (Button) c.findViewById(R.id.order_cancle);
				c.setTag(hold);
			} else {
				hold = (HolderView) c.getTag();
			}
			
			hold.order_billNoOrder.setText("订单号:" + list.get(p).getBillno());
			billType(list.get(p).getBillstatus());
			
			// Status codes D, N, K, C, E and A each get a fixed label; any other code, including
			// null, sets no status text here.
			if ("D".equals(list.get(p).getBillstatus())) {
				hold.order_status.setText("已完成");
			}else if ("N".equals(list.get(p).getBillstatus())) {
				hold.order_status.setText("待确定");
			}else if ("K".equals(list.get(p).getBillstatus())) {
				hold.order_status.setText("待收货");
			}else if ("C".equals(list.get(p).getBillstatus())) {
				hold.order_status.setText("已取消");
			}else if ("E".equals(list.get(p).getBillstatus())) {
				hold.order_status.setText("取消中");
			}else if ("A".equals(list.get(p).getBillstatus())) {
				hold.order_status.setText("已确认");
			}
			
			// receive button only for orders awaiting delivery
			if ("K".equals(list.get(p).getBillstatus())) {
				hold.order_receive.setVisibility(View.VISIBLE);
			} else {
				hold.order_receive.setVisibility(View.GONE);
			}
			
			// Cancel is hidden for K, C, D and E and shown for every other code, such as N or A.
			// Both branches set visibility, so a recycled row never keeps the previous order's
			// button state.
			if ("K".equals(list.get(p).getBillstatus()) || "C".equals(list.get(p).getBillstatus()) 
					|| "D".equals(list.get(p).getBillstatus()) 
					|| "E".equals(list.get(p).getBillstatus())) {
				hold.order_cancle.setVisibility(View.GONE);
			} else {
				hold.order_cancle.setVisibility(View.VISIBLE);
			}
			
			hold.order_totalAmt.setText("金额:¥" + list.get(p).getBillamt());
			hold.order_address.setText(list.get(p).getRecaddress());
			
			hold.order_date.setText("日期:" + list.get(p).getBilldata());
			
			// The listeners are replaced on every bind so each one captures this call's position p
			// and row view. The id sent as which tells the callback which button was tapped; for
			// example, a cancel tap passes R.id.order_cancle.
			final View view = c;
			final int one = hold.order_surecheckout.getId();
			final int two = hold.order_receive.getId();
			final int tree = hold.order_cancle.getId();
			// The surecheckout button's visibility is never set in this method, so it stays as the
			// layout defines it for every status.
			hold.order_surecheckout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					callback.onClick(view, parent, p, one);
				}
			});
			
			hold.order_receive.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					callback.onClick(view, parent, p, two);
				}
			});
			
			hold.order_cancle.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					callback.onClick(view, parent, p, tree);
				}
			});

		return c;
	}
	
	
	private void billType(String str){
		
	}
	
	/**
	 * One instance lives in each inflated row's tag and holds that row's eight child views.
	 */
	public class HolderView {
		private TextView order_billNoOrder;
		private TextView order_status;
		private TextView order_totalAmt;
		private TextView order_address;
		private TextView order_date;
		private Button order_surecheckout;
		private Button order_receive;
		private Button order_cancle;

	}
	
	/**
	 * Receives row button taps: item is the row view, widget the parent list, position the row
	 * index, and which the tapped button's id.
	 */
	public static interface ListOrderClickHelp {
		void onClick(View item, View widget, int position, int which);
	}

	public void setSelectItem(int selectItem) {
		this.position = selectItem;
	}

	public void setOnCheckedChanged(Adapter_ListView_cart.onCheckedChanged listener) {
		this.listener = listener;
		
	}

}
