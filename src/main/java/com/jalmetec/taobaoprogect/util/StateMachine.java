/*
 * Holds process-wide mutable static fields plus a lookup of the saved seller code.
 */
package com.jalmetec.taobaoprogect.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 全局状态
 */
public class StateMachine {

	/**
	 * 服务器地址：IP 地址时 StartActivity 使用 8088 端口，域名时使用 80 端口
	 */
	public static String ipAddress = "127.0.0.1";

	/**
	 * Both stay null until assigned; UpdateManager reads them when downloading.
	 */
	public static String apkname;//新版本 apk 文件名
	public static String updateURI;//新版本下载地址
	public static String AddressInfo;//收货地址刷新标记

	/**
	 * 当前供应商编码（StartActivity/MoreSupplierActivity 保存在 userInfo 中），未保存时为默认供应商
	 */
	public static String getCurrentSellerID(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// Reads key "sellerid" from the "userInfo" preferences and returns the fixed default code
		// when it is absent.
		return preferences.getString("sellerid", "3950002");
	}
}
