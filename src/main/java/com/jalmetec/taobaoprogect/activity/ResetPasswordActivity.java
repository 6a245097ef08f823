/*
 * Resets a password from a phone number, an SMS code and a new password typed twice. Tapping the
 * code button checks the phone text, locks the button and posts phoneUsedSer. The shared handler
 * then branches on msg.what: 231 may post phoneCkServlet, and 230 starts the 60-second TimeCount
 * that keeps the button locked. The submit button checks the fields locally and posts
 * passwordReset. Its 232 reply either unlocks the button with an error toast or opens LogActivity
 * and finishes.
 */
package com.jalmetec.taobaoprogect.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.http.HttpPostThread;
import com.jalmetec.taobaoprogect.http.ThreadPoolUtils;
import com.jalmetec.taobaoprogect.util.ClearEditText;
import com.jalmetec.taobaoprogect.util.MD5Util;
import com.jalmetec.taobaoprogect.util.ValidateImageView;

import java.util.HashMap;
import java.util.Map;

//重置密码页面
public class ResetPasswordActivity extends Activity implements OnClickListener{

	private EditText mPhoneNumEditText;
	private EditText mPassWordEditText;
	private String mUserName;
	private String mPhoneNum;
	private String mPassWord;
	private String mAgainPassWord;
	private String mPhoneCknum;
	private EditText regpasswordAgaineditText;
	private EditText regchnum_editText;
	private Button mRegisterButton;
	private Button regcknum_get;
	public static final int UPDATE_MAIN_PAGE = 0x125;
	private ClearEditText email_code;
	private String emailcode;
	private FrameLayout code_img;
	private ValidateImageView view = null;//验证码视图
	/**
	 * Digits last drawn into the ValidateImageView, replaced each time the image is tapped;
	 * onClick joins them into a string before validating.
	 */
	String[] responseArray = null;
	SharedPreferences preferences;
	/**
	 * Created in initView, started only when the SMS send reply is not "fail", and cancelled in
	 * onDestroy.
	 */
	private TimeCount time;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);   
        setContentView(R.layout.activity_resetpassword);   
		initView();
	}

	public void initView(){
		time = new TimeCount(60000, 1000);// 构造CountDownTimer对象
		mPhoneNumEditText = (EditText) findViewById(R.id.regphone_editText);
		mPassWordEditText = (EditText) findViewById(R.id.regpassword_editText);
		regcknum_get = (Button) findViewById(R.id.regcknum_get);
		regchnum_editText = (EditText) findViewById(R.id.regchnum_editText);
		regpasswordAgaineditText = (EditText) findViewById(R.id.regpasswordAgain_editText);
		mRegisterButton = (Button) findViewById(R.id.register_button);
		mRegisterButton.setOnClickListener(this);
		view = new ValidateImageView(this);
		regcknum_get.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String phone = mPhoneNumEditText.getText().toString().trim();
				Map<String, String> params = new HashMap<String, String>();
				// trim() never yields null, so this is purely a length test: any 11-character text
				// passes, digits or not.
				if (phone == null || phone.length() != 11) {
					Toast.makeText(ResetPasswordActivity.this, "请输入正确的手机号", 1000).show();
				} else {
					regcknum_get.setBackgroundResource(R.drawable.reg_button_select);
					// Locking before the request stops repeated taps from sending duplicates. Only
					// a 231 "success" reply, a 230 "fail" reply or TimeCount.onFinish unlock it
					// again.
					regcknum_get.setEnabled(false);
					String url = "phoneUsedSer";
					params.put("phone", phone);
					ThreadPoolUtils.execute(new HttpPostThread(hand, url,
							"UTF-8", params));
				}
			}
		});
		// Draws the first image captcha at startup, before setOnClickListener attaches the
		// tap-to-refresh listener.
		responseArray = view.getValidataAndSetImage(getRandomInteger());
		setOnClickListener();
	}
	
   /**
    * Keeps the code button locked during the countdown: onTick relabels and disables it every
    * second, and onFinish restores its label, background and enabled state.
    */
   class TimeCount extends CountDownTimer{  

	        public TimeCount(long millisInFuture, long countDownInterval) {  
	        	super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
	       }  
	  
	     @Override  
	       public void onFinish() {//计时完毕时触发
	    	   regcknum_get.setText("获取验证码");
       	   regcknum_get.setBackgroundResource(R.drawable.button_select);
       	   regcknum_get.setEnabled(true);
	       }  
	  
	       @Override  
	       public void onTick(long millisUntilFinished){//计时过程显示  
	    	   regcknum_get.setBackgroundResource(R.drawable.reg_button_select);
	    	   regcknum_get.setEnabled(false);
               // Integer division truncates, so 45500 ms left shows "45秒".
               regcknum_get.setText(millisUntilFinished / 1000 + "秒");
	       }  
	  
	}  
   private String[] getRandomInteger() {
		String[] reuestArray = new String[4];
		int number = 0;
		for (int i = 0; i < 4; i++) {
			// Math.random() is in [0,1), so the expression is in [1,10) and the cast gives 1 to 9,
			// never 0; for example 0.42 gives 4.78, which becomes "4".
			number = (int) (Math.random() * 9 + 1);
			reuestArray[i] = String.valueOf(number);
		}
		return reuestArray;
	}
   private void setOnClickListener() {
	   
	  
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
		case R.id.register_button:
			// The button is locked before validation, so every failing branch below must unlock
			// it, or it stays disabled.
			mRegisterButton.setBackgroundResource(R.drawable.reg_button_select);
			mRegisterButton.setEnabled(false);
			mUserName = mPhoneNumEditText.getText().toString();
			mPhoneNum = mPhoneNumEditText.getText().toString();
			mPassWord = mPassWordEditText.getText().toString();
			mAgainPassWord = regpasswordAgaineditText.getText().toString();
			mPhoneCknum = regchnum_editText.getText().toString();
			StringBuffer sb = new StringBuffer();
			if (responseArray != null) {
				for (int i = 0; i < responseArray.length; i++) {
					sb.append(responseArray[i]);
				}
			}
			String s = sb.toString();
			
			// Checks run in this order: password, confirmation, phone, code, then whether the
			// passwords match. Only the first failure shows a toast, and the mismatch case moves
			// no focus.
			if (TextUtils.isEmpty(mPassWord)) {
				mPassWordEditText.requestFocus();
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				mRegisterButton.setBackgroundResource(R.drawable.button_select);
				mRegisterButton.setEnabled(true);
				
			} else if(TextUtils.isEmpty(mAgainPassWord)){
				regpasswordAgaineditText.requestFocus();
				Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
				mRegisterButton.setBackgroundResource(R.drawable.button_select);
				mRegisterButton.setEnabled(true);
			}  else if (TextUtils.isEmpty(mPhoneNum)) {
				mPhoneNumEditText.requestFocus();
				Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
				mRegisterButton.setBackgroundResource(R.drawable.button_select);
				mRegisterButton.setEnabled(true);
				
			} 
			else if (TextUtils.isEmpty(mPhoneCknum)) {
				regchnum_editText.requestFocus();
				Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
				mRegisterButton.setBackgroundResource(R.drawable.button_select);
				mRegisterButton.setEnabled(true);
					
			} else if (!mPassWord.equals(mAgainPassWord)) {
				Toast.makeText(this, "两次输入的密码不一样", Toast.LENGTH_SHORT).show();
				mRegisterButton.setBackgroundResource(R.drawable.button_select);
				mRegisterButton.setEnabled(true);
				
			}else {
				Map<String, String> params = new HashMap<String, String>();
				params.put("phone", mPhoneNum);
				params.put("captcha", mPhoneCknum);
				// The password goes through MD5Util.encode2hex, and that hex output is hashed
				// again, so only the double hash is sent as newpw.
				params.put("newpw", MD5Util.encode2hex(MD5Util.encode2hex(mPassWord)));
				String url = "passwordReset";
				// The submit button stays locked until the 232 reply arrives.
				ThreadPoolUtils.execute(new HttpPostThread(hand, url,
						"UTF-8", params));
			}
			break;
		default:
			break;
		}
	}
	/**
	 * This Handler is built on the main thread with the activity, so messages sent to it from pool
	 * threads are handled on the UI thread, where views may be changed.
	 */
	Handler hand = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 232 ) {
				String result = (String) msg.obj;
				// Results are compared after trimming, and a null or blank result counts as a
				// reset error.
				if (result == null || result.trim().equals("")) {
					Toast.makeText(ResetPasswordActivity.this, "重置密码异常", Toast.LENGTH_SHORT).show();
					mRegisterButton
					.setBackgroundResource(R.drawable.button_select);
			        mRegisterButton.setEnabled(true);
				} else if(result.trim().equals("resetFail")){
					Toast.makeText(ResetPasswordActivity.this, "重置失败", Toast.LENGTH_SHORT).show();
					mRegisterButton
					.setBackgroundResource(R.drawable.button_select);
			        mRegisterButton.setEnabled(true);
				}else if(result.trim().equals("userError")){
					Toast.makeText(ResetPasswordActivity.this, "用户名和手机号不匹配", Toast.LENGTH_SHORT)
							.show();
					mRegisterButton
							.setBackgroundResource(R.drawable.button_select);
					mRegisterButton.setEnabled(true);
				}else if(result.trim().equals("captchaError")){
					Toast.makeText(ResetPasswordActivity.this, "验证码错误或失效", Toast.LENGTH_SHORT)
							.show();
					mRegisterButton
							.setBackgroundResource(R.drawable.button_select);
					mRegisterButton.setEnabled(true);
				}else if(result.trim().equals("success")){
					// This branch does not unlock the button, because the activity finishes right
					// after opening LogActivity.
					Toast.makeText(ResetPasswordActivity.this, "重置密码成功,请登录", Toast.LENGTH_SHORT).show();
					Intent mIntent = new Intent();
					mIntent.setClass(ResetPasswordActivity.this, LogActivity.class);
					startActivity(mIntent);
					finish();
				}
			}else if(msg.what==230){
				// A "fail" reply unlocks the button for a retry. Any other text counts as sent and
				// starts the countdown, which keeps the button locked for 60 seconds.
				if(((String)msg.obj).equals("fail")){
					regcknum_get.setBackgroundResource(R.drawable.button_select);
					regcknum_get.setEnabled(true);
					Toast.makeText(ResetPasswordActivity.this, "发送失败！", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(ResetPasswordActivity.this, "发送成功！", Toast.LENGTH_SHORT).show();
					time.start();
				}
			}else if(msg.what==231){
				// A "success" reply here shows the "not registered" toast and unlocks the button.
				// Anything else keeps it locked and posts phoneCkServlet with stype PV.
				if(((String)msg.obj).equals("success")){
					regcknum_get.setBackgroundResource(R.drawable.button_select);
					regcknum_get.setEnabled(true);
					Toast.makeText(ResetPasswordActivity.this, "该手机号尚未注册!", Toast.LENGTH_SHORT).show();
				}else{
					regcknum_get.setBackgroundResource(R.drawable.reg_button_select);
					regcknum_get.setEnabled(false);
					// The phone is read again here, so an edit made since the first tap is what
					// gets sent.
					String phone = mPhoneNumEditText.getText().toString().trim();
					Map<String, String> params = new HashMap<String, String>();
					String url = "phoneCkServlet";
					params.put("phone", phone);
					params.put("stype", "PV");
					ThreadPoolUtils.execute(new HttpPostThread(hand, url,
							"UTF-8", params));
					
				}
			}
			
		};
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this screen without opening any other.
		if (keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	public void getCkNum(){
	}

	@Override
	protected void onDestroy() {
		// The countdown would otherwise keep ticking on this screen's views after it is closed.
		time.cancel();
		super.onDestroy();
	}
}
