/*
 * Gathers the values of one order submission as nine independent string fields, each null until
 * its setter runs. Nothing here validates, converts or links them, so any combination can be built
 * and passed on, including one with every field empty.
 */
package com.jalmetec.taobaoprogect.entity;

public class PostOrderHeaderBean {

	/**
	 * Every value is a plain string, including the date and clock parts of the send time. Those
	 * two parts are stored separately and never combined here.
	 */
	private String orderSeqno, paytype, sendtype, remark, ziticode,sendtimedate,sendtimeclock,storeCode,userID;

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getStoreCode() {
		return storeCode;
	}

	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}

	public String getOrderSeqno() {
		return orderSeqno;
	}

	public void setOrderSeqno(String orderSeqno) {
		this.orderSeqno = orderSeqno;
	}

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getSendtype() {
		return sendtype;
	}

	public void setSendtype(String sendtype) {
		this.sendtype = sendtype;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getZiticode() {
		return ziticode;
	}

	public void setZiticode(String ziticode) {
		this.ziticode = ziticode;
	}

	public String getSendtimedate() {
		return sendtimedate;
	}

	public void setSendtimedate(String sendtimedate) {
		this.sendtimedate = sendtimedate;
	}

	public String getSendtimeclock() {
		return sendtimeclock;
	}

	public void setSendtimeclock(String sendtimeclock) {
		this.sendtimeclock = sendtimeclock;
	}

	
}
