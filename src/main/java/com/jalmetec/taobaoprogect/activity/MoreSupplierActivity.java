/*
 * Lists suppliers for the province and city saved in "currentLocation", fetched by a background
 * POST whose reply arrives on the hand handler. The parsed list is kept in newList and bound to a
 * SupplierAdapter. Tapping a row saves that supplier's sellerid into "userInfo" and opens
 * MainActivity, which is also where the back icon and back key lead. A null or empty reply, or a
 * null parse result, shows AutoLoading's offline layout, whose retry label routes through onClick
 * back into initItemList.
 */
package com.jalmetec.taobaoprogect.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.geocode.GeoCoder;
import com.jalmetec.taobaoprogect.R;
import com.jalmetec.taobaoprogect.adapter.SupplierAdapter;
import com.jalmetec.taobaoprogect.entity.SellerMainDefineBean;
import com.jalmetec.taobaoprogect.http.HttpPostThread;
import com.jalmetec.taobaoprogect.http.ThreadPoolUtils;
import com.jalmetec.taobaoprogect.util.AutoLoading;
import com.jalmetec.taobaoprogect.util.MyJson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更多供货商
 */
@SuppressLint({ "NewApi" })
public class MoreSupplierActivity extends Activity implements View.OnClickListener {
	public static Handler mMainHandler;
	private ListView xlView = null;
	private SupplierAdapter mAdapter;
	private ImageView iv_back;
	// Holds the suppliers in adapter order, so a row position indexes it directly.
	private List<SellerMainDefineBean> newList;
	private AutoLoading autoLoading;
	private SharedPreferences mPreferences, mLoactionPreferences;
	private LinearLayout moresupplierLayout;
	// 百度检索
	GeoCoder mSearch = null;
	private MyJson myJson = new MyJson();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_moresupplier);
		xlView = (ListView) findViewById(R.id.CommunityListView);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		moresupplierLayout = (LinearLayout) findViewById(R.id.moresupplierLayout);
		getIntent().getExtras();
		// 显示退出键
		iv_back.setVisibility(View.VISIBLE);
		// 显示加载动画
		autoLoading = new AutoLoading(this, moresupplierLayout);
		// Registering this activity lets AutoLoading's retry label reach the exception_message
		// case in onClick.
		autoLoading.setClickListener(this);
		initItemList();
		iv_back.setOnClickListener(this);
		xlView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent intent = new Intent(MoreSupplierActivity.this, MainActivity.class);
					mPreferences = getSharedPreferences("userInfo",Activity.MODE_APPEND);
					SharedPreferences.Editor editor = mPreferences.edit();
					// 当前点击供货商的那个sellerid
					editor.putString("sellerid", newList.get(position).getSellerid());
					// commit() is synchronous, so the new sellerid is stored before MainActivity
					// starts.
					editor.commit();

					startActivity(intent);
					finish();
			}
		});
	}

	/**
	 * 处理点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		// The retry label is disabled while the request re-runs so repeated taps cannot stack
		// requests.
		case R.id.exception_message:
			((TextView) v).setTextColor(Color.RED);
			((TextView) v).setEnabled(false);
			
			this.initItemList();
			break;
		}
	}

	/**
	 * 访问服务器得到有关信息并且显示出来
	 */
	private void initItemList() {
		if (autoLoading != null) {
			autoLoading.showLoadingLayout();
		}
		// 请求省和请求市
		SharedPreferences currentLocationPreferences = getSharedPreferences("currentLocation",Activity.MODE_APPEND);
		String provinceStr = currentLocationPreferences.getString("Province", "河南省");
		String cityStr = currentLocationPreferences.getString("city", "漯河市");

		Map<String, String> params = new HashMap<String, String>();
		params.put("provincename", provinceStr);
		params.put("cityname", cityStr);
		String url = "getSelleridByCity";
		// The POST runs on the thread pool, and its result comes back to hand as a Message.
		ThreadPoolUtils.execute(new HttpPostThread(hand, url, "UTF-8", params));

	}

	Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// The reply code; msg.obj is read as the response body string.
			case 243:

				if (autoLoading != null) {
					autoLoading.hideAll();
				}
				String s = (String) msg.obj;
				if (s != null && !s.equals("")) {
					// 解析数据
					newList = myJson.getMoreSupplier(s);
					// A null parse result is shown as the offline layout, the same as an empty
					// reply.
					if (newList == null) {
						if (autoLoading != null) {
							autoLoading.showInternetOffLayout();
						}
					} else {
						if (newList != null) {
							// An empty list only raises a toast, and the ListView keeps any
							// adapter it had before.
							if(newList.size()==0){
								//没有检索到信息时提示没有符合要求的商家
								Toast.makeText(MoreSupplierActivity.this, "没有符合要求的商家", Toast.LENGTH_SHORT).show();
							}else{
								mAdapter = new SupplierAdapter(MoreSupplierActivity.this, newList);
								xlView.setAdapter(mAdapter);
							}
						
						}

					}

				} else {
					if (autoLoading != null) {
						autoLoading.showInternetOffLayout();
					}
				}
				break;
			// What 0 re-runs the request.
			case 0:
				initItemList();
				break;
			}
		}
	};
	/*-----------------------------------------回退逻辑------------------------*/

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens MainActivity explicitly rather than popping the stack, and returning true
		// consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			Intent intent = new Intent(MoreSupplierActivity.this,
					MainActivity.class);
			startActivity(intent);
			finish();
			return true;

		}
		return super.onKeyDown(keyCode, event);
	}
	/*-----------------------------------------回退逻辑------------------------*/

}
