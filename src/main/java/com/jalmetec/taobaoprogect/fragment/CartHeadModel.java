/*
 * Serializable cart header for one seller and user, holding the item lines and three money totals.
 * Callers set the totals; nothing here computes them from the list, so callers must update them
 * when lines change.
 */
package com.jalmetec.taobaoprogect.fragment;

import com.jalmetec.taobaoprogect.entity.CartDetailModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public  class CartHeadModel implements Serializable {
	 String sellerID = "";// 卖家ID
	 String userID = "";// 用户id
	
	 Double skuAMTSUM = 0.0;// 购物车所有查出来的商品金额总和
	 Double cutAMTSUM = 0.0;// 优惠折扣的金额总和
	 Double payAMTSUM = 0.0;// 应付的商品金额总和
	 
	 /**
	  * Starts as an empty list, and the getter returns this same list, so callers add lines to it
	  * directly.
	  */
	 List<CartDetailModel> cartDetailList=new ArrayList<CartDetailModel>();
	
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
	/**
	 * Stores the given reference without copying, and null is accepted.
	 */
	public void setCartDetailList(List<CartDetailModel> cartDetailList) {
		this.cartDetailList = cartDetailList;
	}
	

}
