/*
 * Plain comment record with no logic and not Serializable; id can be set but never read back
 * through this class, and date is kept as text, so no date parsing or ordering happens here.
 */
package com.jalmetec.taobaoprogect.entity;

/**
 * 商品评论
 */
public class ProductCommentModel {

	private int id;
	private String user;
	private String txt;
	private String date;
	private String para;

	public void setId(int id) {
		this.id = id;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getTxt() {
		return txt;
	}

	public void setTxt(String txt) {
		this.txt = txt;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getPara() {
		return para;
	}

	public void setPara(String para) {
		this.para = para;
	}
}
