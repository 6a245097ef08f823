/*
 * Stand-in for Baidu's location SDK (a device service: GPS, not rebuilt here).
 * Only the members that gps.MyApplication calls.
 */
package com.baidu.location;

public class LocationClientOption {

	boolean isNeedAddress;

	/** Whether the fix carries the city and province names. */
	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}
}
