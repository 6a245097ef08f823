/*
 * Holds the fields of one covered area; all five have setters, but only housename has a getter, so
 * the code, range and coordinates cannot be read back through this class's methods.
 */
package com.jalmetec.taobaoprogect.entity;

import java.io.Serializable;

/**
 * 门店覆盖的小区
 */
public class HouseMobileModel implements Serializable {

	private String coverrange;
	private String housecode;
	private String housename;//小区名称
	private String latitude;
	private String longitude;

	public void setCoverrange(String coverrange) {
		this.coverrange = coverrange;
	}

	public void setHousecode(String housecode) {
		this.housecode = housecode;
	}

	public String getHousename() {
		return housename;
	}

	public void setHousename(String housename) {
		this.housename = housename;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}
