/*
 * Result record of placing an order; only orderNo, actualPrice and errors have getters, while
 * payType, sendType and userID can only be set.
 */
package com.jalmetec.taobaoprogect.entity;

import java.io.Serializable;

/**
 * 提交订单的结果，errors 为空表示成功
 */
public class OrderConfirmModel implements Serializable {

	private String orderNo;//订单号
	private String payType;
	/**
	 * A boxed Double, so it is null when absent, and unboxing it into a double would then throw
	 * NullPointerException.
	 */
	private Double actualPrice;//实付金额
	private String sendType;
	private String errors;//错误信息
	private String userID;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public Double getActualPrice() {
		return actualPrice;
	}

	public void setActualPrice(Double actualPrice) {
		this.actualPrice = actualPrice;
	}

	public void setSendType(String sendType) {
		this.sendType = sendType;
	}

	public String getErrors() {
		return errors;
	}

	public void setErrors(String errors) {
		this.errors = errors;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}
}
