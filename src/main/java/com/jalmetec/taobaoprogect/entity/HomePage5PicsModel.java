/*
 * Serializable record for one carousel picture, carrying three path-like fields, owner IDs, the
 * click target and the ad type, each with a plain getter and setter and no checks.
 */
package com.jalmetec.taobaoprogect.entity;

import java.io.Serializable;

/**
 * 首页轮播图片
 */
public class HomePage5PicsModel implements Serializable {

	/**
	 * path and picPath are separate fields; this class does not combine them into one image
	 * address.
	 */
	private String path;
	private String picName;
	private String picPath;
	private String sellerID;
	private String url;//点击后的地址
	private String userID;
	private String adObject;//广告对象（IT 为商品）

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getPicName() {
		return picName;
	}

	public void setPicName(String picName) {
		this.picName = picName;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public String getSellerID() {
		return sellerID;
	}

	public void setSellerID(String sellerID) {
		this.sellerID = sellerID;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	/**
	 * Returns the raw code; comparing it with IT is left to callers.
	 */
	public String getAdObject() {
		return adObject;
	}

	public void setAdObject(String adObject) {
		this.adObject = adObject;
	}
}
