/*
 * Serializable record for one seller store, with full getters and setters, coordinates and range
 * kept as text, and a nested list of covered areas.
 */
package com.jalmetec.taobaoprogect.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 供应商的门店（自提点）
 */
public class SelleridStoreDefineMobileModel implements Serializable {

	/**
	 * Range, latitude and longitude are Strings, so any distance check must parse them first.
	 */
	private String coverrange;//覆盖范围
	private String latitude;//纬度
	private String longitude;//经度
	private String sellerid;//供应商编码
	private String storecode;//门店编码
	private String storename;//门店名称
	/**
	 * Stored and returned as the same List reference, so a caller changing the returned list
	 * changes this object; it stays null until set.
	 */
	private List<HouseMobileModel> houselist;//覆盖的小区

	public String getCoverrange() {
		return coverrange;
	}

	public void setCoverrange(String coverrange) {
		this.coverrange = coverrange;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getSellerid() {
		return sellerid;
	}

	public void setSellerid(String sellerid) {
		this.sellerid = sellerid;
	}

	public String getStorecode() {
		return storecode;
	}

	public void setStorecode(String storecode) {
		this.storecode = storecode;
	}

	public String getStorename() {
		return storename;
	}

	public void setStorename(String storename) {
		this.storename = storename;
	}

	public List<HouseMobileModel> getHouselist() {
		return houselist;
	}

	public void setHouselist(List<HouseMobileModel> houselist) {
		this.houselist = houselist;
	}
}
