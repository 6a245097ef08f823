/*
 * Holds eleven text fields, each starting as empty text instead of null; prmlevel, prmcode,
 * prmdesc and sellerid share their names with fields in PrmInfoReturnBean. Accessors store and
 * return values unchanged with no parsing, so count and price stay strings that callers must
 * convert themselves.
 */
package com.jalmetec.taobaoprogect.entity;

public class ReturnZengPinBean {

	
	/**
	 * All defaults are empty text, so a read before any setter never returns null. A setter given
	 * null removes that guarantee for its field.
	 */
	private String prmlevel = "", zhenskucode = "", zhenitemname = "", zhencount = "", zhenprice = "", prmcode = "",
			prmdesc = "", zhenpic = "", zhenitemcode = "", zhenpath = "", sellerid = "";
	
	public String getPrmlevel() {
		return prmlevel;
	}
	public void setPrmlevel(String prmlevel) {
		this.prmlevel = prmlevel;
	}
	public String getZhenskucode() {
		return zhenskucode;
	}
	public void setZhenskucode(String zhenskucode) {
		this.zhenskucode = zhenskucode;
	}
	public String getZhenitemname() {
		return zhenitemname;
	}
	public void setZhenitemname(String zhenitemname) {
		this.zhenitemname = zhenitemname;
	}
	public String getZhencount() {
		return zhencount;
	}
	public void setZhencount(String zhencount) {
		this.zhencount = zhencount;
	}
	/**
	 * zhenprice is kept as a string, like the count. Numeric use needs parsing, and
	 * Double.parseDouble throws on empty text.
	 */
	public String getZhenprice() {
		return zhenprice;
	}
	public void setZhenprice(String zhenprice) {
		this.zhenprice = zhenprice;
	}
	public String getPrmcode() {
		return prmcode;
	}
	public void setPrmcode(String prmcode) {
		this.prmcode = prmcode;
	}
	public String getPrmdesc() {
		return prmdesc;
	}
	public void setPrmdesc(String prmdesc) {
		this.prmdesc = prmdesc;
	}
	public String getZhenpic() {
		return zhenpic;
	}
	public void setZhenpic(String zhenpic) {
		this.zhenpic = zhenpic;
	}
	public String getZhenitemcode() {
		return zhenitemcode;
	}
	public void setZhenitemcode(String zhenitemcode) {
		this.zhenitemcode = zhenitemcode;
	}
	public String getZhenpath() {
		return zhenpath;
	}
	public void setZhenpath(String zhenpath) {
		this.zhenpath = zhenpath;
	}
	public String getSellerid() {
		return sellerid;
	}
	public void setSellerid(String sellerid) {
		this.sellerid = sellerid;
	}
	
}
