/*
 * Stand-in for Baidu's location SDK (a device service: GPS, not rebuilt here).
 * Only the members that gps.MyApplication calls.
 *
 * The position is the one the Java system properties give: location.longitude and
 * location.latitude (decimal degrees), location.city and location.province (names such as
 * "漯河市" and "河南省"). Without both coordinates (or with one that is not a number) the fix
 * fails: the listener gets a location of type TypeCriteriaException. The listener is called
 * once, on a thread of its own, after start().
 */
package com.baidu.location;

import android.content.Context;

public class LocationClient {

	private BDLocationListener listener;
	private LocationClientOption option = new LocationClientOption();

	/**
	 * This stub ignores the context, unlike Baidu's LocationClient, which uses it to start its
	 * location service.
	 */
	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		this.listener = listener;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				listener.onReceiveLocation(locate());
			}
		}).start();
	}

	private BDLocation locate() {
		String lng = System.getProperty("location.longitude");
		String lat = System.getProperty("location.latitude");
		try {
			if (lng != null && lat != null) {
				String city = option.isNeedAddress ? System.getProperty("location.city") : null;
				String province = option.isNeedAddress ? System.getProperty("location.province") : null;
				return new BDLocation(BDLocation.TypeGpsLocation, Double.parseDouble(lng),
						Double.parseDouble(lat), city, province);
			}
		} catch (NumberFormatException e) {
		}
		return new BDLocation(BDLocation.TypeCriteriaException, 0, 0, null, null);
	}
}
