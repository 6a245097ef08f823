/*
 * Setters only, with no getters or checks; any field left unset stays null, and nothing here makes
 * sure all four are filled.
 */
package com.jalmetec.taobaoprogect.entity;

/**
 * 注册信息（Gson 发给服务器，字段名即 JSON 键）
 */
public class LoginUserModel {

	private String phonecknum;//短信验证码
	private String userCode;//用户名
	private String phone;//手机号
	private String passWord;//密码（两次 MD5）

	public void setPhonecknum(String phonecknum) {
		this.phonecknum = phonecknum;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}
}
