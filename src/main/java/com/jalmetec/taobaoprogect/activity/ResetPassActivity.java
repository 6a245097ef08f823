/*
 * Runs a password-reset screen where the user enters a user name, phone number, the new password
 * twice and an SMS code. The code button first posts the name and phone to "userexsitedSer". The
 * handler's 233 branch then requests an SMS from "phoneCkServlet", and its 230 branch starts a
 * 60-second countdown on that button. The submit button validates every field and posts to
 * "passwordResetServlet", and the 232 branch opens LogActivity on success. Each button is disabled
 * while its request is pending, and `hand` re-enables it on any failure reply.
 */
package com.jalmetec.taobaoprogect.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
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
import com.jalmetec.taobaoprogect.util.ClearEditText;
import com.jalmetec.taobaoprogect.util.MD5Util;
import com.jalmetec.taobaoprogect.util.ValidateImageView;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class ResetPassActivity extends Activity implements OnClickListener {
	private ValidateImageView view;// 验证码图片
	private Button mRegisterButton, regcknum_get;// 提交，或发送短信验证码
	private EditText mUsernameEditText, regpasswordAgaineditText, // 用户名，密码确认框
			regchnum_editText, mPassWordEditText, mPhoneNumEditText; // 验证码，密码，手机号输入框
	private String mUserName, mPassWord, mAgainPassWord, mPhoneNum, mPhoneCknum;// 用户名密码，确认密码，手机号码，验证码
	private ClearEditText email_code;
	SharedPreferences preferences;
	/**
	 * Digits most recently drawn on the captcha image, replaced each time the image is tapped.
	 */
	String[] responseArray = null;
	/**
	 * Countdown that keeps the code button disabled after an SMS is sent; it is created in
	 * initView and cancelled in onDestroy.
	 */
	private TimeCount time;
	/**
	 * Sent to MainActivity.mMainHandler when the 218 branch stores a user id.
	 */
	public static final int UPDATE_MAIN_PAGE = 0x125;
	private String emailcode;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_resetass);
		initView();
	}

	@SuppressLint("NewApi")
	public void initView() {
		// 60000 ms total at 1000 ms steps gives about 60 ticks, so the button label counts down
		// from 59 to 0 seconds before onFinish restores it.
		time = new TimeCount(60000, 1000);
		mUsernameEditText = (EditText) findViewById(R.id.resetname_editText);
		mPhoneNumEditText = (EditText) findViewById(R.id.resetphone_editText);
		mPassWordEditText = (EditText) findViewById(R.id.resetpassword_editText);
		regcknum_get = (Button) findViewById(R.id.resetcknum_get);
		regchnum_editText = (EditText) findViewById(R.id.resetchnum_editText);
		regpasswordAgaineditText = (EditText) findViewById(R.id.resetpasswordAgain_editText);
		mRegisterButton = (Button) findViewById(R.id.resetister_button);
		mRegisterButton.setOnClickListener(this);
		view = new ValidateImageView(this);
		// 获取验证码
		// 手机验证码获取
		regcknum_get.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone = mPhoneNumEditText.getText().toString().trim();
				String usercode = mUsernameEditText.getText().toString()
						.trim();
				// The trimmed phone must be exactly 11 characters. A 10-digit entry shows the
				// toast and leaves the button enabled, so no request is sent.
				if ((phone != null) && (phone.length() == 11)) {// 手机号必须是11位才能验证
					regcknum_get
							.setBackgroundResource(R.drawable.reg_button_select);
					// Disabled so repeated taps cannot queue duplicate checks. The 233 branch
					// re-enables it on "error" or keeps it disabled while the SMS request runs.
					regcknum_get.setEnabled(false);
					// 先校验用户名与手机号是否匹配
					// 设置请求地址和请求参数
					Map<String, String> params = new HashMap<String, String>();
					String url = "userexsitedSer";
					params.put("phone", phone);
					params.put("usercode", usercode);
					ThreadPoolUtils.execute(new HttpPostThread(hand, url,
							"UTF-8", params));
				} else {
					Toast.makeText(ResetPassActivity.this, "请输入正确的手机号",
							1000).show();
				}
			}
		});
		// 初始化图片验证码
		responseArray = view.getValidataAndSetImage(getRandomInteger());
		setOnClickListener();
	}

	// 生成随机数
	private String[] getRandomInteger() {
		String[] reuestArray = new String[4];
		for (int j = 0; j < 4; j++) {
			// Math.random() is in [0,1), so the value is in [1,10) and the cast yields 1 to 9.
			// Zero never appears; for example 0.5 gives 5.5, which truncates to 5.
			int randomNumber = (int) ((Math.random() * 9 + 1)); // 随机数
			reuestArray[j] = String.valueOf(randomNumber);
		}
		return reuestArray;
	}

	// 设置监听
	private void setOnClickListener() {
		// Tapping the captcha image draws a new set of digits and replaces responseArray.
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				responseArray = view
						.getValidataAndSetImage(getRandomInteger());
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.resetister_button:// 重置密码按钮以及相关操作
			// The button is disabled before validation so one tap sends at most one request. Each
			// failing check below re-enables it and restores the normal background.
			mRegisterButton.setBackgroundResource(R.drawable.reg_button_select);
			mRegisterButton.setEnabled(false);
			// Unlike the code button's handler, these values are not trimmed, so a name of only
			// spaces passes the empty check.
			mUserName = mUsernameEditText.getText().toString();
			mPhoneNum = mPhoneNumEditText.getText().toString();
			mPassWord = mPassWordEditText.getText().toString();
			mAgainPassWord = regpasswordAgaineditText.getText().toString();
			mPhoneCknum = regchnum_editText.getText().toString();
			// Checks run in the order name, password, confirmation, phone and code. Only the first
			// empty field gets focus and a toast.
			if (TextUtils.isEmpty(mUserName)) {
				mUsernameEditText.requestFocus();
				Toast.makeText(ResetPassActivity.this, "用户名不能为空", Toast.LENGTH_SHORT).show();
				mRegisterButton
						.setBackgroundResource(R.drawable.button_select);
				mRegisterButton.setEnabled(true);
			} else if (TextUtils.isEmpty(mPassWord)) {
				mPassWordEditText.requestFocus();
				Toast.makeText(ResetPassActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
				mRegisterButton
						.setBackgroundResource(R.drawable.button_select);
				mRegisterButton.setEnabled(true);
			} else if (TextUtils.isEmpty(mAgainPassWord)) {
				regpasswordAgaineditText.requestFocus();
				Toast.makeText(ResetPassActivity.this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
				mRegisterButton
						.setBackgroundResource(R.drawable.button_select);
				mRegisterButton.setEnabled(true);
			} else if (TextUtils.isEmpty(mPhoneNum)) {
				mPhoneNumEditText.requestFocus();
				Toast.makeText(ResetPassActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
				mRegisterButton
						.setBackgroundResource(R.drawable.button_select);
				mRegisterButton.setEnabled(true);
			}
			else if (TextUtils.isEmpty(mPhoneCknum)) {
				regchnum_editText.requestFocus();
				Toast.makeText(ResetPassActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
				mRegisterButton
						.setBackgroundResource(R.drawable.button_select);
				mRegisterButton.setEnabled(true);
			}
			else if (!mPassWord.equals(mAgainPassWord)) {
				Toast.makeText(ResetPassActivity.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
				mRegisterButton
						.setBackgroundResource(R.drawable.button_select);
				mRegisterButton.setEnabled(true);
			}
			else {
				mRegisterButton
						.setBackgroundResource(R.drawable.reg_button_select);
				mRegisterButton.setEnabled(false);
				// 发送http请求进行操作
				// 设置请求地址和请求参数
				Map<String, String> params = new HashMap<String, String>();
				params.put("phone", mPhoneNum);
				// The password is passed through encode2hex twice, and the 218 branch stores the
				// same twice-encoded value in preferences.
				params.put("pass", MD5Util.encode2hex(MD5Util
						.encode2hex(mPassWord)));
				params.put("ck", mPhoneCknum);
				params.put("usercode", mUserName);
				String url = "passwordResetServlet";
				ThreadPoolUtils.execute(new HttpPostThread(hand, url, "UTF-8",
						params));
			}
			break;
		default:
			break;
		}
	}

	public void getCkNum() {

	}

	// 通过handle用于改变提示的事件发生器
	Handler hand = new Handler() {
		// 用于处理接受到的外界发生的handler
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Any non-null reply other than the four fixed tokens below is treated as a user id.
			// For example, a reply of "42" is saved as userId and copied to Model.userId.
			if (msg.what == 218) {// 注册时给与的信号量
				String result = (String) msg.obj;
				if (result != null) {
					if (result.trim().equals("userCodeExist")) {
						Toast.makeText(ResetPassActivity.this, "用户名已经存在", Toast.LENGTH_SHORT)
						.show();
						mRegisterButton
						.setBackgroundResource(R.drawable.button_select);
						mRegisterButton.setEnabled(true);
					} else if (result.trim().equals("phoneExist")) {
						Toast.makeText(ResetPassActivity.this, "手机号已经被注册过", Toast.LENGTH_SHORT)
						.show();
						mRegisterButton
						.setBackgroundResource(R.drawable.button_select);
						mRegisterButton.setEnabled(true);
					} 
					else if (result.trim().equals("fail")) {
						Toast.makeText(ResetPassActivity.this, "注册失败,后台服务出现问题", Toast.LENGTH_SHORT)
						.show();
						mRegisterButton
						.setBackgroundResource(R.drawable.button_select);
						mRegisterButton.setEnabled(true);
					} 
					
					else if (result.trim().equals("ckerror")) {
						Toast.makeText(ResetPassActivity.this, "验证码错误", Toast.LENGTH_SHORT)
						.show();
						mRegisterButton
						.setBackgroundResource(R.drawable.button_select);
						mRegisterButton.setEnabled(true);
					}
					
					else {	
						Toast.makeText(ResetPassActivity.this, "注册成功,为您跳转", Toast.LENGTH_SHORT)
						.show();
						// Each putString is committed on its own edit, so the three values are
						// written in three separate synchronous writes.
						preferences = getSharedPreferences("userInfo",
								Context.MODE_APPEND);
					
						preferences.edit()
								.putString("userName", mUserName).commit();
						preferences
						.edit()
						.putString("userId", result)
						.commit();
						preferences
								.edit()
								.putString(
										"password",
										MD5Util.encode2hex(MD5Util
												.encode2hex(mPassWord))).commit();
								Model.userId = result;
								// Tells the main screen to refresh with the stored user, then this
								// screen closes.
								MainActivity.mMainHandler
								.sendEmptyMessage(UPDATE_MAIN_PAGE);
						finish();
					}

				} else {
					Toast.makeText(ResetPassActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
					mRegisterButton
					.setBackgroundResource(R.drawable.button_select);
					mRegisterButton.setEnabled(true);
				}
			}
			// 手机验证码发送信号
			else if (msg.what == 230) {
				// A "fail" reply re-enables the code button. Any other reply starts the countdown,
				// whose ticks keep the button disabled until onFinish.
				if (((String) msg.obj).equals("fail")) {
					regcknum_get
							.setBackgroundResource(R.drawable.button_select);
					regcknum_get.setEnabled(true);
					Toast.makeText(ResetPassActivity.this, "发送失败！", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(ResetPassActivity.this, "发送成功！", Toast.LENGTH_SHORT).show();
					time.start();
				}
			}else if (msg.what == 232) {
				// A "fail" reply from the reset lets the user resubmit. Any other reply opens the
				// login screen and closes this one.
				if (((String) msg.obj).equals("fail")) {				
					Toast.makeText(ResetPassActivity.this, "设置失败！", Toast.LENGTH_SHORT).show();
					mRegisterButton
					.setBackgroundResource(R.drawable.button_select);
					mRegisterButton.setEnabled(true);
				} else {
					Toast.makeText(ResetPassActivity.this, "设置成功！", Toast.LENGTH_SHORT).show();
					Intent in = new Intent(ResetPassActivity.this,LogActivity.class);
					startActivity(in);
					finish();
				}
			}
			else if (msg.what == 233) {
				// An "error" reply means the name and phone did not match, so the code button is
				// re-enabled. Otherwise the button stays disabled and the SMS code is requested.
				if (((String) msg.obj).equals("error")) {				
					Toast.makeText(ResetPassActivity.this, "用户名或手机不匹配！", Toast.LENGTH_SHORT).show();
					regcknum_get
					.setBackgroundResource(R.drawable.button_select);
					regcknum_get.setEnabled(true);
				} else {
					Toast.makeText(ResetPassActivity.this, "验证通过！", Toast.LENGTH_SHORT).show();
					regcknum_get
					.setBackgroundResource(R.drawable.reg_button_select);
					Map<String, String> params = new HashMap<String, String>();
					String phone = mPhoneNumEditText.getText().toString();
					regcknum_get.setEnabled(false);
					String url = "phoneCkServlet";
					params.put("phone", phone);
					// The request also carries the fixed stype value "PV" along with the phone
					// read again from the field.
					params.put("stype", "PV");
					ThreadPoolUtils.execute(new HttpPostThread(hand, url,
							"UTF-8", params));
				}
			}
			
		};
	};

	/**
	 * Inner class so its callbacks can reach regcknum_get directly; they run on the main thread
	 * that started it.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			regcknum_get.setText("获取验证码");
			regcknum_get.setBackgroundResource(R.drawable.button_select);
			regcknum_get.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			regcknum_get.setBackgroundResource(R.drawable.reg_button_select);
			regcknum_get.setEnabled(false);
			regcknum_get.setText(millisUntilFinished / 1000 + "秒");
		}
	}

	@Override
	protected void onDestroy() {
		// The countdown would otherwise keep ticking on this screen's views after it is closed.
		time.cancel();
		super.onDestroy();
	}
}
