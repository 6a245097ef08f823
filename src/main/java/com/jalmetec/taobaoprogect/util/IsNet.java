/*
 * Reports whether the device has a connected mobile or Wi-Fi network, using the Context given at
 * construction to reach ConnectivityManager. Mobile is checked first, then Wi-Fi. A missing
 * NetworkInfo for either counts as not connected, and no other network type is considered.
 */
package com.jalmetec.taobaoprogect.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class IsNet
{
	private Context ctx;

	public IsNet(Context ctx)
	{
		this.ctx = ctx;
	}

	public boolean IsConnect()
	{
		ConnectivityManager cwjManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo.State state = cwjManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null ? null : cwjManager.getNetworkInfo(
				ConnectivityManager.TYPE_MOBILE).getState();

		if (state != null && state == NetworkInfo.State.CONNECTED)
		{
			return true;
		}
		else if ((state = cwjManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null ? null : cwjManager.getNetworkInfo(
				ConnectivityManager.TYPE_WIFI).getState()) != null && state == NetworkInfo.State.CONNECTED)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

}
