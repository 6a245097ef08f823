/*
 * Stand-in for Baidu's location SDK (a device service: GPS, not rebuilt here).
 * Only the members that gps.MyApplication calls.
 */
package com.baidu.location;

public class BDLocation {

	/** A GPS fix. */
	public static final int TypeGpsLocation = 61;
	/** No fix could be made. */
	public static final int TypeCriteriaException = 62;

	private int locType;
	private double longitude;
	private double latitude;
	private String city;
	private String province;

	BDLocation(int locType, double longitude, double latitude, String city, String province) {
		this.locType = locType;
		this.longitude = longitude;
		this.latitude = latitude;
		this.city = city;
		this.province = province;
	}

	public int getLocType() {
		return locType;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public String getCity() {
		return city;
	}

	public String getProvince() {
		return province;
	}
}
