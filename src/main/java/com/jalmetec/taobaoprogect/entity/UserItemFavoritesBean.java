/*
 * Serializable holder for one favorited item: user, seller, item code and name, SKU, add time, two
 * price strings, a directory string, a picture name and a row number. All fields are private
 * strings with getters and setters; the class implements Serializable and does not extend
 * BaseModel.
 */
package com.jalmetec.taobaoprogect.entity;

import java.io.Serializable;

public class UserItemFavoritesBean implements Serializable {
	public String getGoodPicName() {
		return goodPicName;
	}
	public void setGoodPicName(String goodPicName) {
		this.goodPicName = goodPicName;
	}
	/**
	 * goodPicName and rownum start as "", while every other field starts null until it is set.
	 */
	private String goodPicName = "";
	public String getGoodprice() {
		return goodprice;
	}
	public void setGoodprice(String goodprice) {
		this.goodprice = goodprice;
	}
	public String getSellerid() {
		return sellerid;
	}
	public void setSellerid(String sellerid) {
		this.sellerid = sellerid;
	}
	public String getItemcode() {
		return itemcode;
	}
	public void setItemcode(String itemcode) {
		this.itemcode = itemcode;
	}
	public String getSkuid() {
		return skuid;
	}
	public void setSkuid(String skuid) {
		this.skuid = skuid;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getAddtime() {
		return addtime;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public String getGoodsellprice() {
		return goodsellprice;
	}
	public void setGoodsellprice(String goodsellprice) {
		this.goodsellprice = goodsellprice;
	}
	public String getGoodsdirstructure() {
		return goodsdirstructure;
	}
	public void setGoodsdirstructure(String goodsdirstructure) {
		this.goodsdirstructure = goodsdirstructure;
	}
	public String getItemname() {
		return itemname;
	}
	public void setItemname(String itemname) {
		this.itemname = itemname;
	}
	/**
	 * goodprice and goodsellprice are two separate strings; setting one leaves the other as it
	 * was.
	 */
	private String goodprice;
	public String getRownum() {
		return rownum;
	}
	public void setRownum(String rownum) {
		this.rownum = rownum;
	}
	private String rownum = "";
	private String sellerid;
	private String itemcode;
	private String skuid;
	private String userid;
	private String addtime;
	private String goodsellprice;
    private String goodsdirstructure;
    private String itemname;
}
