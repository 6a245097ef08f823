/*
 * Extends the address record with four display names; housename has a setter but no getter, so
 * only the province, city and county names can be read here.
 */
package com.jalmetec.taobaoprogect.entity;

/**
 * 用户的收货地址（带省市县名称）
 */
public class UserBindRecListBean extends UserRecAddressModel {

	/**
	 * Set independently of the inherited province field.
	 */
	private String provincename;
	private String cityname;
	private String countyname;
	private String housename;

	public String getProvincename() {
		return provincename;
	}

	public void setProvincename(String provincename) {
		this.provincename = provincename;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getCountyname() {
		return countyname;
	}

	public void setCountyname(String countyname) {
		this.countyname = countyname;
	}

	public void setHousename(String housename) {
		this.housename = housename;
	}
}
