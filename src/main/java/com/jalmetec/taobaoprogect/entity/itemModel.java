/*
 * Serializable data holder for one product SKU: identifiers, descriptive text, unit price, six
 * promotion fields, a local image path, sale and discount amounts, and sales counts. Every field
 * is package-private and paired with a plain getter and setter. No method validates, converts or
 * derives one value from another, so callers must keep price, discount and sale amount consistent.
 * Some fields start as empty strings or 0.0, and the rest start as null.
 */
package com.jalmetec.taobaoprogect.entity;

import java.io.Serializable;

public  class  itemModel implements Serializable{
	
	/**
	 * Fields without an initializer start as null, so their getters return null until the matching
	 * setter runs.
	 */
	String  skuID;   //sku编码
	String  itemCode="";  //商品编码
	String  itemName;  //商品名称
	String  itemtypecode;  //商品代码
	String  isenabled;    //是否有效
	String  itemspec;   //商品规格
	String  sellerID;   //供应商编码
	String  schemeDesc;  //商品描述
	String attri;

	String  isShare;
	String  goodPicName;
	/**
	 * Boxed and uninitialized, so getSkuPrice returns null until it is set, and unboxing that
	 * result into a double would throw NullPointerException.
	 */
	Double skuPrice;
	
	/**
	 * Promotion values are kept as raw strings; nothing here parses them or turns them into
	 * prmPrice.
	 */
	String prmComp;  //完全折扣
	String prmCut;  //满额减
	String prmMem;   //会员积分
	String prmTime;  //限时折扣
	String prmZhenPin;//真品折扣
	String prmTicket;//优惠券
	
	String savePath="";//自定义字段 保存下载的图片的本地路径
	/**
	 * Both amounts start at 0.0 rather than null, so they can be read and added before any setter
	 * runs; passing null to their setters removes that guarantee.
	 */
	Double goodSellPrice=0.0;//正式商品销售金额
	Double prmPrice=0.0;//商品优惠金额
	
	/**
	 * Primitive int, so an unset count reads as 0, not null.
	 */
	int totalSales;//商品总销量
	
	String totalSalesNum="";//这个不要 直接用总销量 totalSales  商品总销量

	String  islimitedsale="";//商品是否限购商品 0是 ：  1否
	
	
	
	
	public String getIslimitedsale() {
		return islimitedsale;
	}
	public void setIslimitedsale(String islimitedsale) {
		this.islimitedsale = islimitedsale;
	}
	public String getTotalSalesNum() {
		return totalSalesNum;
	}
	public void setTotalSalesNum(String totalSalesNum) {
		this.totalSalesNum = totalSalesNum;
	}
	public String getSchemeDesc() {
		return schemeDesc;
	}
	public void setSchemeDesc(String schemeDesc) {
		this.schemeDesc = schemeDesc;
	}
	public String getGoodPicName() {
		return goodPicName;
	}
	public void setGoodPicName(String goodPicName) {
		this.goodPicName = goodPicName;
	}
	
	public Double getSkuPrice() {
		return skuPrice;
	}
	public void setSkuPrice(Double skuPrice) {
		this.skuPrice = skuPrice;
	}
	public String getIsShare() {
		return isShare;
	}
	public void setIsShare(String isShare) {
		this.isShare = isShare;
	}
	public String getPrmComp() {
		return prmComp;
	}
	public void setPrmComp(String prmComp) {
		this.prmComp = prmComp;
	}
	public String getPrmCut() {
		return prmCut;
	}
	public void setPrmCut(String prmCut) {
		this.prmCut = prmCut;
	}
	public String getPrmMem() {
		return prmMem;
	}
	public void setPrmMem(String prmMem) {
		this.prmMem = prmMem;
	}
	public String getPrmTime() {
		return prmTime;
	}
	public void setPrmTime(String prmTime) {
		this.prmTime = prmTime;
	}
	public String getPrmZhenPin() {
		return prmZhenPin;
	}
	public void setPrmZhenPin(String prmZhenPin) {
		this.prmZhenPin = prmZhenPin;
	}
	public String getPrmTicket() {
		return prmTicket;
	}
	public void setPrmTicket(String prmTicket) {
		this.prmTicket = prmTicket;
	}
	
	
	
	public int getTotalSales() {
		return totalSales;
	}
	/**
	 * Overwrites the count outright; no running total is kept, and totalSalesNum is not updated
	 * with it.
	 */
	public void setTotalSales(int totalSales) {
		this.totalSales = totalSales;
	}
	public String getAttri() {
		return attri;
	}
	public void setAttri(String attri) {
		this.attri = attri;
	}
	public String getSellerID() {
		return sellerID;
	}
	public void setSellerID(String sellerID) {
		this.sellerID = sellerID;
	}
	public String getSkuID() {
		return skuID;
	}
	public void setSkuID(String skuID) {
		this.skuID = skuID;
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
	public String getItemtypecode() {
		return itemtypecode;
	}
	public void setItemtypecode(String itemtypecode) {
		this.itemtypecode = itemtypecode;
	}
	public String getSavePath() {
		return savePath;
	}
	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}
	public String getIsenabled() {
		return isenabled;
	}
	public void setIsenabled(String isenabled) {
		this.isenabled = isenabled;
	}
	public String getItemspec() {
		return itemspec;
	}
	public void setItemspec(String itemspec) {
		this.itemspec = itemspec;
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
	
	
	
}
