/*
 * Lists the stores for the seller saved in "userInfo" and lets the user pick one. initItemList
 * shows a loading layout and posts the sellerid to "storeHouseDefineSer". On reply code 214 the
 * handler parses the stores with MyJson.getStoreInfo and moves the store matching the saved
 * Storename to the front. It sorts the rest by distance from the coordinates in "currentLocation"
 * and builds the rows for CommunityAdapter. Tapping a row writes that store's code, name,
 * coordinates and coverrange into "userInfo", then returns to MainActivity. The "sign" extra only
 * decides whether the back arrow is shown and clickable.
 */
package com.jalmetec.taobaoprogect.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import com.jalmetec.taobaoprogect.adapter.CommunityAdapter;
import com.jalmetec.taobaoprogect.entity.HouseMobileModel;
import com.jalmetec.taobaoprogect.entity.SelleridStoreDefineMobileModel;
import com.jalmetec.taobaoprogect.gps.MyApplication;
import com.jalmetec.taobaoprogect.http.HttpPostThread;
import com.jalmetec.taobaoprogect.http.ThreadPoolUtils;
import com.jalmetec.taobaoprogect.util.AutoLoading;
import com.jalmetec.taobaoprogect.util.MyJson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class CommunityMain extends Activity implements View.OnClickListener {
	/**
	 * Opened on "userInfo" both to read the saved store name and to write the chosen store.
	 */
	private SharedPreferences mPreferences;
	/**
	 * Reassigned between "userInfo" in initItemList and "currentLocation" in the handler; the sort
	 * and distance code read it only after it points at "currentLocation".
	 */
	private SharedPreferences mLoactionPreferences;
	private ListView xlView = null;
	private ImageView iv_back;
	GeoCoder mSearch = null; // 搜索模块，也可去掉地图模块独立使用

	/**
	 * One map per store row (sellerid, Storecode, Storename, juli, Housename), appended on each
	 * successful reply.
	 */
	private ArrayList<HashMap<String, Object>> mList;
	private CommunityAdapter mAdapter;
	private Boolean sign;

	private AutoLoading autoLoading;
	/**
	 * Parsed stores in display order; row i of the list is built from element i, so onItemClick
	 * indexes it by position.
	 */
	private List<SelleridStoreDefineMobileModel> newList;
	private LinearLayout communitymainLayout;
	private MyJson myJson = new MyJson();

	/* 获取主线程Handler */
	public static Handler mMainHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_communitymain);
		xlView = (ListView) findViewById(R.id.CommunityListView);
		mList = new ArrayList<HashMap<String, Object>>();

		iv_back = (ImageView) findViewById(R.id.iv_back);

		communitymainLayout = (LinearLayout) findViewById(R.id.communitymainLayout);
		// The intent must carry extras; if the "sign" key is absent, getBoolean returns false.
		sign = this.getIntent().getExtras().getBoolean("sign");

		// Both branches create the AutoLoading layout and start the request; only the visibility
		// and listener of the back arrow differ.
		if (sign) {
			iv_back.setVisibility(View.INVISIBLE);

			autoLoading = new AutoLoading(this, communitymainLayout);
			autoLoading.setClickListener(this);
			initItemList();
		} else {
			iv_back.setVisibility(View.VISIBLE);

			autoLoading = new AutoLoading(this, communitymainLayout);
			autoLoading.setClickListener(this);
			initItemList();

			iv_back.setOnClickListener(this);
		}

		xlView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Both branches write the same five keys for the tapped store and then return to
				// MainActivity.
				if (sign) {
					Intent intent = new Intent(CommunityMain.this,
							MainActivity.class);
					mPreferences = CommunityMain.this.getSharedPreferences(
							"userInfo", Context.MODE_APPEND);

					SharedPreferences.Editor editor = mPreferences.edit();
					editor.putString("Storecode", newList.get(position)
							.getStorecode());
					editor.putString("Storename", newList.get(position)
							.getStorename());
					editor.putString("StoreLatitude", newList.get(position)
							.getLatitude());
					editor.putString("StoreLongitude", newList.get(position)
							.getLongitude());
					editor.putString("coverrange", newList.get(position)
							.getCoverrange());

					// commit writes synchronously, so MainActivity sees the new store values when
					// it starts.
					editor.commit();
					startActivity(intent);
					CommunityMain.this.finish();
				} else {
					Intent intent = new Intent(CommunityMain.this,
							MainActivity.class);
					mPreferences = CommunityMain.this.getSharedPreferences(
							"userInfo", Context.MODE_APPEND);

					SharedPreferences.Editor editor = mPreferences.edit();
					editor.putString("Storecode", newList.get(position)
							.getStorecode());
					editor.putString("Storename", newList.get(position)
							.getStorename());
					editor.putString("StoreLatitude", newList.get(position)
							.getLatitude());
					editor.putString("StoreLongitude", newList.get(position)
							.getLongitude());
					editor.putString("coverrange", newList.get(position)
							.getCoverrange());
					editor.commit();
					startActivity(intent);
					CommunityMain.this.finish();
				}
			}
		});
	}

	@SuppressLint("NewApi")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		// Turning the tapped text red and disabling it blocks repeated taps while the list
		// reloads.
		case R.id.exception_message:
			((TextView) v).setTextColor(Color.RED);
			((TextView) v).setEnabled(false);
			initItemList();
			break;
		}
	}

	Handler hand = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			// 214 carries the store-list reply; 0 only triggers a reload.
			if (msg.what == 214) {

				if (autoLoading != null) {
					autoLoading.hideAll();
				}
				
				System.out
						.println("==========================="
								+ "size()"
								+ "=========="+CommunityMain.this.mList.size());
				String result = (String) msg.obj;
				// A null or empty body, or a body that does not parse, shows the offline layout
				// instead of the list.
				if (result != null && !result.equals("")) {
					newList = myJson.getStoreInfo(result);
					if (newList == null) {
						if (autoLoading != null) {
							autoLoading.showInternetOffLayout();
						}
					} else {
						if (newList != null) {
							mPreferences = getSharedPreferences("userInfo",
									Context.MODE_APPEND);
							String Storename = mPreferences.getString(
									"Storename", "");
							int loction = 0;
							SelleridStoreDefineMobileModel tempM = null;
							// The saved store, if any, is taken out before sorting and put back at
							// index 0 afterwards. For example, saved "B" with [A 5km, B 1km, C
							// 3km] becomes [B, C, A].
							if (Storename != "") {
								for (int a = 0; a < newList.size(); a++) {
									if (Storename.equals(newList.get(a)
											.getStorename())) {
										loction = a;
										tempM = newList.get(a);
										break;
									}
								}
							}
							if (tempM != null)
								newList.remove(loction);

							mLoactionPreferences = getSharedPreferences(
									"currentLocation", Context.MODE_PRIVATE);

							// Orders ascending by distance, nearest first. Both distances are
							// recomputed on each comparison, and the fixed default strings apply
							// when "currentLocation" holds no coordinates. A store whose longitude
							// or latitude is not numeric makes Double.valueOf throw
							// NumberFormatException.
							Collections.sort(newList,
									new Comparator<SelleridStoreDefineMobileModel>() {

										public int compare(
												SelleridStoreDefineMobileModel arg0,
												SelleridStoreDefineMobileModel arg1) {
											MyApplication application = (MyApplication) getApplication();
											Double arg0double = MyApplication
													.distanceByLngLat(
															Double.valueOf(arg0
																	.getLongitude()),
															Double.valueOf(arg0
																	.getLatitude()),
															Double.valueOf(CommunityMain.this.mLoactionPreferences
																	.getString(
																			"longitude",
																			"114.011480")),
															Double.valueOf(CommunityMain.this.mLoactionPreferences
																	.getString(
																			"latitude",
																			"33.609056")));
											MyApplication application1 = (MyApplication) getApplication();
											Double arg1double = MyApplication
													.distanceByLngLat(
															Double.valueOf(arg1
																	.getLongitude()),
															Double.valueOf(arg1
																	.getLatitude()),
															Double.valueOf(CommunityMain.this.mLoactionPreferences
																	.getString(
																			"longitude",
																			"114.011480")),
															Double.valueOf(CommunityMain.this.mLoactionPreferences
																	.getString(
																			"latitude",
																			"33.609056")));

											return arg0double
													.compareTo(arg1double);
										}
									});
							
							if (tempM != null) {
								newList.add(0, tempM);
							}

							mLoactionPreferences = getSharedPreferences(
									"currentLocation", Context.MODE_PRIVATE);
							for (SelleridStoreDefineMobileModel info : newList) {
								HashMap<String, Object> map = new HashMap<String, Object>();
								MyApplication application = (MyApplication) getApplication();
								// The distance is computed the same way as in the sort and stored
								// as a Double under "juli" for the adapter.
								final Double distance = MyApplication
										.distanceByLngLat(
												Double.valueOf(info
														.getLongitude()),
												Double.valueOf(info
														.getLatitude()),
												Double.valueOf(CommunityMain.this.mLoactionPreferences
														.getString(
																"longitude",
																"114.011480")),
												Double.valueOf(CommunityMain.this.mLoactionPreferences
														.getString(
																"latitude",
																"33.609056")));

								map.put("sellerid", info.getSellerid());
								map.put("Storecode", info.getStorecode());
								map.put("Storename", info.getStorename());
								map.put("juli", distance);
								String temp = "";
								if (info.getHouselist() != null) {
									// Joins at most three house names, each followed by "|";
									// houses X, Y, Z, W give "X|Y|Z|", and a null or empty list
									// gives "".
									for (int a = 0; a < info.getHouselist()
											.size()
											&& a != 3; a++) {
										temp += info.getHouselist().get(a)
												.getHousename()
												+ "|";
									}
								}
								map.put("Housename", temp);
								mList.add(map);
							}

							// With no rows, a toast says no store matches and no adapter is set.
							if (mList.size() == 0) {
								Toast.makeText(CommunityMain.this, "没有符合要求的商家",
										Toast.LENGTH_SHORT).show();
								return;
							}
							mAdapter = new CommunityAdapter(
									CommunityMain.this, mList);
							xlView.setAdapter(mAdapter);
						}
					}
				} else {

					if (autoLoading != null) {
						autoLoading.showInternetOffLayout();
					}

				}
			} else if (msg.what == 0) {
				initItemList();
			}
		}
	};

	/**
	 * Shows the loading layout, then posts the request whose reply arrives in hand with what 214.
	 */
	private void initItemList() {

		if (autoLoading != null) {
			autoLoading.showLoadingLayout();
		}

		Map<String, String> params = new HashMap<String, String>();

		mLoactionPreferences = getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		// The seller ID defaults to "" when none is saved in "userInfo".
		params.put("sellerid", mLoactionPreferences.getString("sellerid", ""));

		String url = "storeHouseDefineSer";

		ThreadPoolUtils.execute(new HttpPostThread(hand, url, "UTF-8", params));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back goes to MainActivity and finishes, matching the back arrow instead of just closing
		// this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
