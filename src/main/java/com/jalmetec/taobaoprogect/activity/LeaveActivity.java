/*
 * Shows a product's comments under four tabs and fills each tab title with its count from the
 * server. onCreate reads skuid and sellerid from the Intent, then adds and shows the LeaveAll
 * fragment. It binds the tab views and calls getLeaveNum, whose HttpPostThread reports back
 * through the hand Handler. The other tab fragments are created on their first tap; showFragment
 * then hides every fragment created so far and shows the chosen one. Leaving through the back icon
 * or the back key notifies MainActivity when type is 0.
 */
package com.jalmetec.taobaoprogect.activity;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.entity.SellerItemCommentBean;
import com.jalmetec.taobaoprogect.fragment.LeaveAll;
import com.jalmetec.taobaoprogect.fragment.LeaveBad;
import com.jalmetec.taobaoprogect.fragment.LeaveGood;
import com.jalmetec.taobaoprogect.fragment.LeaveOk;
import com.jalmetec.taobaoprogect.http.HttpPostThread;
import com.jalmetec.taobaoprogect.http.ThreadPoolUtils;
import com.jalmetec.taobaoprogect.util.IsNet;
import com.jalmetec.taobaoprogect.util.MyJson;
import com.jalmetec.taobaoprogect.util.StateMachine;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class LeaveActivity extends FragmentActivity implements View.OnClickListener {
	private TextView leave_all_title, leave_good_title, leave_ok_title,
			leave_bad_title;
	private View leave_all, leave_good, leave_ok, leave_bad;
	private ImageView iv_back, iv_refresh;
	private Intent mIntent;
	/**
	 * Defaults to 0 when the Intent has no "type" extra, and only 0 makes leaving send
	 * UPDATE_MAIN_BACK to MainActivity.
	 */
	private int type;

	/**
	 * Holds the latest count result. It is null when the response was empty or could not be turned
	 * into counts.
	 */
	private SellerItemCommentBean newList = null;
	String skuid = "";
	String sellerid = "";
	MyJson myJson = new MyJson();

	/**
	 * Message code posted to MainActivity.mMainHandler when this screen closes with type 0.
	 */
	public static final int UPDATE_MAIN_BACK = 0x129;

	/**
	 * Runs on the main thread, so it can update the title views directly. Case 0x0f6 expects
	 * msg.obj to be the response body as a String.
	 */
	Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0x0f6:
				String res = (String) msg.obj;
				newList = new SellerItemCommentBean();
				// An empty response is treated the same as a failed parse, and newList ends up
				// null.
				if (!"".equals(res)) {
					newList = myJson.getLeaveNum(res);
				} else {
					newList = null;
				}

				// With no counts, a toast appears only when the device has no connection. If the
				// device is connected, the titles quietly keep their layout text.
				if (newList == null) {
					IsNet isNet = new IsNet(LeaveActivity.this);
					if (!isNet.IsConnect()) {
						Toast.makeText(LeaveActivity.this, "请检查网络设置", Toast.LENGTH_SHORT).show();
					}
				} else if (newList != null) {
					// Each title becomes its label followed by the count in brackets: a count of
					// 12 gives "全部(12)".
					leave_all_title.setText("全部(" + newList.getCount() + ")");
					leave_good_title.setText("好评(" + newList.getHeigh() + ")");
					leave_ok_title
							.setText("中评(" + newList.getCenter() + ")");
					leave_bad_title.setText("差评(" + newList.getLow() + ")");
				}
				break;
			}
		};

	};

	private LeaveAll leaveAll;
	private LeaveGood leaveGood;
	private LeaveOk leaveOk;
	private LeaveBad leaveBad;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leave);
		mIntent = getIntent();

		skuid = mIntent.getStringExtra("skuid");
		sellerid = mIntent.getStringExtra("sellerid");

		// LeaveAll is built here, so the first tab is visible before any tap, and its null branch
		// in onClick is only a fallback.
		leaveAll = new LeaveAll(skuid);
		addFragment(leaveAll);
		showFragment(leaveAll);

		leave_all_title = (TextView) findViewById(R.id.leave_all_title);
		leave_good_title = (TextView) findViewById(R.id.leave_good_title);
		leave_ok_title = (TextView) findViewById(R.id.leave_ok_title);
		leave_bad_title = (TextView) findViewById(R.id.leave_bad_title);

		leave_all = findViewById(R.id.leave_all);
		leave_good = findViewById(R.id.leave_good);
		leave_ok = findViewById(R.id.leave_ok);
		leave_bad = findViewById(R.id.leave_bad);

		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_refresh = (ImageView) findViewById(R.id.iv_refresh);

		leave_all_title.setOnClickListener(this);
		leave_good_title.setOnClickListener(this);
		leave_ok_title.setOnClickListener(this);
		leave_bad_title.setOnClickListener(this);

		type = getIntent().getIntExtra("type", 0);

		iv_back.setOnClickListener(this);
		iv_refresh.setOnClickListener(this);

		getLeaveNum();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.order_show, menu);
		return true;
	}

	/**
	 * Puts the fragment into the leave_show_view container, and callers add a fragment before
	 * showing it. commitAllowingStateLoss lets the commit run even after the state is saved, but
	 * the change may then be lost if the activity is recreated.
	 */
	@SuppressLint("NewApi")
	public void addFragment(Fragment fragment) {
		FragmentTransaction ft = this.getFragmentManager().beginTransaction();
		ft.add(R.id.leave_show_view, fragment);
		ft.commitAllowingStateLoss();
	}

	public void removeFragment(Fragment fragment) {
		FragmentTransaction ft = this.getFragmentManager().beginTransaction();
		ft.remove(fragment);
		ft.commitAllowingStateLoss();
	}

	/**
	 * Hides each of the four fragment fields that is non-null and shows the given fragment in the
	 * same transaction, so only the chosen tab's content stays visible.
	 */
	public void showFragment(Fragment fragment) {
		FragmentTransaction ft = this.getFragmentManager().beginTransaction();
		if (leaveAll != null) {
			ft.hide(leaveAll);
		}
		if (leaveGood != null) {
			ft.hide(leaveGood);
		}
		if (leaveOk != null) {
			ft.hide(leaveOk);
		}
		if (leaveBad != null) {
			ft.hide(leaveBad);
		}
		ft.show(fragment);
		ft.commitAllowingStateLoss();
	}

	@Override
	public void onClick(View v) {

		// Each tab case follows the same pattern. It creates and adds the fragment on the first
		// tap, then shows it. Finally it paints the chosen title and its indicator view #FE5000,
		// and gives the other three #333333 text and a bg_White background.
		switch (v.getId()) {
		case R.id.iv_back:
			// For type 0, MainActivity is told before this screen finishes; other types just
			// finish.
			if (type == 0) {
				MainActivity.mMainHandler.sendEmptyMessage(UPDATE_MAIN_BACK);
			}
			finish();
			break;
		case R.id.leave_all_title:
			if (leaveAll == null) {
				leaveAll = new LeaveAll(skuid);
				addFragment(leaveAll);
				showFragment(leaveAll);
			} else {
				showFragment(leaveAll);
			}
			leave_all_title.setTextColor(Color.parseColor("#FE5000"));
			leave_good_title.setTextColor(Color.parseColor("#333333"));
			leave_ok_title.setTextColor(Color.parseColor("#333333"));
			leave_bad_title.setTextColor(Color.parseColor("#333333"));

			leave_all.setBackgroundColor(Color.parseColor("#FE5000"));
			leave_good.setBackgroundColor(getResources().getColor(
					R.color.bg_White));
			leave_ok.setBackgroundColor(getResources().getColor(
					R.color.bg_White));
			leave_bad.setBackgroundColor(getResources().getColor(
					R.color.bg_White));
			break;
		case R.id.leave_good_title:
			if (leaveGood == null) {
				leaveGood = new LeaveGood(skuid);
				addFragment(leaveGood);
				showFragment(leaveGood);
			} else {
				showFragment(leaveGood);
			}
			leave_good_title.setTextColor(Color.parseColor("#FE5000"));
			leave_all_title.setTextColor(Color.parseColor("#333333"));
			leave_ok_title.setTextColor(Color.parseColor("#333333"));
			leave_bad_title.setTextColor(Color.parseColor("#333333"));

			leave_all.setBackgroundColor(getResources().getColor(
					R.color.bg_White));
			leave_good.setBackgroundColor(Color.parseColor("#FE5000"));
			leave_ok.setBackgroundColor(getResources().getColor(
					R.color.bg_White));
			leave_bad.setBackgroundColor(getResources().getColor(
					R.color.bg_White));
			break;
		case R.id.leave_ok_title:
			if (leaveOk == null) {
				leaveOk = new LeaveOk(skuid);
				addFragment(leaveOk);
				showFragment(leaveOk);
			} else {
				showFragment(leaveOk);
			}
			leave_ok_title.setTextColor(Color.parseColor("#FE5000"));
			leave_all_title.setTextColor(Color.parseColor("#333333"));
			leave_good_title.setTextColor(Color.parseColor("#333333"));
			leave_bad_title.setTextColor(Color.parseColor("#333333"));

			leave_all.setBackgroundColor(getResources().getColor(
					R.color.bg_White));
			leave_good.setBackgroundColor(getResources().getColor(
					R.color.bg_White));
			leave_bad.setBackgroundColor(getResources().getColor(
					R.color.bg_White));
			leave_ok.setBackgroundColor(Color.parseColor("#FE5000"));
			break;
		case R.id.leave_bad_title:
			if (leaveBad == null) {
				leaveBad = new LeaveBad(skuid);
				addFragment(leaveBad);
				showFragment(leaveBad);
			} else {
				showFragment(leaveBad);
			}

			leave_ok_title.setTextColor(Color.parseColor("#333333"));
			leave_all_title.setTextColor(Color.parseColor("#333333"));
			leave_good_title.setTextColor(Color.parseColor("#333333"));
			leave_bad_title.setTextColor(Color.parseColor("#FE5000"));

			leave_all.setBackgroundColor(getResources().getColor(
					R.color.bg_White));
			leave_good.setBackgroundColor(getResources().getColor(
					R.color.bg_White));
			leave_ok.setBackgroundColor(getResources().getColor(
					R.color.bg_White));
			leave_bad.setBackgroundColor(Color.parseColor("#FE5000"));
			break;

		default:
			break;
		}
	}

	/**
	 * Posts skuid and the current seller ID from StateMachine to getSellerItemCmtCount on the
	 * thread pool. The reply comes back later through hand, so the titles update asynchronously.
	 */
	public void getLeaveNum() {

		Map<String, String> params = new HashMap<String, String>();
		params.put("skuid", skuid);
		params.put("sellerid", StateMachine.getCurrentSellerID(this));

		String url = "getSellerItemCmtCount";

		ThreadPoolUtils
				.execute(new HttpPostThread(hand, url, "UTF-8", params));
	}

	/**
	 * Handles only the ACTION_DOWN of the back key, doing the same as the back icon. It returns
	 * true so the default back handling is skipped; other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (type == 0) {
				MainActivity.mMainHandler.sendEmptyMessage(UPDATE_MAIN_BACK);
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
