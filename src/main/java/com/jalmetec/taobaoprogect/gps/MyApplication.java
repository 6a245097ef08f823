/*
 * Application subclass that runs a Baidu location request, keeps the last GPS fix in the
 * "currentLocation" shared preferences and offers a spherical distance helper. getLocationInfo
 * creates and starts the client. The listener writes any GPS fix and then raises isOver, which
 * other threads poll to learn that the request has finished.
 */
package com.jalmetec.taobaoprogect.gps;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class MyApplication extends Application {

	/**
	 * Radius multiplied into the central angle, so changing it scales every distance returned.
	 */
	private static final double EARTH_RADIUS = 6378137.0;//地球半径（米）

	/**
	 * 定位结束（成功或失败）后为 true，StartActivity 在另一线程中读取
	 */
	public volatile boolean isOver = false;

	private LocationClient mLocationClient;

	/**
	 * 开始百度定位，结果保存在 currentLocation 中（city、Province、longitude、latitude 均为字符串）
	 */
	public void getLocationInfo() {
		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(new MyLocationListener());
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);//返回城市、省份
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}

	class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Without a fix nothing is saved, so readers keep their defaults.
			if (location.getLocType() == BDLocation.TypeGpsLocation) {
				SharedPreferences preferences = getSharedPreferences("currentLocation", Context.MODE_PRIVATE);
				preferences.edit()
						.putString("city", location.getCity())
						.putString("Province", location.getProvince())
						.putString("longitude", String.valueOf(location.getLongitude()))
						.putString("latitude", String.valueOf(location.getLatitude()))
						.commit();
			}
			// Set after the synchronous commit, so a thread that sees true through the volatile
			// read also sees any saved fix; it is also set when no GPS fix arrived.
			isOver = true;
		}
	}

	/**
	 * 两个经纬度之间的球面距离，单位米（取整）
	 */
	public static double distanceByLngLat(double lng1, double lat1, double lng2, double lat2) {
		double radLat1 = Math.toRadians(lat1);
		double radLat2 = Math.toRadians(lat2);
		double a = radLat1 - radLat2;
		double b = Math.toRadians(lng1) - Math.toRadians(lng2);
		// Haversine central angle in radians; e.g. two points one degree of latitude apart on the
		// same meridian give 0.017453, which times the radius is 111319.49 and rounds to 111319.
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		// Rounded to whole metres but still returned as a double.
		return Math.round(s * EARTH_RADIUS);
	}
}
