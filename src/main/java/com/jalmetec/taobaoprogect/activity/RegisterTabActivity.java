/*
 * Shows a two-tab registration chooser with a four-digit picture code and sends the user to other
 * screens. The tabs switch between the phone and email layout blocks, and the picture view placed
 * in code_img redraws with fresh digits on each tap and shows them in a toast. The back arrow, the
 * login link and the back key all open LogActivity and close this screen, while the register
 * button opens RegisterActivity and closes it, all through one reused Intent.
 */
package com.jalmetec.taobaoprogect.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.util.ValidateImageView;

@SuppressLint("NewApi")
public class RegisterTabActivity extends Activity implements OnClickListener {

	public TabHost tabHost;
	/**
	 * Reused for every navigation; setClass replaces only the target, and nothing else is ever set
	 * on it.
	 */
	private Intent mIntent;
	private ValidateImageView view = null;
	String[] responseArray = null;
	private  FrameLayout code_img;
	private ArrayAdapter<String> arrayAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mIntent = new Intent();
		setContentView(R.layout.activity_main);

		TabHost tabHost = (TabHost) findViewById(R.id.tabhost);
		code_img=(FrameLayout) findViewById(R.id.code_img);
		view = new ValidateImageView(this);
		code_img.addView(view);
		// The returned digits are the ones drawn on the view, kept so the tap listener can show
		// them.
		responseArray = view.getValidataAndSetImage(getRandomInteger());
		ImageView back = (ImageView) findViewById(R.id.iv_back);
		back.setOnClickListener(this);
		TextView login=(TextView) findViewById(R.id.register_login);
		login.setOnClickListener(this);
		findViewById(R.id.register_button).setOnClickListener(this);
		tabHost.setup();
		tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("手机注册")
				.setContent(R.id.phone_register));
		tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("邮箱注册")
				.setContent(R.id.email_register));

		TabWidget tabWidget = tabHost.getTabWidget();
		// Enlarges the built-in title text of each tab indicator to 18, relying on the default
		// indicator layout that contains android.R.id.title.
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			View view = tabWidget.getChildAt(i);
			TextView tv = (TextView) view.findViewById(android.R.id.title);
			tv.setTextSize(18);
		}
		setOnClickListener();
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			mIntent.setClass(this, LogActivity.class);
			startActivity(mIntent);
			this.finish();
			break;
		case R.id.register_login:
			mIntent.setClass(this, LogActivity.class);
			startActivity(mIntent);
			this.finish();
			break;
		case R.id.register_button:
			mIntent.setClass(this, RegisterActivity.class);
			startActivity(mIntent);
			this.finish();
			break;
		default:
			break;
		}
	}

	
	/**
	 * 设置验证码点击事件监听器
	 */
	private void setOnClickListener() {
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				responseArray = view.getValidataAndSetImage(getRandomInteger());
				// getResponseStr joins the new digits in order, e.g. {4,1,8,2} becomes 4182.
				Toast.makeText(RegisterTabActivity.this, getResponseStr(responseArray), 2000).show();
			}
		});
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}

	/**
	 * 生成验证码数字
	 */
	private String[] getRandomInteger() {
		String[] reuestArray = new String[4];
		for (int i = 0; i < 4; i++) {
			// Math.random() * 9 + 1 lies in [1,10), so each digit is 1 to 9 and never 0.
			reuestArray[i] = String.valueOf((int)((Math.random() * 9 + 1)));
		}
		return reuestArray;
	}

	/**
	 * 将验证码数组拼接为字符串
	 * @param response
	 * @return
	 */
	private String getResponseStr(String[] response) {
		StringBuffer stringBuffer = new StringBuffer();
		for (String str : response) {
			stringBuffer.append(str);
		}
		return stringBuffer.toString();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isSubFlag = true;
		// Back goes to the login screen rather than the previous activity, and the press is
		// reported as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK&&event.getAction() == KeyEvent.ACTION_DOWN) {
			mIntent.setClass(this, LogActivity.class);
			startActivity(mIntent);
			this.finish();
		}else{
			isSubFlag = super.onKeyDown(keyCode, event);
		}
		return isSubFlag;
	}
}
