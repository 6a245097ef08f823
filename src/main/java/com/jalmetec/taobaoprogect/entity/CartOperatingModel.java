/*
 * Serializable payload for one cart change, naming the seller, user and SKU along with an order
 * quantity and the cash-item flag. Strings start empty and orderQty starts at zero; passing null
 * to setOrderQty makes getOrderQty return null.
 */
package com.jalmetec.taobaoprogect.entity;

import java.io.Serializable;

/**
 * 购物车 操作时，进行保存数据类
 * 
 *
 */
public class CartOperatingModel implements Serializable  {

	String sellerID="";
	String userID="";
	String skuID="";
	Integer orderQty=0;
	String isCashItem="";//是否为现金购买商品 Y 是 N 否
	public String getIsCashItem() {
		return isCashItem;
	}
	public void setIsCashItem(String isCashItem) {
		this.isCashItem = isCashItem;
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
	public String getSkuID() {
		return skuID;
	}
	public void setSkuID(String skuID) {
		this.skuID = skuID;
	}
	public Integer getOrderQty() {
		return orderQty;
	}
	public void setOrderQty(Integer orderQty) {
		this.orderQty = orderQty;
	}
	
}
