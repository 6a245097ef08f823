/*
 * Serializable holder for one cart line: the seller, user, item and SKU identifiers, display text,
 * prices, order quantity, and the promotion and gift lists for that SKU. Every field starts
 * non-null, with strings empty, numbers zero and both lists as empty ArrayLists, so a fresh
 * instance can be read without null checks. The setters store whatever they are given, including
 * null.
 */
package com.jalmetec.taobaoprogect.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车详细项目
 *
 */
public class CartDetailModel implements Serializable   { 
	String sellerID="";
	String userID="";
	String itemCode="";
	String skuID="";
	String itemName="";
	String unitName="";
	String itemSpec="";
	String itemTypeCode="";
	String savePath="";
	String goodPicName="";
	String attributeDesc="";//商品属性
	String isEnabled="";
	String isCashItem="";//是否为现金购买商品 Y 是 N 否
	
	/**
	 * For the boxed Double and Integer fields, a setter given null makes the getter return null,
	 * and unboxing that into a double or int throws NullPointerException.
	 */
	Double skuSum= 0.0;
	String cartCheckInfo="";//是否为品牌，还是专柜
	
	Double goodSellPrice= 0.0;//sku主数据中的单价
	Double prmPrice=0.0;//促销价格
	Integer orderQty= 0;//购买数量
	Double goodPrice=0.0;//商品价格
	//促销活动
	List<CartPRMModel> prmList=new ArrayList<CartPRMModel>();
	//赠品
	List<CartGiftModel> giftList=new ArrayList<CartGiftModel>();

	public String getCartCheckInfo() {
		return cartCheckInfo;
	}
	public void setCartCheckInfo(String cartCheckInfo) {
		this.cartCheckInfo = cartCheckInfo;
	}
	public String getIsCashItem() {
		return isCashItem;
	}
	public void setIsCashItem(String isCashItem) {
		this.isCashItem = isCashItem;
	}
	public Double getSkuSum() {
		return skuSum;
	}
	public void setSkuSum(Double skuSum) {
		this.skuSum = skuSum;
	}
	public String getGoodPicName() {
		return goodPicName;
	}
	public void setGoodPicName(String goodPicName) {
		this.goodPicName = goodPicName;
	}
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getSellerID() {
		return sellerID;
	}
	public void setSellerID(String sellerID) {
		this.sellerID = sellerID;
	}
	public String getItemCode() {
		return itemCode;
	}
	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}
	public String getSkuID() {
		return skuID;
	}
	public void setSkuID(String skuID) {
		this.skuID = skuID;
	}
	public String getItemName() {
		return itemName;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public String getUnitName() {
		return unitName;
	}
	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
	public String getItemSpec() {
		return itemSpec;
	}
	public void setItemSpec(String itemSpec) {
		this.itemSpec = itemSpec;
	}
	public String getItemTypeCode() {
		return itemTypeCode;
	}
	public void setItemTypeCode(String itemTypeCode) {
		this.itemTypeCode = itemTypeCode;
	}
	public String getSavePath() {
		return savePath;
	}
	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}
	public String getAttributeDesc() {
		return attributeDesc;
	}
	public void setAttributeDesc(String attributeDesc) {
		this.attributeDesc = attributeDesc;
	}
	public String getIsEnabled() {
		return isEnabled;
	}
	public void setIsEnabled(String isEnabled) {
		this.isEnabled = isEnabled;
	}
	public Double getGoodSellPrice() {
		return goodSellPrice;
	}
	public void setGoodSellPrice(Double goodSellPrice) {
		this.goodSellPrice = goodSellPrice;
	}
	public Double getPrmPrice() {
		return prmPrice;
	}
	public void setPrmPrice(Double prmPrice) {
		this.prmPrice = prmPrice;
	}
	public Integer getOrderQty() {
		return orderQty;
	}
	public void setOrderQty(Integer orderQty) {
		this.orderQty = orderQty;
	}
	public Double getGoodPrice() {
		return goodPrice;
	}
	public void setGoodPrice(Double goodPrice) {
		this.goodPrice = goodPrice;
	}
	/**
	 * The getter returns the stored list itself, so a caller that adds to it changes this object's
	 * promotions directly.
	 */
	public List<CartPRMModel> getPrmList() {
		return prmList;
	}
	/**
	 * The caller's list reference is kept, not copied, so later changes the caller makes show up
	 * here.
	 */
	public void setPrmList(List<CartPRMModel> prmList) {
		this.prmList = prmList;
	}
	
	/**
	 * CartPRMModel and CartGiftModel are Serializable too, so an instance with filled lists can be
	 * written as a whole, provided the list implementations can be serialized.
	 */
	public List<CartGiftModel> getGiftList() {
		return giftList;
	}
	public void setGiftList(List<CartGiftModel> giftList) {
		this.giftList = giftList;
	}
	
		

}
