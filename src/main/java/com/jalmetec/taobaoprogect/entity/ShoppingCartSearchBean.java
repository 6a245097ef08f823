/*
 * Data holder for one shopping cart row or search request: seller, user, item, SKU, price,
 * quantity and date fields, plus promotion info and a list of gift entries. All scalar values,
 * prices and counts included, are strings, and no method converts or checks them. Totals such as
 * smalltotal or totalprice are therefore set by the caller, not computed here.
 */
package com.jalmetec.taobaoprogect.entity;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartSearchBean extends BaseModel{
	private String sellerid;

	public PrmInfoReturnBean getPrmInfoReturnBean() {
		return prmInfoReturnBean;
	}

	public void setPrmInfoReturnBean(PrmInfoReturnBean prmInfoReturnBean) {
		this.prmInfoReturnBean = prmInfoReturnBean;
	}

	/**
	 * Starts null and has no default, so callers must check it before reading promotion data from
	 * it.
	 */
	private PrmInfoReturnBean prmInfoReturnBean;

	private String billdata;

	public List<ReturnZengPinBean> getZengpinlist() {
		return zengpinlist;
	}

	public void setZengpinlist(List<ReturnZengPinBean> zengpinlist) {
		this.zengpinlist = zengpinlist;
	}

	/**
	 * Starts as an empty ArrayList, so getZengpinlist is not null unless setZengpinlist was given
	 * null; the setter keeps the passed list without copying.
	 */
	private List<ReturnZengPinBean> zengpinlist = new ArrayList<ReturnZengPinBean>();
	
	public String getZengpininfo() {
		return zengpininfo;
	}

	public void setZengpininfo(String zengpininfo) {
		this.zengpininfo = zengpininfo;
	}

	public String getGoodsdirstructure() {
		return goodsdirstructure;
	}

	public void setGoodsdirstructure(String goodsdirstructure) {
		this.goodsdirstructure = goodsdirstructure;
	}

	/**
	 * Kept beside the list, but nothing here keeps zengpininfo and zengpinlist in step, so setting
	 * one leaves the other unchanged.
	 */
	private String zengpininfo;
	
	private String goodsdirstructure;
	
	private String cartstatus;
	public String getSmalltotal() {
		return smalltotal;
	}

	public void setSmalltotal(String smalltotal) {
		this.smalltotal = smalltotal;
	}

	public String getStartdate() {
		return startdate;
	}

	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}

	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	private String smalltotal;
	/**
	 * Start and end dates are plain strings, so any ordering or range check between them must be
	 * done by the caller after parsing.
	 */
	private String startdate;
	private String enddate;
	private String userid;
	public String getSellerid() {
		return sellerid;
	}

	public void setSellerid(String sellerid) {
		this.sellerid = sellerid;
	}

	public String getBilldata() {
		return billdata;
	}

	public void setBilldata(String billdata) {
		this.billdata = billdata;
	}
	
	public String getCartstatus() {
		return cartstatus;
	}

	public void setCartstatus(String cartstatus) {
		this.cartstatus = cartstatus;
	}

	public String getOrderqty() {
		return orderqty;
	}

	public void setOrderqty(String orderqty) {
		this.orderqty = orderqty;
	}

	public String getSeqno() {
		return seqno;
	}

	public void setSeqno(String seqno) {
		this.seqno = seqno;
	}

	/**
	 * orderqty and count are two separate quantity fields; setting one does not change the other.
	 */
	private String orderqty;
	
	public String getUsercode() {
		return usercode;
	}

	public void setUsercode(String usercode) {
		this.usercode = usercode;
	}

	public String getTotalprice() {
		return totalprice;
	}

	public void setTotalprice(String totalprice) {
		this.totalprice = totalprice;
	}

	public String getSkuid() {
		return skuid;
	}

	public void setSkuid(String skuid) {
		this.skuid = skuid;
	}

	public String getAttributedesc() {
		return attributedesc;
	}

	public void setAttributedesc(String attributedesc) {
		this.attributedesc = attributedesc;
	}

	public String getGoodprice() {
		return goodprice;
	}

	public void setGoodprice(String goodprice) {
		this.goodprice = goodprice;
	}

	public String getItemcode() {
		return itemcode;
	}

	public void setItemcode(String itemcode) {
		this.itemcode = itemcode;
	}

	public String getItemname() {
		return itemname;
	}

	public void setItemname(String itemname) {
		this.itemname = itemname;
	}

	private String usercode;
	private String totalprice;
	private String seqno;
	private String skuid;
	private String attributedesc;
	private String goodprice;
	
	private String itemcode;
    private String itemname;
	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * Unlike zengpinlist, count and all the other String fields here start null.
	 */
	private String count;
	public String getGoodPicName() {
		return goodPicName;
	}

	public void setGoodPicName(String goodPicName) {
		this.goodPicName = goodPicName;
	}

	//商品图片路径
	private String goodPicName;
}
