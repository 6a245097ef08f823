/*
 * Serializable record of one gift tied to a promotion scheme and level, giving the gift's name,
 * SKU code and count.
 */
package com.jalmetec.taobaoprogect.entity;

import java.io.Serializable;

/**
 * 赠品
 *
 */
public class CartGiftModel implements Serializable   {
	//促销等级
	String schemecode;
	/**
	 * These fields have no initial values, so each getter returns null until its setter runs.
	 * giftCount is text and must be parsed by any caller that does arithmetic with it.
	 */
	String levelCode;
	//赠品名字
	String giftItemName;
	//赠品条形码
	String giftSkuCode;
	//赠品个数
	String giftCount;
	public String getSchemecode() {
		return schemecode;
	}
	public void setSchemecode(String schemecode) {
		this.schemecode = schemecode;
	}
	public String getLevelCode() {
		return levelCode;
	}
	public void setLevelCode(String levelCode) {
		this.levelCode = levelCode;
	}
	public String getGiftItemName() {
		return giftItemName;
	}
	public void setGiftItemName(String giftItemName) {
		this.giftItemName = giftItemName;
	}
	public String getGiftSkuCode() {
		return giftSkuCode;
	}
	public void setGiftSkuCode(String giftSkuCode) {
		this.giftSkuCode = giftSkuCode;
	}
	public String getGiftCount() {
		return giftCount;
	}
	public void setGiftCount(String giftCount) {
		this.giftCount = giftCount;
	}
	
	

}
