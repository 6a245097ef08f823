/*
 * Not Serializable; every field has a getter and setter, with id an int that reads 0 until set and
 * the rest Strings that start as null.
 */
package com.jalmetec.taobaoprogect.entity;

/**
 * 用户信息（本地 userInfo 表的一行）
 */
public class UserInfo {

	private int id;
	private String username;//用户名
	private String password;//密码
	private String phoneNum;//手机号
	/**
	 * status and cartID are free text; this class puts no limit on their values.
	 */
	private String status;
	private String cartID;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCartID() {
		return cartID;
	}

	public void setCartID(String cartID) {
		this.cartID = cartID;
	}
}
