/*
 * Stand-in for Baidu's location SDK (a device service: GPS, not rebuilt here).
 * Only the members that gps.MyApplication calls.
 */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
