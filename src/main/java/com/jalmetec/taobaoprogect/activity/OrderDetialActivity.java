/*
 * Shows the goods lines of one order, taken from the shared ShoppingCanst.ordermlist at the index
 * passed in the Intent, in a ListView built in code. Each row's button reaches onClick through
 * OrderListAdapter.ListOrderClickHelp and opens AddCommentActivity with the order and line
 * indexes. When that activity returns with result code 10000, the list is rebuilt for the returned
 * order index.
 */
package com.jalmetec.taobaoprogect.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.adapter.OrderListAdapter;
import com.jalmetec.taobaoprogect.entity.SalOrderDetailModel;
import com.jalmetec.taobaoprogect.entity.ShoppingCanst;

import java.util.List;

public class OrderDetialActivity extends Activity implements
		OrderListAdapter.ListOrderClickHelp {

	private ImageView iv_back, iv_refresh;
	private ListView listView;
	private LinearLayout lout;
	// 参数
	private int pos;

	/** 订单列表 */
	OrderListAdapter adapterDetail;

	// 订单编号
	String billno;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_order_detail);
		Intent intent = getIntent();
		// Defaults to 1 when the extra is absent; it must be a valid index into
		// ShoppingCanst.ordermlist, or init throws.
		pos = intent.getIntExtra("pos",1);
		billno = intent.getStringExtra("billno");

		init();

	}

	public void init() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_refresh = (ImageView) findViewById(R.id.iv_refresh);
		lout = (LinearLayout) findViewById(R.id.view_show_detail_list_show2);

		// A new ListView is made on each call, and removeAllViews below replaces the old one, so a
		// rebuild shows only one list.
		listView = new ListView(this);

		List<SalOrderDetailModel> ordermlist = ShoppingCanst.ordermlist.get(
				pos).getOrderGsList();
		int count = ordermlist.size();

		adapterDetail = new OrderListAdapter(this, ShoppingCanst.ordermlist
				.get(pos), this);
		listView.setAdapter(adapterDetail);
		lout.removeAllViews();
		lout.addView(listView);

		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	public void onClick(View v, View widget, int position, int which) {
		switch (which) {
		case R.id.order_detail_btn:
			// 进入评论页面
			Intent in = new Intent(this, AddCommentActivity.class);

			SalOrderDetailModel model = ShoppingCanst.ordermlist.get(pos)
					.getOrderGsList().get(position);
			in.putExtra("posi", pos);
			in.putExtra("position", position);
			// onActivityResult switches on resultCode, not on this request code, so
			// AddCommentActivity must set result code 10000 itself.
			startActivityForResult(in, 10000);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case 10000:
			// Result code 10000 must come with a "posi" extra; otherwise getExtras() is null here
			// and this line throws.
			pos = data.getExtras().getInt("posi");
			init();
			break;

		default:
			break;
		}
	}

}
