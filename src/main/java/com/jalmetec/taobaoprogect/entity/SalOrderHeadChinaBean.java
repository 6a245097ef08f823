/*
 * Extends the header type with four more string fields, each null until set. Every inherited field
 * and accessor is used unchanged.
 */
package com.jalmetec.taobaoprogect.entity;

//表头
public class SalOrderHeadChinaBean extends SalOrderHeadModel{
	/**
	 * Stored separately from the inherited sendtime and receiver address fields; nothing here
	 * fills them from those values.
	 */
	private String sendtimech,citych,provincech,countych;

	public String getSendtimech() {
		return sendtimech;
	}

	public void setSendtimech(String sendtimech) {
		this.sendtimech = sendtimech;
	}

	public String getCitych() {
		return citych;
	}

	public void setCitych(String citych) {
		this.citych = citych;
	}

	public String getProvincech() {
		return provincech;
	}

	public void setProvincech(String provincech) {
		this.provincech = provincech;
	}

	public String getCountych() {
		return countych;
	}

	public void setCountych(String countych) {
		this.countych = countych;
	}
}
