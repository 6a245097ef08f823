/*
 * Serializable head of one cart grouped by seller and user, holding three amount totals plus the
 * detail lines. Fields start non-null, with zero amounts and an empty list.
 */
package com.jalmetec.taobaoprogect.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车主项目
 *
 */
public class CartHeadModel implements Serializable   {

	String sellerID="";
	String userID="";
	Double skuAMTSUM=0.0;
	Double cutAMTSUM=0.0;
	Double payAMTSUM=0.0;
	/**
	 * getCartDetailList returns this list itself and setCartDetailList stores the caller's list,
	 * so edits on either side are shared. Setting null makes the getter return null.
	 */
	List<CartDetailModel> cartDetailList = new ArrayList<CartDetailModel>();
	public Double getSkuAMTSUM() {
		return skuAMTSUM;
	}
	public void setSkuAMTSUM(Double skuAMTSUM) {
		this.skuAMTSUM = skuAMTSUM;
	}
	public Double getCutAMTSUM() {
		return cutAMTSUM;
	}
	public void setCutAMTSUM(Double cutAMTSUM) {
		this.cutAMTSUM = cutAMTSUM;
	}
	public Double getPayAMTSUM() {
		return payAMTSUM;
	}
	public void setPayAMTSUM(Double payAMTSUM) {
		this.payAMTSUM = payAMTSUM;
	}
	public String getSellerID() {
		return sellerID;
	}
	public void setSellerID(String sellerID) {
		this.sellerID = sellerID;
	}
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public List<CartDetailModel> getCartDetailList() {
		return cartDetailList;
	}
	public void setCartDetailList(List<CartDetailModel> cartDetailList) {
		this.cartDetailList = cartDetailList;
	}
	
	
	
}
