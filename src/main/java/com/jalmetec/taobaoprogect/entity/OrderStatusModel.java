/*
 * Holds one pair of strings set together by the only constructor; either can later be replaced
 * through its setter, and nothing rejects null.
 */
package com.jalmetec.taobaoprogect.entity;

//处理订单列表时，定义标题与实际值的映射字段
public class OrderStatusModel {
	private String staname;
	private String staval;
	
	public OrderStatusModel(String staname, String staval) {
		this.staname = staname;
		this.staval = staval;
	}
	public String getStaname() {
		return staname;
	}
	public void setStaname(String staname) {
		this.staname = staname;
	}
	public String getStaval() {
		return staval;
	}
	public void setStaval(String staval) {
		this.staval = staval;
	}

	
}
