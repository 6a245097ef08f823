/*
 * Checks the user name and password, posts them on a worker thread, and handles the reply on the
 * main thread through hand. On success it saves the name, the returned id and the hashed password
 * to the userInfo preferences and sets Model.userId. It then tells MainActivity to reload the cart
 * with UPDATE_MAIN_PAGE and closes. On any failure it shows a toast and re-enables the login
 * button. The button stays disabled while a request is pending, so only one login is in flight at
 * a time.
 */
package com.jalmetec.taobaoprogect.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.http.HttpPostThread;
import com.jalmetec.taobaoprogect.http.ThreadPoolUtils;
import com.jalmetec.taobaoprogect.util.MD5Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录。成功后通知主界面（购物车按登录用户重新加载）
 */
public class LogActivity extends Activity implements OnClickListener {
	/**
	 * Must equal the 0x125 case in MainActivity's handler, which reloads the cart for the new
	 * user.
	 */
	public static final int UPDATE_MAIN_PAGE = 0x125;
	private EditText mUserNameEditText, mPassWordEditText;
	private Button mLogButton;
	private String mUserName;
	private String mPassWord;
	SharedPreferences preferences;

	Handler hand = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message 212 carries the reply string in obj. Null is treated as a network failure,
			// and the three known strings as server, password and user-name errors. Any other
			// value is taken as the user id.
			if (msg.what == 212) {//登录结果
				String result = (String) msg.obj;
				if (result == null) {
					Toast.makeText(LogActivity.this, "登录失败,请检查网络设置", Toast.LENGTH_SHORT).show();
				} else if (result.trim().equals("fail")) {
					Toast.makeText(LogActivity.this, "登录失败,后台服务出现问题", Toast.LENGTH_SHORT).show();
				} else if (result.trim().equals("pwError")) {
					Toast.makeText(LogActivity.this, "密码错误", Toast.LENGTH_SHORT).show();
				} else if (result.trim().equals("userIsNotExist")) {
					Toast.makeText(LogActivity.this, "用户名不存在", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(LogActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
					// Each field is committed in its own edit. The password is stored as the same
					// value sent at login: the typed text passed through MD5Util.encode2hex twice,
					// never the raw text.
					preferences = getSharedPreferences("userInfo", MODE_APPEND);
					preferences.edit().putString("userName", mUserName).commit();
					preferences.edit().putString("userId", result).commit();
					preferences.edit().putString("password", MD5Util.encode2hex(MD5Util.encode2hex(mPassWord))).commit();
					Model.userId = result;

					// Uses the static handler of the newest MainActivity. The return below skips
					// re-enabling the button, since this screen is finishing.
					MainActivity.mMainHandler.sendEmptyMessage(UPDATE_MAIN_PAGE);

					finish();
					return;
				}
				// Reached only by the failure branches, so the user can try again.
				mLogButton.setBackgroundResource(R.drawable.button_select);
				mLogButton.setEnabled(true);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_log);
		mUserNameEditText = (EditText) findViewById(R.id.logUsername_editText);
		mPassWordEditText = (EditText) findViewById(R.id.logpassword_editText);
		mLogButton = (Button) findViewById(R.id.log_button);
		mLogButton.setOnClickListener(this);
		findViewById(R.id.log_reg_button).setOnClickListener(this);
		findViewById(R.id.forgetpass).setOnClickListener(this);
		findViewById(R.id.iv_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.log_button:
			mUserName = mUserNameEditText.getText().toString().trim();
			// The password is not trimmed, unlike the user name, so leading or trailing spaces
			// count.
			mPassWord = mPassWordEditText.getText().toString();
			if (TextUtils.isEmpty(mUserName)) {
				mUserNameEditText.requestFocus();
				Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtils.isEmpty(mPassWord)) {
				mPassWordEditText.requestFocus();
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			// Disabled here and re-enabled only by the handler's failure path, which keeps
			// repeated taps from sending a second request.
			mLogButton.setBackgroundResource(R.drawable.reg_button_select);
			mLogButton.setEnabled(false);
			Map<String, String> params = new HashMap<String, String>();
			params.put("usercode", mUserName);
			// encode2hex is applied to the password, then to its own result; the server receives
			// only this value.
			params.put("password", MD5Util.encode2hex(MD5Util.encode2hex(mPassWord)));
			String url = "userLogin";
			ThreadPoolUtils.execute(new HttpPostThread(hand, url, "UTF-8", params));
			break;
		case R.id.log_reg_button:
			// The register and reset-password screens replace this one rather than stacking on top
			// of it.
			startActivity(new Intent(this, RegisterTabActivity.class));
			finish();
			break;
		case R.id.forgetpass:
			startActivity(new Intent(this, ResetPassActivity.class));
			finish();
			break;
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}
}
