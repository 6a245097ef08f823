/*
 * Hosts four tab fragments under a radio group, creating each one the first time it is selected
 * and hiding the others. Other screens steer it through the static mMainHandler, whose message
 * codes switch tabs and reload the cart. On start it restores the saved user id when none is set.
 * When opened with type 1, it finishes the product screens recorded in Model.babyActivity. Back
 * must be pressed twice within two seconds to close it.
 */
package com.jalmetec.taobaoprogect.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.cart.AllBaby_F;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.fragment.Accountfragment;
import com.jalmetec.taobaoprogect.fragment.Homefragment;
import com.jalmetec.taobaoprogect.fragment.Mintaofragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 主界面：首页、分类、购物车、我的四个标签
 */
@SuppressLint({ "NewApi", "HandlerLeak" })
public class MainActivity extends Activity implements RadioGroup.OnCheckedChangeListener {

	/* 其他界面关闭时通知主界面，每个新的主界面重新赋值 */
	public static Handler mMainHandler;

	private RadioGroup radiogroup;
	// 已创建的标签页，按单选按钮 id
	private Map<Integer, Fragment> mFragments = new HashMap<Integer, Fragment>();
	// Time of the last back press. Starting at zero makes the first press always show the hint.
	private long exitTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main1);
		// 自动登录：上次登录（或注册）的用户
		if (Model.userId == null || Model.userId.equals("")) {
			SharedPreferences preferences = getSharedPreferences("userInfo", Context.MODE_APPEND);
			Model.userId = preferences.getString("userId", "");
		}
		// Replaced on each onCreate so senders always reach the newest instance; messages are
		// handled on the main thread.
		mMainHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0x124:// 从设置返回
					((RadioButton) findViewById(R.id.radio_account)).setChecked(true);
					break;
				case 0x125:// 注册、登录或退出：购物车按当前用户重新加载
					reloadCart();
					break;
				case 296:// 下单后继续购物
					((RadioButton) findViewById(R.id.radio_home)).setChecked(true);
					reloadCart();
					break;
				case 0x129:// 从订单或评价返回
					reloadCart();
					break;
				case 305:// 商品页返回主界面
					((RadioButton) findViewById(R.id.radio_home)).setChecked(true);
					break;
				default:
					break;
				}
			}
		};
		radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
		radiogroup.setOnCheckedChangeListener(this);
		// The home tab is created first; the other tabs are created only when selected.
		showFragment(R.id.radio_home);
		// 商品详情返回主界面时 type 为 1：关闭记下的商品页
		if (getIntent().getIntExtra("type", 0) == 1) {
			for (Activity act : Model.babyActivity) {
				if (act != null && !act.isFinishing()) {
					act.finish();
				}
			}
			// A fresh list, so the finished screens are no longer referenced.
			Model.babyActivity = new ArrayList<Activity>();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		showFragment(checkedId);
	}

	/**
	 * 显示单选按钮对应的标签页，第一次显示时创建；购物车每次显示时重新加载
	 */
	public void showFragment(int radioId) {
		// All created tabs are hidden in the same transaction, so only the selected one ends up
		// visible.
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		for (Fragment fragment : mFragments.values()) {
			ft.hide(fragment);
		}
		Fragment fragment = mFragments.get(radioId);
		if (fragment == null) {
			fragment = newFragment(radioId);
			mFragments.put(radioId, fragment);
			ft.add(android.R.id.tabcontent, fragment);
		} else {
			ft.show(fragment);
			if (radioId == R.id.radio_cart) {
				// Detaching and attaching rebuilds the cart fragment's view, which is how the cart
				// reloads each time it is shown.
				ft.detach(fragment).attach(fragment);
			}
		}
		// Allowing state loss lets handler messages switch tabs even after the activity state has
		// been saved.
		ft.commitAllowingStateLoss();
	}

	private Fragment newFragment(int radioId) {
		switch (radioId) {
		case R.id.radio_mintao:
			return new Mintaofragment();
		case R.id.radio_cart:
			return new AllBaby_F();
		case R.id.radio_account:
			return new Accountfragment();
		default:
			// Any other id, including the home button, gives the home tab.
			return new Homefragment();
		}
	}

	/**
	 * 购物车下次显示时重新加载；正显示购物车时马上重新加载
	 */
	private void reloadCart() {
		// When the cart is hidden nothing is done, because showFragment rebuilds it the next time
		// its tab is chosen.
		if (radiogroup.getCheckedRadioButtonId() == R.id.radio_cart) {
			showFragment(R.id.radio_cart);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: presses at 10000 and 11500 ms are 1500 apart, so the second one closes the
			// screen. If the second press came at 13000, the gap would be 3000 and the hint would
			// show again.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
			}
			// The back press is always consumed, so the default handling never closes the
			// activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
