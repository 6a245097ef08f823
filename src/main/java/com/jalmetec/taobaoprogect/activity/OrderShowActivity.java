/*
 * Shows the user's orders as a row of five tab titles above one fragment container, with an
 * underline view under each title marking the chosen tab. Each tab click removes the current
 * OrderAll fragment, adds a new one built with that tab's filter string, and shows it through
 * showFragment, which hides every non-null order fragment field before showing the target. onClick
 * then recolors all five titles and underlines. The "type" intent extra is read once in onCreate
 * and decides whether leaving by the back icon or the back key first posts UPDATE_MAIN_BACK to
 * MainActivity's handler.
 */
package com.jalmetec.taobaoprogect.activity;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.fragment.OrderAll;
import com.jalmetec.taobaoprogect.fragment.OrderCancel;
import com.jalmetec.taobaoprogect.fragment.OrderReceive;
import com.jalmetec.taobaoprogect.fragment.OrderSend;
import com.jalmetec.taobaoprogect.fragment.OrderSubmit;

@SuppressLint("NewApi")
public class OrderShowActivity extends FragmentActivity implements
		View.OnClickListener{

	/**
	 * Message code posted to MainActivity.mMainHandler when this screen is left with type 0; what
	 * it triggers is decided by that handler.
	 */
	public static final int UPDATE_MAIN_BACK = 0x129;
	/**
	 * Underline views under the tabs; the selected one gets #FE5000 and the rest get bg_White.
	 */
	private View OrderAllShow, OrderSubmitShow, OrderSendShow, OrderReceiveShow,
			order_cancel_new;
	private OrderAll orderAll;
	private OrderSubmit orderSubmit;
	private OrderSend orderSend;
	private OrderReceive orderReceive;
	private OrderCancel orderCancel;// 取消订单
	/**
	 * Tab titles, all routed to onClick, which sets every one of them on each click so that only
	 * the selected title is #FE5000 and the others are #333333.
	 */
	private TextView Torder_all_title, Torder_submit_title, Torder_send_title,
			Torder_receive_new_title, order_cancel_new_title;
	private ImageView iv_back;
	private ImageView iv_refresh;
	/**
	 * Chooses whether leaving this screen notifies the main screen; see the exit paths in onClick
	 * and onKeyDown.
	 */
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_order_show);

		// The first fragment uses the "" filter, the same one the first tab builds, and is added
		// and shown before any tab is clicked.
		orderAll = new OrderAll("");
		this.addFragment(orderAll);
		this.showFragment(orderAll);

		Torder_all_title = (TextView) findViewById(R.id.order_all_title);

		Torder_submit_title = (TextView) findViewById(R.id.order_submit_title);
		Torder_send_title = (TextView) findViewById(R.id.order_send_title);
		Torder_receive_new_title = (TextView) findViewById(R.id.order_receive_new_title);
		order_cancel_new_title = (TextView) findViewById(R.id.order_cancel_new_title);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_refresh = (ImageView) findViewById(R.id.iv_refresh);


		OrderAllShow = findViewById(R.id.order_all);
		
		OrderSubmitShow = findViewById(R.id.order_submit);
		OrderSendShow = findViewById(R.id.order_send);
		OrderReceiveShow = findViewById(R.id.order_receive_new);
		order_cancel_new = findViewById(R.id.order_cancel_new);

		Torder_all_title.setOnClickListener(this);

		Torder_submit_title.setOnClickListener(this);
		Torder_send_title.setOnClickListener(this);
		Torder_receive_new_title.setOnClickListener(this);
		order_cancel_new_title.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		iv_refresh.setOnClickListener(this);

		// getIntExtra falls back to 0 when the extra is absent, so a caller that sets no "type"
		// still gets the notification on exit.
		type=getIntent().getIntExtra("type", 0);//为0时返回会通知主界面
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.order_show, menu);


		return true;
	}

	/**
	 * 为Activity添加一个Fragment
	 */
	public void addFragment(Fragment fragment) {
		// add, remove and show each run their own transaction, so onClick's remove, add, show
		// sequence is three separate commits applied in call order.
		FragmentManager fm = getFragmentManager();// 获得管理器
		FragmentTransaction ft = fm.beginTransaction();// 开始事务
		ft.add(R.id.order_show_view, fragment);// 添加一个Fragment
		// commitAllowingStateLoss does not throw if the activity state has already been saved, but
		// the change may then be lost if the activity is later restored.
		ft.commitAllowingStateLoss();// 提交
	}

	/**
	 * 将fragment从Activity删除
	 */
	public void removeFragment(Fragment fragment) {
		FragmentManager fm = getFragmentManager();// 获得管理器
		FragmentTransaction ft = fm.beginTransaction();// 开始事务
		// With a null fragment the transaction is begun but never committed, so nothing changes.
		if (fragment != null)// 判断fragment是否已经存在
		{
			ft.remove(fragment);
			ft.commitAllowingStateLoss();// 提交事务
		}
	}

	/**
	 * 显示fragment
	 */
	public void showFragment(Fragment fragment) {
		FragmentManager fm = getFragmentManager();// 获得管理器
		FragmentTransaction ft = fm.beginTransaction();// 开始事务
		// All hides and the final show go into one transaction, so the switch happens in a single
		// commit.
		if (orderAll != null)// 判断fragment是否已经存在
		{
			ft.hide(orderAll);
		}
		if (orderSend != null)// 判断fragment是否已经存在
		{
			ft.hide(orderSend);
		}
		if (orderSubmit != null)// 判断fragment是否已经存在
		{
			ft.hide(orderSubmit);
		}
		if (orderReceive != null)// 判断fragment是否已经存在
		{
			ft.hide(orderReceive);
		}
		if (orderReceive != null)// 判断fragment是否已经存在
		{
			ft.hide(orderReceive);
		}
		if (orderCancel != null)// 判断fragment是否已经存在
		{
			ft.hide(orderCancel);
		}
		// Operations in a transaction apply in order, so showing a fragment that was just hidden
		// above leaves it visible.
		ft.show(fragment);// 显示fragment
		ft.commitAllowingStateLoss();// 提交
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.iv_back:
			// Same exit rule as the hardware back key in onKeyDown: notify the main screen only
			// when type is 0, then finish.
			if (type==0) {
				MainActivity.mMainHandler.sendEmptyMessage(UPDATE_MAIN_BACK);
			}
			finish();
			break;
		// 所有订单
		case R.id.order_all_title:
			// Each tab builds a fresh OrderAll with its own filter ("", "N", "K", "D", "C")
			// instead of reusing one. The old instance is removed before the field is overwritten,
			// otherwise it would stay in the container with no reference left to remove it.
			this.removeFragment(orderAll);
			// The old instance was removed first; the new one gets the "" filter and is added to
			// order_show_view, then shown.
			orderAll = new OrderAll("");
			this.addFragment(orderAll);
			this.showFragment(orderAll);

			// Selected title is #FE5000, the others #333333; the same pattern repeats in every tab
			// case with the highlight moved.
			Torder_all_title.setTextColor(Color.parseColor("#FE5000"));
			Torder_submit_title.setTextColor(Color.parseColor("#333333"));
			Torder_send_title.setTextColor(Color.parseColor("#333333"));
			Torder_receive_new_title.setTextColor(Color.parseColor("#333333"));
			order_cancel_new_title.setTextColor(Color.parseColor("#333333"));

			// Underline of the selected tab matches the title highlight; the other four go back to
			// bg_White.
			OrderAllShow.setBackgroundColor(Color.parseColor("#FE5000"));
			OrderSubmitShow.setBackgroundColor(getResources().getColor(
					R.color.bg_White));
			OrderSendShow.setBackgroundColor(getResources().getColor(
					R.color.bg_White));
			OrderReceiveShow.setBackgroundColor(getResources().getColor(
					R.color.bg_White));
			order_cancel_new.setBackgroundColor(getResources()
					.getColor(R.color.bg_White));
			break;
		// Same steps as the first tab, with filter "N" and this tab's title and underline
		// highlighted.
		case R.id.order_submit_title:
			this.removeFragment(orderAll);
			orderAll = new OrderAll("N");
			this.addFragment(orderAll);
			this.showFragment(orderAll);

			Torder_all_title.setTextColor(Color.parseColor("#333333"));
			Torder_submit_title.setTextColor(Color.parseColor("#FE5000"));
			Torder_send_title.setTextColor(Color.parseColor("#333333"));
			Torder_receive_new_title.setTextColor(Color.parseColor("#333333"));
			order_cancel_new_title.setTextColor(Color.parseColor("#333333"));

			OrderAllShow.setBackgroundColor(getResources().getColor(
					R.color.bg_White));
			OrderSubmitShow.setBackgroundColor(Color.parseColor("#FE5000"));
			OrderSendShow.setBackgroundColor(getResources().getColor(
					R.color.bg_White));
			OrderReceiveShow.setBackgroundColor(getResources().getColor(
					R.color.bg_White));
			order_cancel_new.setBackgroundColor(getResources()
					.getColor(R.color.bg_White));
			break;// 待确认
		// Same steps, with filter "K".
		case R.id.order_send_title:
			this.removeFragment(orderAll);
			orderAll = new OrderAll("K");
			this.addFragment(orderAll);
			this.showFragment(orderAll);

			Torder_all_title.setTextColor(Color.parseColor("#333333"));
			Torder_submit_title.setTextColor(Color.parseColor("#333333"));
			Torder_send_title.setTextColor(Color.parseColor("#FE5000"));
			Torder_receive_new_title.setTextColor(Color.parseColor("#333333"));
			order_cancel_new_title.setTextColor(Color.parseColor("#333333"));

			OrderAllShow.setBackgroundColor(getResources().getColor(
					R.color.bg_White));
			OrderSubmitShow.setBackgroundColor(getResources().getColor(
					R.color.bg_White));
			OrderSendShow.setBackgroundColor(Color.parseColor("#FE5000"));
			OrderReceiveShow.setBackgroundColor(getResources().getColor(
					R.color.bg_White));
			order_cancel_new.setBackgroundColor(getResources()
					.getColor(R.color.bg_White));
			break;// 待发货

		// Same steps, with filter "D".
		case R.id.order_receive_new_title:

			this.removeFragment(orderAll);
			orderAll = new OrderAll("D");
			this.addFragment(orderAll);
			this.showFragment(orderAll);

			Torder_all_title.setTextColor(Color.parseColor("#333333"));
			Torder_submit_title.setTextColor(Color.parseColor("#333333"));
			Torder_send_title.setTextColor(Color.parseColor("#333333"));
			Torder_receive_new_title.setTextColor(Color.parseColor("#FE5000"));
			order_cancel_new_title.setTextColor(Color.parseColor("#333333"));

			OrderAllShow.setBackgroundColor(getResources().getColor(
					R.color.bg_White));
			OrderSubmitShow.setBackgroundColor(getResources().getColor(
					R.color.bg_White));
			OrderSendShow.setBackgroundColor(getResources().getColor(
					R.color.bg_White));
			OrderReceiveShow.setBackgroundColor(Color.parseColor("#FE5000"));
			order_cancel_new.setBackgroundColor(getResources()
					.getColor(R.color.bg_White));
			break;// 待收货

		// Same steps, with filter "C".
		case R.id.order_cancel_new_title:

			this.removeFragment(orderAll);
			orderAll = new OrderAll("C");
			this.addFragment(orderAll);
			this.showFragment(orderAll);

			Torder_all_title.setTextColor(Color.parseColor("#333333"));
			Torder_submit_title.setTextColor(Color.parseColor("#333333"));
			Torder_send_title.setTextColor(Color.parseColor("#333333"));
			Torder_receive_new_title.setTextColor(Color.parseColor("#333333"));
			order_cancel_new_title.setTextColor(Color.parseColor("#FE5000"));

			OrderAllShow.setBackgroundColor(getResources().getColor(
					R.color.bg_White));
			OrderSubmitShow.setBackgroundColor(getResources().getColor(
					R.color.bg_White));
			OrderSendShow.setBackgroundColor(getResources().getColor(
					R.color.bg_White));
			OrderReceiveShow.setBackgroundColor(getResources().getColor(
					R.color.bg_White));
			order_cancel_new.setBackgroundColor(Color.parseColor("#FE5000"));
			break;// 取消订单

		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is handled only on ACTION_DOWN; returning true consumes it, so the default
		// back handling does not also run. Any other key, or back on key-up, goes to super.
		if ( (keyCode == KeyEvent.KEYCODE_BACK)) {//退出键
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (type==0) {
					MainActivity.mMainHandler.sendEmptyMessage(UPDATE_MAIN_BACK);
				}
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
