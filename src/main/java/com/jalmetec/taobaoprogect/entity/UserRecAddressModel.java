/*
 * Serializable address record that UserBindRecListBean extends; userid, province, city, county and
 * email have setters only, while the other fields also have getters.
 */
package com.jalmetec.taobaoprogect.entity;

import java.io.Serializable;

/**
 * 收货地址（Gson 发给服务器，字段名即 JSON 键）
 */
public class UserRecAddressModel implements Serializable {

	private String userid;
	/**
	 * Sequence number kept as a String, so comparing two of them as text puts 10 before 9 unless
	 * they are parsed first.
	 */
	private String seqno;//地址序号
	private String address;//详细地址
	private String province;//省编码
	private String city;//市编码
	private String county;//县区编码
	private String recname;//收货人
	private String telephone;//电话
	/**
	 * Stored as a raw String; nothing here limits it to the two letters, so checking the value is
	 * up to callers.
	 */
	private String isdefaultadd;//是否默认地址 Y/N
	private String email;

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getSeqno() {
		return seqno;
	}

	public void setSeqno(String seqno) {
		this.seqno = seqno;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public String getRecname() {
		return recname;
	}

	public void setRecname(String recname) {
		this.recname = recname;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getIsdefaultadd() {
		return isdefaultadd;
	}

	public void setIsdefaultadd(String isdefaultadd) {
		this.isdefaultadd = isdefaultadd;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
