/*
 * Serializable record for one guest-cart product row, with a getter and setter per field and no
 * logic of its own. Every value, including quantity and price, is held as a String, so any
 * arithmetic on them needs parsing by the caller.
 */
package com.jalmetec.taobaoprogect.entity;

import java.io.Serializable;

/**
 * 游客购物车商品（本地 cart_product 表的一行）
 */
public class CartProductInfo implements Serializable {

	private String userId;//用户编码
	private String itemCode;//商品编码
	private String itemName;//商品名称
	private String itemspec;//商品规格
	private String savePath;//图片路径
	/**
	 * Kept apart from itemCode and skuID; nothing in this class checks that the three identifiers
	 * agree.
	 */
	private String productId;
	private String skuID;//sku编码
	/**
	 * Kept as text; this class does not check that it is a number or that it is above zero.
	 */
	private String payNum;//购买数量
	/**
	 * Unit price as text, so no rounding or currency handling happens in this class.
	 */
	private String price;//价格
	private String isenabled;//是否有效
	private String sellerID;//供应商编码
	private String unitName;//单位

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getItemCode() {
		return itemCode;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemspec() {
		return itemspec;
	}

	public void setItemspec(String itemspec) {
		this.itemspec = itemspec;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getSkuID() {
		return skuID;
	}

	public void setSkuID(String skuID) {
		this.skuID = skuID;
	}

	public String getPayNum() {
		return payNum;
	}

	public void setPayNum(String payNum) {
		this.payNum = payNum;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getIsenabled() {
		return isenabled;
	}

	public void setIsenabled(String isenabled) {
		this.isenabled = isenabled;
	}

	public String getSellerID() {
		return sellerID;
	}

	public void setSellerID(String sellerID) {
		this.sellerID = sellerID;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
}
