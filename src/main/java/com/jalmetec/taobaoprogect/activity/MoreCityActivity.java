/*
 * Loads the stores of the seller id saved in the "userInfo" preferences through a background POST
 * and lists them. The previously chosen store comes first and the rest are ordered by distance
 * from the location saved in "currentLocation". onCreate starts the request, and the reply reaches
 * the hand handler, which parses it into newList, reorders it, builds one map per store into mList
 * and binds a CommunityAdapter. Tapping a row writes that store's details back into "userInfo" and
 * opens MainActivity, which is also where the back icon and back key lead. The row position
 * indexes newList directly, so newList and mList must stay in the same order.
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
import com.jalmetec.taobaoprogect.adapter.CommunityAdapter;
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

/**
 * 门店列表，按与当前位置的距离排序
 */
@SuppressLint("NewApi")
public class MoreCityActivity extends Activity implements View.OnClickListener {
	public static Handler mMainHandler;
	private ListView xlView = null;
	/**
	 * Adapter rows, one map per store, with keys sellerid, Storecode, Storename, juli (Double
	 * distance) and Housename.
	 */
	private ArrayList<HashMap<String, Object>> mList;
	private CommunityAdapter mAdapter;
	private ImageView iv_back;
	private AutoLoading autoLoading;
	/**
	 * Read from the starting Intent; true hides the back icon and leaves it without a click
	 * listener.
	 */
	private Boolean sign;
	private SharedPreferences mPreferences,mLoactionPreferences;
	private LinearLayout morecityLayout;
	/**
	 * Parsed stores in display order; the item listener reads it by row position, so it must match
	 * mList row for row.
	 */
	private List<SelleridStoreDefineMobileModel> newList;
	// 百度检索
	GeoCoder mSearch = null;
	private MyJson myJson = new MyJson();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_morecity);
		xlView = (ListView) findViewById(R.id.CommunityListView);
		mList = new ArrayList<HashMap<String, Object>>();
		iv_back = (ImageView) findViewById(R.id.iv_back);
		morecityLayout = (LinearLayout) findViewById(R.id.morecityLayout);
		// The starting Intent must carry extras, because getExtras() returns null otherwise and
		// this line throws.
		sign=getIntent().getExtras().getBoolean("sign");
		if(sign){
			//隐藏退出键
			iv_back.setVisibility(View.INVISIBLE);
			// Registering this activity lets AutoLoading's retry label reach the exception_message
			// case in onClick.
			autoLoading = new AutoLoading(this, morecityLayout);
			autoLoading.setClickListener(this);
			initItemList();
		}else{
			//显示退出键
			iv_back.setVisibility(View.VISIBLE);
			//显示加载动画
			autoLoading = new AutoLoading(this, morecityLayout);
			autoLoading.setClickListener(this);
			initItemList();
			iv_back.setOnClickListener(this);
		}
		
		// The position is valid for newList only because mList was filled from newList in the same
		// order, one row per store.
		xlView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// 点击门店，保存门店信息后进入主界面
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Both branches save the same five store fields and open MainActivity.
				if(sign){//进入主界面(MainActivity)
					Intent intent = new Intent(MoreCityActivity.this,
							MainActivity.class);
					mPreferences = getSharedPreferences("userInfo",
							Activity.MODE_APPEND);
					SharedPreferences.Editor editor = mPreferences.edit();
					// 存储当前点击的门店信息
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

					// commit() writes synchronously, so MainActivity reads the new store values
					// when it starts.
					editor.commit();
					startActivity(intent);
					// finish() removes this screen, so backing out of MainActivity does not return
					// here.
					finish();
				}else{
					Intent intent = new Intent(MoreCityActivity.this,
							MainActivity.class);
					mPreferences = getSharedPreferences("userInfo",
							Activity.MODE_APPEND);
					SharedPreferences.Editor editor = mPreferences.edit();
					// 存储当前点击的门店信息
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
					finish();
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			Intent intent = new Intent(MoreCityActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		// The retry label is turned red and disabled so repeated taps cannot start more requests
		// while this one runs.
		case R.id.exception_message:
			((TextView) v).setTextColor(Color.RED);
			((TextView) v).setEnabled(false);
			initItemList();
			break;
		}
	}

	// 访问服务器得到门店有关信息并且显示出来
	private void initItemList() {
		if (autoLoading != null) {
			autoLoading.showLoadingLayout();
		}
		Map<String, String> params = new HashMap<String, String>();
		// An unsaved sellerid falls back to an empty string, which is still sent as the parameter.
		mLoactionPreferences = getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
		String sellerid = mLoactionPreferences.getString("sellerid", "");
		
		params.put("sellerid", sellerid);
		String url = "storeHouseDefineSer";
		// The POST runs on the thread pool, and its result is delivered as a Message to hand.
		ThreadPoolUtils.execute(new HttpPostThread(hand,url, "UTF-8", params));
	}

	/**
	 * Created during instance setup on the main thread, so its messages are handled on the UI
	 * thread and may touch views.
	 */
	Handler hand = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// The reply code; msg.obj is read as the response body string.
			case 214:
				if (autoLoading != null) {
					// The loading view is hidden before any outcome is shown.
					autoLoading.hideAll();
				}
				System.out.println("===========================size()=========="+mList.size());
		
				String s = (String) msg.obj;
				if (s != null && !s.equals("")) {
					
					
					//解析数据
					newList=myJson.getStoreInfo(s);
					// A null result from the parser is treated like a network failure and shows
					// the offline layout.
					if (newList == null) {
						if (autoLoading != null) {
							autoLoading.showInternetOffLayout();
						}
					}else{
							if (newList!= null) {
								//找出当前选中的门店
								
								SelleridStoreDefineMobileModel tempM = null;
								// Index of the saved store in newList; it is used only when a
								// match is found.
								int loction=0;
								mPreferences = getSharedPreferences("userInfo", Activity.MODE_APPEND);
								String Storename = mPreferences.getString("Storename", "");
								// Only the first store whose name equals the saved Storename is
								// taken.
								if(Storename!=""){
									for(int a=0;a<newList.size();a++){
										if(Storename.equals(newList.get(a).getStorename())){
											tempM = newList.get(a);
											loction=a;
											break;
										}
									}
								}
								
								//先把tempM在newList中去掉
								if(tempM!=null){
									// The saved store is taken out before sorting so that the sort
									// cannot move it, and it is re-added at the head afterwards.
									newList.remove(loction);
								}								
								
								
								//根据当前的经纬度按距离排序
								mLoactionPreferences = getSharedPreferences("currentLocation", Activity.MODE_PRIVATE);	
							
								// Orders stores by their distance to the current location.
								// Coordinates are parsed with Double.valueOf, which throws on a
								// null or non-numeric string. Both distances are recomputed on
								// every comparison.
								Collections.sort(newList, new Comparator<SelleridStoreDefineMobileModel>() {
							 		
									@Override
									public int compare(SelleridStoreDefineMobileModel arg0,
											SelleridStoreDefineMobileModel arg1) {
										MyApplication application = (MyApplication) MoreCityActivity.this.getApplication();
										// The fixed default coordinates are used when
										// "currentLocation" has no saved longitude or latitude.
										Double arg0double = MyApplication.distanceByLngLat(
				        						Double.valueOf(arg0.getLongitude()), Double.valueOf(arg0.getLatitude()), 
				        						Double.valueOf(mLoactionPreferences.getString("longitude", "114.011480")), Double.valueOf(mLoactionPreferences.getString("latitude", "33.609056")));	
										
										MyApplication application1 = (MyApplication) MoreCityActivity.this.getApplication();
										Double arg1double = MyApplication.distanceByLngLat(
				        						Double.valueOf(arg1.getLongitude()), Double.valueOf(arg1.getLatitude()), 
				        						Double.valueOf(mLoactionPreferences.getString("longitude", "114.011480")), Double.valueOf(mLoactionPreferences.getString("latitude", "33.609056")));
									
 										
										// Ascending order puts the nearest store first; for
										// example, distances 2.0 and 0.5 give a positive result,
										// so the 0.5 store sorts earlier.
										return arg0double.compareTo(arg1double);
									}
								});
								
								
								//把tempM放在newList中的最前面
								if(tempM!=null){
									// With saved store C and others A at 5 and B at 1, the list
									// becomes C, B, A.
									newList.add(0, tempM);
								}
								
								
								
								
								//写到mList中
								
								mLoactionPreferences = getSharedPreferences("currentLocation", Activity.MODE_PRIVATE);
								for (SelleridStoreDefineMobileModel	m : newList) {
									HashMap<String, Object> map = new HashMap<String, Object>();
									// The distance shown is recomputed with the same formula and
									// fallback coordinates that the sort uses.
									Double storeLongitude=Double.valueOf(m.getLongitude());
									Double storeLatitude=Double.valueOf(m.getLatitude());
									Double currentLongitude= Double.valueOf(mLoactionPreferences.getString("longitude", "114.011480"));    
									Double currentLatitude= Double.valueOf(mLoactionPreferences.getString("latitude", "33.609056")); 
									MyApplication application = (MyApplication) MoreCityActivity.this.getApplication();
									//计算出当前距离
									Double distance = MyApplication.distanceByLngLat(storeLongitude, storeLatitude,currentLongitude,currentLatitude);	
									
									map.put("sellerid", m.getSellerid());
									map.put("Storecode", m.getStorecode());
									map.put("Storename", m.getStorename());
									map.put("juli", distance);
									// Joins up to the first three house names, each followed by
									// "|". For example, X, Y, Z and W give "X|Y|Z|", and a null or
									// empty houselist gives "".
									String temp = "";
									if(m.getHouselist()!=null){
										for (int a=0;a<m.getHouselist().size();a++) {
											if(a==3){
												break;
											}
											temp = temp+m.getHouselist().get(a).getHousename()+"|";
										}
									}										
									map.put("Housename",temp);
									
									mList.add(map);
								}

							// With no rows, only a toast is shown and the list keeps whatever
							// adapter it had.
							if(mList.size()==0){
								//没有检索到信息时提示没有符合要求的商家
								Toast.makeText(MoreCityActivity.this, "没有符合要求的商家", Toast.LENGTH_SHORT).show();
							}else{
								mAdapter = new CommunityAdapter(MoreCityActivity.this, mList);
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
			// What 0 re-runs the whole request.
			case 0:
				initItemList();
				break;
			}
		}
	};
	/*-----------------------------------------回退逻辑------------------------*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens MainActivity explicitly instead of returning to the previous screen, and
		// returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			Intent intent = new Intent(MoreCityActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			return true;

		}
		return super.onKeyDown(keyCode, event);
	}
	/*-----------------------------------------回退逻辑End------------------------*/
}
