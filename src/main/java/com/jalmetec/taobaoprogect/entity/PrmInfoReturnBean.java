/*
 * Carries the result of one single-item promotion lookup, along with working values used while
 * that promotion is evaluated. The text fields start as empty text rather than null, so a caller
 * can compare or concatenate them before any setter has run. Beside them sit three doubles that
 * start at 0.0 and two code strings, each filled through its own setter. The class never derives
 * one field from another, so a caller that changes one value must also set any related value
 * itself.
 */
package com.jalmetec.taobaoprogect.entity;

/*
 * 单品促销
 * */
public class PrmInfoReturnBean {
	
	/**
	 * Eighteen text fields, each starting as empty text. Price and amount values such as skuprice
	 * and skusumamt are kept here as strings, while cutvalue, discountamt and skusumarr below are
	 * doubles.
	 */
	private String sellerid = "", prmcode = "", prmlevel = "", prmdesc = "",prmtype = "", prmcomp = "", prmcut = "", prmmem = "",
			prmtime = "", prmzhenpin = "", prmjifen = "",prmticket = "", prmpage = "", skucode = "", skuprice = "",skusumamt = "", skucutji = "",
			isshare = "";
	private double cutvalue = 0.0;//满赠或买赠的值
	// 辅助字段 判断用
	private String prmtypecode = "";// 单品促销的类型 有：打折，赠送
	private double discountamt = 0.0;// 折扣率或折让额
	/**
	 * Only stored as set. This class does not multiply price by quantity, so the value stays 0.0
	 * until a caller sets it, for example to 12.5 * 4 = 50.0.
	 */
	private double skusumarr = 0.0;// 商品总金额 = 单价 * 数量
	
	private String prmcompcode = "";//取得促销赠送到达条件的code
	private String prmcutcode = "";//取得促销力度的code
	
	public double getSkusumarr() {
		return skusumarr;
	}
	public void setSkusumarr(double skusumarr) {
		this.skusumarr = skusumarr;
	}
	public double getDiscountamt() {
		return discountamt;
	}
	public void setDiscountamt(double discountamt) {
		this.discountamt = discountamt;
	}
	public String getPrmtypecode() {
		return prmtypecode;
	}
	public void setPrmtypecode(String prmtypecode) {
		this.prmtypecode = prmtypecode;
	}
	public String getPrmcompcode() {
		return prmcompcode;
	}
	public void setPrmcompcode(String prmcompcode) {
		this.prmcompcode = prmcompcode;
	}
	public String getPrmcutcode() {
		return prmcutcode;
	}
	public void setPrmcutcode(String prmcutcode) {
		this.prmcutcode = prmcutcode;
	}
	
	public double getCutvalue() {
		return cutvalue;
	}
	public void setCutvalue(double cutvalue) {
		this.cutvalue = cutvalue;
	}
	public String getSellerid() {
		return sellerid;
	}
	/**
	 * Like every string setter here, stores the argument as given. Passing null replaces the
	 * empty-text default, so the matching getter can return null afterwards.
	 */
	public void setSellerid(String sellerid) {
		this.sellerid = sellerid;
	}
	public String getPrmcode() {
		return prmcode;
	}
	public void setPrmcode(String prmcode) {
		this.prmcode = prmcode;
	}
	public String getPrmlevel() {
		return prmlevel;
	}
	public void setPrmlevel(String prmlevel) {
		this.prmlevel = prmlevel;
	}
	public String getPrmdesc() {
		return prmdesc;
	}
	public void setPrmdesc(String prmdesc) {
		this.prmdesc = prmdesc;
	}
	public String getPrmtype() {
		return prmtype;
	}
	public void setPrmtype(String prmtype) {
		this.prmtype = prmtype;
	}
	public String getPrmcomp() {
		return prmcomp;
	}
	public void setPrmcomp(String prmcomp) {
		this.prmcomp = prmcomp;
	}
	public String getPrmcut() {
		return prmcut;
	}
	public void setPrmcut(String prmcut) {
		this.prmcut = prmcut;
	}
	public String getPrmmem() {
		return prmmem;
	}
	public void setPrmmem(String prmmem) {
		this.prmmem = prmmem;
	}
	public String getPrmtime() {
		return prmtime;
	}
	public void setPrmtime(String prmtime) {
		this.prmtime = prmtime;
	}
	public String getPrmzhenpin() {
		return prmzhenpin;
	}
	public void setPrmzhenpin(String prmzhenpin) {
		this.prmzhenpin = prmzhenpin;
	}
	public String getPrmjifen() {
		return prmjifen;
	}
	public void setPrmjifen(String prmjifen) {
		this.prmjifen = prmjifen;
	}
	public String getPrmticket() {
		return prmticket;
	}
	public void setPrmticket(String prmticket) {
		this.prmticket = prmticket;
	}
	public String getPrmpage() {
		return prmpage;
	}
	public void setPrmpage(String prmpage) {
		this.prmpage = prmpage;
	}
	public String getSkucode() {
		return skucode;
	}
	public void setSkucode(String skucode) {
		this.skucode = skucode;
	}
	public String getSkuprice() {
		return skuprice;
	}
	public void setSkuprice(String skuprice) {
		this.skuprice = skuprice;
	}
	public String getSkusumamt() {
		return skusumamt;
	}
	public void setSkusumamt(String skusumamt) {
		this.skusumamt = skusumamt;
	}
	public String getSkucutji() {
		return skucutji;
	}
	public void setSkucutji(String skucutji) {
		this.skucutji = skucutji;
	}
	public String getIsshare() {
		return isshare;
	}
	public void setIsshare(String isshare) {
		this.isshare = isshare;
	}

	
}
