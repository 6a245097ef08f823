/*
 * Holds one order header: identifiers, status values, sender and receiver contact and address
 * parts, pickup details, payment type and amounts. SalOrderHeadChinaBean extends it with extra
 * text fields. Most values are strings that start null; only rownum starts as empty text, while
 * billamt starts at 0.0 and sendtime at null. The total is a double but the discount is text, so
 * arithmetic between them needs a parse first. Accessors store and return values unchanged, with
 * no checks or conversions.
 */
package com.jalmetec.taobaoprogect.entity;

import java.util.Date;

//表头
public class SalOrderHeadModel extends BaseModel {
	
	/**
	 * Twenty-seven string fields, null until set. Fields such as issend and isziti are text too,
	 * so comparisons use string equality.
	 */
	private String billno, sellerid,userid, dcstorecode, billdata, sendphone,
			billstatus, isreceipt, issend, iseval, billsource,
			sendtype, sendmancode, sendbillno,
					 recman, recphone, recprovince, reccity,
			reccounty, rechouse, recaddress, sendobj, enterdata, remark, isziti,
			zitiaddress,paytype;
	/**
	 * The only field given a starting value, so getRownum returns empty text rather than null on a
	 * fresh header.
	 */
	private String rownum="";
	//金额相关字段
	
	private double billamt;
	/**
	 * A mutable Date held by reference: getSendtime returns this same object and setSendtime keeps
	 * the caller's object. Changing either object later changes this header's send time.
	 */
	private Date sendtime;
	/**
	 * Text, unlike the double billamt. Combining them, for example 100.0 with "12.5", needs
	 * Double.parseDouble first, which throws on null or empty text.
	 */
	private String billdiscountamt;
	
	

	public String getSendphone() {
		return sendphone;
	}

	public void setSendphone(String sendphone) {
		this.sendphone = sendphone;
	}

	public String getBilldiscountamt() {
		return billdiscountamt;
	}

	public void setBilldiscountamt(String billdiscountamt) {
		this.billdiscountamt = billdiscountamt;
	}

	public String getDcstorecode() {
		return dcstorecode;
	}

	public void setDcstorecode(String dcstorecode) {
		this.dcstorecode = dcstorecode;
	}

	public String getBillno() {
		return billno;
	}

	public void setBillno(String billno) {
		this.billno = billno;
	}

	public String getSellerid() {
		return sellerid;
	}

	public void setSellerid(String sellerid) {
		this.sellerid = sellerid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * A primitive double, so an unset total reads as 0.0 and cannot be told apart from a real zero
	 * amount.
	 */
	public double getBillamt() {
		return billamt;
	}

	public void setBillamt(double billamt) {
		this.billamt = billamt;
	}

	public Date getSendtime() {
		return sendtime;
	}

	public void setSendtime(Date sendtime) {
		this.sendtime = sendtime;
	}

	public String getBilldata() {
		return billdata;
	}

	public void setBilldata(String billdata) {
		this.billdata = billdata;
	}

	public String getBillstatus() {
		return billstatus;
	}

	public void setBillstatus(String billstatus) {
		this.billstatus = billstatus;
	}

	public String getIsreceipt() {
		return isreceipt;
	}

	public void setIsreceipt(String isreceipt) {
		this.isreceipt = isreceipt;
	}

	
	public String getIssend() {
		return issend;
	}

	public void setIssend(String issend) {
		this.issend = issend;
	}

	public String getIseval() {
		return iseval;
	}

	public void setIseval(String iseval) {
		this.iseval = iseval;
	}

	public String getBillsource() {
		return billsource;
	}

	public void setBillsource(String billsource) {
		this.billsource = billsource;
	}

	public String getSendtype() {
		return sendtype;
	}

	public void setSendtype(String sendtype) {
		this.sendtype = sendtype;
	}

	public String getSendmancode() {
		return sendmancode;
	}

	public void setSendmancode(String sendmancode) {
		this.sendmancode = sendmancode;
	}

	public String getSendbillno() {
		return sendbillno;
	}

	public void setSendbillno(String sendbillno) {
		this.sendbillno = sendbillno;
	}

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getRecman() {
		return recman;
	}

	public void setRecman(String recman) {
		this.recman = recman;
	}

	public String getRecphone() {
		return recphone;
	}

	public void setRecphone(String recphone) {
		this.recphone = recphone;
	}

	public String getRecprovince() {
		return recprovince;
	}

	public void setRecprovince(String recprovince) {
		this.recprovince = recprovince;
	}

	public String getReccity() {
		return reccity;
	}

	public void setReccity(String reccity) {
		this.reccity = reccity;
	}

	public String getReccounty() {
		return reccounty;
	}

	public void setReccounty(String reccounty) {
		this.reccounty = reccounty;
	}

	public String getRechouse() {
		return rechouse;
	}

	public void setRechouse(String rechouse) {
		this.rechouse = rechouse;
	}

	public String getRecaddress() {
		return recaddress;
	}

	public void setRecaddress(String recaddress) {
		this.recaddress = recaddress;
	}

	public String getSendobj() {
		return sendobj;
	}

	public void setSendobj(String sendobj) {
		this.sendobj = sendobj;
	}

	public String getEnterdata() {
		return enterdata;
	}

	public void setEnterdata(String enterdata) {
		this.enterdata = enterdata;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getIsziti() {
		return isziti;
	}

	public void setIsziti(String isziti) {
		this.isziti = isziti;
	}

	public String getZitiaddress() {
		return zitiaddress;
	}

	public void setZitiaddress(String zitiaddress) {
		this.zitiaddress = zitiaddress;
	}

	public String getRownum() {
		return rownum;
	}

	/**
	 * Accepting null here drops the empty-text default set at declaration.
	 */
	public void setRownum(String rownum) {
		this.rownum = rownum;
	}

	
}
