/*
 * Carries three string fields that are read and written only through plain accessors; the count is
 * kept as text, so a caller must parse it before doing arithmetic.
 */
package com.jalmetec.taobaoprogect.entity;

import java.io.Serializable;

/**
 * 促销赠品
 */
public class PRMGiftModel implements Serializable{
	/**
	 * Package-private fields, all null until set.
	 */
	String giftItemName,giftSkuCode,giftCount;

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
