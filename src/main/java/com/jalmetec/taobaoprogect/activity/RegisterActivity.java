/*
 * Runs a phone-number registration form through two server round trips and a local timer. Tapping
 * the code button checks the number's format, then asks the server whether the number is in use,
 * and only after a non-"fail" reply requests an SMS code. A second non-"fail" reply starts a
 * 60-second countdown that keeps that button disabled. Tapping register validates the fields
 * locally and posts a one-element JSON list with the phone, code and twice-hashed password. All
 * replies come back through the shared Handler, which re-enables the buttons on failure and, on
 * success, saves the returned id and closes the screen.
 */
package com.jalmetec.taobaoprogect.activity;

import android.app.Activity;
import android.content.Context;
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

import com.google.gson.Gson;
import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.entity.LoginUserModel;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.http.HttpPostThread;
import com.jalmetec.taobaoprogect.http.ThreadPoolUtils;
import com.jalmetec.taobaoprogect.util.ClearEditText;
import com.jalmetec.taobaoprogect.util.MD5Util;
import com.jalmetec.taobaoprogect.util.ValidateImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterActivity extends Activity implements OnClickListener {
	private EditText mPhoneNumEditText, mPassWordEditText,regchnum_editText,regpasswordAgaineditText;
	private Button mRegisterButton;
	private Button regcknum_get;
	/**
	 * Filled from the phone field on register, so the user code sent to the server and saved
	 * locally is the phone number.
	 */
	private String mUserName;
	private String mPhoneNum;
	private String mPassWord;
	private String mAgainPassWord;
    private String mPhoneCknum;

	private ClearEditText email_code;
	private FrameLayout code_img;
	private ValidateImageView view = null;

	/**
	 * Digits of the picture code from getRandomInteger; rebuilt whenever the picture view is
	 * tapped, and joined into a string when register is tapped.
	 */
	String[] responseArray = null;
	public static final int UPDATE_MAIN_PAGE = 0x125;
	SharedPreferences preferences;
    private String emailcode;
    
	private TimeCount time;
    
	/**
	 * Runs on the main thread and is the only place that reacts to server replies; every failure
	 * branch restores the button that was disabled before its request, so the user can retry.
	 */
	Handler hand=new Handler(){
		public void handleMessage(Message msg){
			super.handleMessage(msg);
		if(msg.what==218){//注册结果
		 String result=(String) msg.obj;
		 // A null reply counts as a failure; a non-null reply is trimmed and compared with four
		 // fixed error words, and anything else counts as success.
		 if(result!=null){
				if(result.trim().equals("userCodeExist")){
					  Toast.makeText(RegisterActivity.this,"用户名已经存在",Toast.LENGTH_SHORT).show();
					  mRegisterButton.setBackgroundResource(R.drawable.button_select);
					  mRegisterButton.setEnabled(true);
				   }else if (result.trim().equals("phoneExist")){
					 
					   Toast.makeText(RegisterActivity.this,"手机号已经被注册过",Toast.LENGTH_SHORT).show();
					   mRegisterButton.setBackgroundResource(R.drawable.button_select);
					   mRegisterButton.setEnabled(true);
				   }else if (result.trim().equals("fail")){
					
					   Toast.makeText(RegisterActivity.this,"注册失败,后台服务出现问题",Toast.LENGTH_SHORT).show();
					   mRegisterButton.setBackgroundResource(R.drawable.button_select);
					   mRegisterButton.setEnabled(true);
				   }else if(result.trim().equals("ckerror")){
					   Toast.makeText(RegisterActivity.this,"验证码错误",Toast.LENGTH_SHORT).show();
					   mRegisterButton.setBackgroundResource(R.drawable.button_select);
					   mRegisterButton.setEnabled(true);
				   }else{
					   Toast.makeText(RegisterActivity.this,"注册成功,为您跳转",Toast.LENGTH_SHORT).show();
					   // The reply text itself is saved as userId, alongside the phone-derived
					   // user name and the same double-hashed password that was sent, each in its
					   // own commit.
					   preferences = getSharedPreferences("userInfo",Context.MODE_APPEND);
						preferences.edit().putString("userName",mUserName).commit();
						preferences.edit().putString("userId",result).commit();
						preferences.edit().putString("password",MD5Util.encode2hex(MD5Util.encode2hex(mPassWord))).commit();
						Model.userId=result;
					 

					   // Tells MainActivity through its static handler to refresh before this
					   // screen closes, so MainActivity.mMainHandler must be non-null by then.
					   MainActivity.mMainHandler.sendEmptyMessage(UPDATE_MAIN_PAGE);
					    
					    finish();
				   }
			 }else{
				  Toast.makeText(RegisterActivity.this,"注册失败",Toast.LENGTH_SHORT).show();
				  mRegisterButton.setBackgroundResource(R.drawable.button_select);
				  mRegisterButton.setEnabled(true);
			 }
		}else if(msg.what==230){//验证码发送结果
			  // A "fail" reply re-enables the code button; any other reply starts the countdown,
			  // which keeps the button disabled until it finishes.
			  if(((String) msg.obj).equals("fail")){
				  regcknum_get.setBackgroundResource(R.drawable.button_select);
	              regcknum_get.setEnabled(true);
	              Toast.makeText(RegisterActivity.this,"发送失败！",Toast.LENGTH_SHORT).show();
	           }else{
	        	   Toast.makeText(RegisterActivity.this,"发送成功！",Toast.LENGTH_SHORT).show();
                   time.start();
	           }
		 }else if(msg.what==231){//手机号是否已注册的检查结果
			 // Second step of getting a code: "fail" here means the number is taken, so the flow
			 // stops; otherwise the button stays disabled and the SMS request is sent for the same
			 // trimmed number, and its reply is handled in the 230 branch above.
			 if(((String) msg.obj).equals("fail")){
				 Toast.makeText(RegisterActivity.this,"该手机号已被注册！",Toast.LENGTH_SHORT).show();
				 regcknum_get.setBackgroundResource(R.drawable.button_select);
				 regcknum_get.setEnabled(true);
			 }else{
				 regcknum_get.setBackgroundResource(R.drawable.reg_button_select);
		         regcknum_get.setEnabled(false);
	        	 String phone = mPhoneNumEditText.getText().toString().trim();
				 String url="phoneCkServlet";
				 Map<String ,String> params = new HashMap<String, String>();
				 params.put("phone",phone);
				 params.put("stype","RV");//注册的时候传值
				 ThreadPoolUtils.execute(new HttpPostThread(hand,url,"UTF-8",params));
			 }
	     }
		}		 	
	    };
	 
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  requestWindowFeature(Window.FEATURE_NO_TITLE);
	  setContentView(R.layout.activity_register);
	  initView();
	 }

	 public void initView() {
		 // Countdown of 60000 ms that ticks every 1000 ms; it is created once here, started again
		 // after each successful code send, and cancelled in onDestroy.
		 time = new TimeCount(60000, 1000);
		 mPhoneNumEditText = (EditText)findViewById(R.id.regphone_editText);
		 mPassWordEditText = (EditText)findViewById(R.id.regpassword_editText);
		 regcknum_get=(Button) findViewById(R.id.regcknum_get);
		 regchnum_editText=(EditText) findViewById(R.id.regchnum_editText);
		 regpasswordAgaineditText= (EditText)findViewById(R.id.regpasswordAgain_editText);
		 mRegisterButton = (Button)findViewById(R.id.register_button);

		 mRegisterButton.setOnClickListener(this);
		 view = new ValidateImageView(this);
		
		 regcknum_get.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				String phone = mPhoneNumEditText.getText().toString().trim();
				Map<String ,String> params = new HashMap<String, String>();
				// Only an 11-character number goes on; the button is disabled before the
				// availability check so repeated taps cannot send duplicate requests.
				if(phone!=null&&phone.length()==11){
					regcknum_get.setBackgroundResource(R.drawable.reg_button_select);
	                regcknum_get.setEnabled(false);
					String url="phoneUsedSer";
		            params.put("phone",phone);
		            ThreadPoolUtils.execute(new HttpPostThread(hand,url,"UTF-8",params));
	               }else{
	            	   Toast.makeText(RegisterActivity.this,"请输入正确的手机号",1000).show();
	               }
				}
			 });
		 
		 // Draws the first four-digit picture and keeps the digits it returns; tapping the view
		 // replaces them through setOnClickListener below.
		 responseArray = view.getValidataAndSetImage(getRandomInteger());
		 setOnClickListener();
	 }

	 public void getCkNum(){
	     
	 }
		/**
		 * Holds the code button disabled while showing the remaining seconds, then restores its
		 * label, background and enabled state when time runs out.
		 */
		class TimeCount extends CountDownTimer{
			public TimeCount(long millisInFuture, long countDownInterval) {
				super(millisInFuture, countDownInterval);
			}
			@Override
			public void onFinish() {
				regcknum_get.setText("获取验证码");
				regcknum_get.setBackgroundResource(R.drawable.button_select);
				regcknum_get.setEnabled(true);
			}
			@Override
			public void onTick(long millisUntilFinished) {
				regcknum_get.setBackgroundResource(R.drawable.reg_button_select);
	            regcknum_get.setEnabled(false);
				// Integer division drops the fraction, e.g. 59400 ms left shows 59.
				regcknum_get.setText(millisUntilFinished / 1000+"秒");
			}
		}
	 
	/**
	 * 生成验证码数字
	 */
	private String[] getRandomInteger() {
		String[] reuestArray = new String[4];
		for (int i = 0; i < 4; i++) {
			// Math.random() is in [0,1), so the value lies in [1,10) and the cast yields a digit
			// from 1 to 9, never 0; e.g. 0.5 gives 5.5, then 5.
			reuestArray[i] = String.valueOf((int)((Math.random() * 9 + 1)));
		}
		return reuestArray;
	}
	
	/**
	 * 设置验证码点击事件监听器
	 */
	private void setOnClickListener() {
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				responseArray = view.getValidataAndSetImage(getRandomInteger());
			}
		});
	}

	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) {
	  getMenuInflater().inflate(R.menu.main, menu);
	  return true;
	 }

	 @Override
	 public void onClick(View v) {
	  switch(v.getId()){
	  case R.id.register_button:
		  // The button is disabled first; every early exit below must re-enable it, and once a
		  // request is sent only the handler does.
		  mRegisterButton.setBackgroundResource(R.drawable.reg_button_select);
		  mRegisterButton.setEnabled(false);
		  mUserName = mPhoneNumEditText.getText().toString();
		  mPhoneNum = mPhoneNumEditText.getText().toString();
		  mPassWord = mPassWordEditText.getText().toString();
		  mAgainPassWord = regpasswordAgaineditText.getText().toString();
		  mPhoneCknum = regchnum_editText.getText().toString();
		  // Joins the picture-code digits into one string, e.g. {3,7,1,9} gives 3719.
		  StringBuffer sb = new StringBuffer();
		  if (responseArray != null) {
			  for (int i = 0; i < responseArray.length; i++) {
				  sb.append(responseArray[i]);
			  }
		  }
		  String codeStr = sb.toString();
		  // Checks run in a fixed order and stop at the first empty field or password mismatch,
		  // moving focus to that field; empty means null or zero length, so spaces pass.
		  if (TextUtils.isEmpty(mPassWord)) {
			  mPassWordEditText.requestFocus();
			  Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
			  mRegisterButton.setBackgroundResource(R.drawable.button_select);
			  mRegisterButton.setEnabled(true);
			  break;
		  }
		  if (TextUtils.isEmpty(mAgainPassWord)) {
			  regpasswordAgaineditText.requestFocus();
			  Toast.makeText(this,"确认密码不能为空", Toast.LENGTH_SHORT).show();
			  mRegisterButton.setBackgroundResource(R.drawable.button_select);
			  mRegisterButton.setEnabled(true);
			  break;
		  }
		  if (TextUtils.isEmpty(mPhoneNum)) {
			  mPhoneNumEditText.requestFocus();
			  Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
			  mRegisterButton.setBackgroundResource(R.drawable.button_select);
			  mRegisterButton.setEnabled(true);
			  break;
		  }
		  if (TextUtils.isEmpty(mPhoneCknum)) {
			  regchnum_editText.requestFocus();
			  Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
			  mRegisterButton.setBackgroundResource(R.drawable.button_select);
			  mRegisterButton.setEnabled(true);
			  break;
		  }
		  if(!mPassWord.equals(mAgainPassWord)){
			 Toast.makeText(this,"两次输入的密码不一样",Toast.LENGTH_SHORT).show();
			 mRegisterButton.setBackgroundResource(R.drawable.button_select);
			 mRegisterButton.setEnabled(true);
			 break;
		  }
		  Map<String ,String> params = new HashMap<String, String>();
		  List<LoginUserModel> list =new ArrayList<LoginUserModel>();
		  LoginUserModel loginModel=new LoginUserModel();
		  loginModel.setPhonecknum(mPhoneCknum);
		  loginModel.setUserCode(mUserName);
		  loginModel.setPhone(mPhoneNum);
		  // Applies MD5Util.encode2hex twice, producing the same value that is stored locally
		  // after success.
		  loginModel.setPassWord(MD5Util.encode2hex(MD5Util.encode2hex(mPassWord)));
		  list.add(loginModel);
		  Gson gson = new Gson();
		  // The server receives a JSON array holding one user object under the regjson parameter.
		  String jsonString = gson.toJson(list);
		  params.put("regjson",jsonString);
		  String url="registerCommit";
		  ThreadPoolUtils.execute(new HttpPostThread(hand, url,"UTF-8",params));
		  break;
	  default:
		break;
	  }
	   

	 }
	 
	 /**
	  * A back press on ACTION_DOWN closes the screen and reports the key as handled; other keys go
	  * to the default handling.
	  */
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean isSubFlag = true;
			if (keyCode == KeyEvent.KEYCODE_BACK&&event.getAction() == KeyEvent.ACTION_DOWN) {
				this.finish();
			}else{
				isSubFlag = super.onKeyDown(keyCode, event);
			}
			return isSubFlag;
		}

	@Override
	protected void onDestroy() {
		// The countdown would otherwise keep ticking on this screen's views after it is closed.
		time.cancel();
		super.onDestroy();
	}
}
