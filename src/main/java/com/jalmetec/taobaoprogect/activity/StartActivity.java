/*
 * Launch screen that sets the server base URL, waits for a flag in MyApplication, requests city
 * info and then routes to the next screen. onCreate sets Model.HTTPURL through analysisDNS, starts
 * a thread that polls MyApplication.isOver every 100 ms and calls getLocationInfo. When isOver
 * turns true, the thread posts 100 to hand, which posts getCityInfo. The 242 branch stores a
 * seller id in the userInfo preferences, opens SplashActivity, MainActivity or CommunityMain, and
 * finishes.
 */
package com.jalmetec.taobaoprogect.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.entity.Model;
import com.jalmetec.taobaoprogect.gps.MyApplication;
import com.jalmetec.taobaoprogect.http.HttpPostThread;
import com.jalmetec.taobaoprogect.http.PostHttp;
import com.jalmetec.taobaoprogect.http.ThreadPoolUtils;
import com.jalmetec.taobaoprogect.util.StateMachine;

import java.util.HashMap;
import java.util.Map;

public class StartActivity extends Activity {

	private SharedPreferences mPreferences;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_my01);
		LinearLayout Fragment01Linear = (LinearLayout) findViewById(R.id.Fragment01Linear);
		Fragment01Linear.setBackgroundResource(R.drawable.ic_splash_screen);
		// analysisDNS runs first, so Model.HTTPURL is set before the handler builds any request.
		analysisDNS();
		new Thread(new panduanBaiduGPS()).start();
		((MyApplication) this.getApplication()).getLocationInfo();
		
	}
	/**
	 * Created on the main thread, so the polling thread's message is handled on the UI thread.
	 */
	Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 100) {
				SharedPreferences currentPreferences = StartActivity.this
						.getSharedPreferences("currentLocation",
								Context.MODE_APPEND);
				// If no city has been saved, the fixed default city string is sent.
				String cityStr = currentPreferences.getString("city", "漯河市");
				Map<String, String> params = new HashMap<String, String>();
				params.put("cityname", cityStr);
				String url = "getCityInfo";
				ThreadPoolUtils.execute(new HttpPostThread(hand, url, "UTF-8", params));
			}else if (msg.what == 242) {
				String result = (String) msg.obj;
				// For "12#abc", sellerid is "12" and orderMessage is "abc". For "12#", the -1
				// limit keeps the trailing empty field, so orderMessage becomes "" instead of the
				// index failing.
				if (result != null && result.contains("#")) {
					String sellerid = result.split("#")[0];
					Model.orderMessage = result.split("#", -1)[1];
					mPreferences = StartActivity.this.getSharedPreferences("userInfo",
							Context.MODE_APPEND);
					mPreferences.edit().putString("sellerid",sellerid).commit();
				}else{
					mPreferences = StartActivity.this.getSharedPreferences("userInfo",
							Context.MODE_APPEND);
					// Without a "#", a fixed default sellerid is stored and Model.orderMessage is
					// left as it was.
					mPreferences.edit().putString("sellerid","3950002").commit();
				}
				//判断是否是第一次运行
				if(isFristRun()){
					Intent intent=new Intent(StartActivity.this,SplashActivity.class);
					startActivity(intent);
				}else if(isHaveStoreInfo()){
					 Intent intent=new Intent(StartActivity.this,MainActivity.class);
					 startActivity(intent);
				}else {
					Intent intent =new Intent(StartActivity.this, CommunityMain.class);
					intent.putExtra("sign", true);
					startActivity(intent);
				}
				// Finishing after startActivity means backing out of the next screen never returns
				// here.
				StartActivity.this.finish();
			}
		}
	};
	
	class panduanBaiduGPS implements Runnable {
		Message message = new Message();

		@Override
		public void run() {
			Boolean flag = true;
			// The thread ends only once isOver is true; an interrupted sleep is logged and the
			// loop continues.
			while (flag) {
				try {
					boolean isOver = ((MyApplication) StartActivity.this.getApplication()).isOver;
					if (isOver) {
						flag = false;
						Message msg = hand.obtainMessage();
						msg.what = 100;
						hand.sendMessage(msg);
					} else {
						Thread.sleep(100);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private boolean isFristRun() {
		SharedPreferences spf =getSharedPreferences("share", MODE_PRIVATE);
		// The flag reads true when the key is absent and is then written false, so this returns
		// true only once for a given preferences file.
		boolean isFristRun=spf.getBoolean("isFirstRun", true);
		SharedPreferences.Editor editor = spf.edit();;
		if(isFristRun){
			editor.putBoolean("isFirstRun", false);
			editor.commit();
			return true;
		}
		return false;
	}
	private boolean isHaveStoreInfo() {
		SharedPreferences spf=getSharedPreferences("userInfo", MODE_PRIVATE);
		// A missing key reads as "", so only a non-empty "Storecode" counts as having store info.
		String StoreCode=spf.getString("Storecode", "");
		if(!StoreCode.equals("")){
			return true;
		}
		return false;
	}
	@SuppressWarnings({ "deprecation", "unused" })
	public void analysisDNS() {
		try {
			// For a domain, Wi-Fi uses the address directly, and other connections pick a host
			// from characters 4–5 of the SIM serial. For a non-domain address, port 8088 is
			// appended.
			boolean isDomain = PostHttp.IsDomain(StateMachine.ipAddress);
			if (isDomain) {
				if (PostHttp.isWifiActive(StartActivity.this)) {
					Model.HTTPURL = "http://" + StateMachine.ipAddress + "/";
				} else {
					TelephonyManager tm = (TelephonyManager) StartActivity.this
							.getSystemService(Context.TELEPHONY_SERVICE);
					// A serial shorter than 6 characters, or null, throws here and is swallowed
					// below. An unmatched code also leaves Model.HTTPURL unchanged.
					String code = tm.getSimSerialNumber().substring(4,
							6);
					if (code.equals("00") || code.equals("02")) {
						Model.HTTPURL = "http://"
								+ "203.0.113.10" + "/";
					} else if (code.equals("01")) {
						Model.HTTPURL = "http://"
								+ "203.0.113.11" + "/";
					} else if (code.equals("03")) {
						Model.HTTPURL = "http://"
								+ "203.0.113.12" + "/";
					}
				}
			} else {
				Model.HTTPURL = "http://" + StateMachine.ipAddress + ":8088/";
			}

		} catch (Exception e) {
		}

	}
	/**
	 * 禁止返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key is consumed, not only back, so no keypress can leave this screen.
		return true;
	}
	
}
