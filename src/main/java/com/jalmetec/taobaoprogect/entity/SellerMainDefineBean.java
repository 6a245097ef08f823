/*
 * Serializable record for one seller's profile: contact details, location codes and names, enable
 * flags, business type, free text and two money amounts. Only sellerid and sellername have
 * getters; every other field is write-only through this class, so no method here returns sendamt
 * or freightamt.
 */
package com.jalmetec.taobaoprogect.entity;

import java.io.Serializable;

/**
 * 供应商
 */
public class SellerMainDefineBean implements Serializable {

	private String sellerid;//供应商编码
	private String sellername;//供应商名称
	private String enterprisecode;
	private String enterprisename;
	private String mobilephone;
	private String telephone;
	private String email;
	/**
	 * Paired with provincename and cityname below; the county has no name field in this class.
	 */
	private String province;
	private String city;
	private String county;
	private String provincename;
	private String cityname;
	private String hqlocation;
	/**
	 * isenabled and its isenableddesc companion are set independently; nothing here keeps them
	 * consistent.
	 */
	private String isenabled;
	private String isenableddesc;
	/**
	 * Raw string flag; this class does not limit what values it takes.
	 */
	private String isallcitysell;
	/**
	 * Primitive double, so when never set it reads 0.0, which cannot be told apart from an
	 * explicit zero amount.
	 */
	private double sendamt;//起送金额
	/**
	 * Same primitive default as sendamt: 0.0 when unset.
	 */
	private double freightamt;//运费
	private String remark;
	private String businesstype;
	private String businessname;
	private String shopdata;
	private String detail;

	public String getSellerid() {
		return sellerid;
	}

	public void setSellerid(String sellerid) {
		this.sellerid = sellerid;
	}

	public String getSellername() {
		return sellername;
	}

	public void setSellername(String sellername) {
		this.sellername = sellername;
	}

	public void setEnterprisecode(String enterprisecode) {
		this.enterprisecode = enterprisecode;
	}

	public void setEnterprisename(String enterprisename) {
		this.enterprisename = enterprisename;
	}

	public void setMobilephone(String mobilephone) {
		this.mobilephone = mobilephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setEmail(String email) {
		this.email = email;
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

	public void setProvincename(String provincename) {
		this.provincename = provincename;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public void setHqlocation(String hqlocation) {
		this.hqlocation = hqlocation;
	}

	public void setIsenabled(String isenabled) {
		this.isenabled = isenabled;
	}

	public void setIsenableddesc(String isenableddesc) {
		this.isenableddesc = isenableddesc;
	}

	public void setIsallcitysell(String isallcitysell) {
		this.isallcitysell = isallcitysell;
	}

	public void setSendamt(double sendamt) {
		this.sendamt = sendamt;
	}

	public void setFreightamt(double freightamt) {
		this.freightamt = freightamt;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setBusinesstype(String businesstype) {
		this.businesstype = businesstype;
	}

	public void setBusinessname(String businessname) {
		this.businessname = businessname;
	}

	public void setShopdata(String shopdata) {
		this.shopdata = shopdata;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
