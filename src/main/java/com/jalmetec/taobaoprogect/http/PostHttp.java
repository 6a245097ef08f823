/*
 * Static helpers: a purely textual IPv4 check and a Wi-Fi connectivity query.
 */
package com.jalmetec.taobaoprogect.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class PostHttp {

	/**
	 * 判断是否是域名：IPv4 地址（如 127.0.0.1）返回 false。只看字符串，不做网络解析。
	 */
	public static boolean IsDomain(String host) {
		return !host.matches("\\d{1,3}(\\.\\d{1,3}){3}");
	}

	/**
	 * 判断 WIFI 是否已连接
	 */
	public static boolean isWifiActive(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when the device has no Wi-Fi network type.
		NetworkInfo info = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return info != null && info.isConnected();
	}
}
