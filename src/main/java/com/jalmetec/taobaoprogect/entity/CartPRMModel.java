/*
 * Serializable record of one promotion on a cart line, carrying seller, code, level, description,
 * type, SKU and amount fields plus three numeric values. All strings start as empty text and the
 * doubles start at 0, so no getter returns null unless a setter was given null. The class only
 * stores values; none of its methods computes anything from them.
 */
package com.jalmetec.taobaoprogect.entity;

import java.io.Serializable;

/**
 * 促销活动
 *
 */
public class CartPRMModel implements Serializable  {
	
	//加法活动相关字段-----------------------------------------------------
	private String sellerid="";
	/**
	 * Code and rule fields such as prmcode, prmlevel and prmtype are kept exactly as set, with no
	 * checking or normalising, so any comparison has to match the stored text exactly.
	 */
	private String prmcode="";
	private String prmlevel="";
	private String prmdesc="";
	private String prmtype="";
	private String prmcomp="";
	private String prmcut="";
	private String prmmem="";
	private String prmtime="";
	private String prmzhenpin="";
	private String prmjifen="";
	private String prmticket="";
	private String prmpage="";
	private String skucode="";
	/**
	 * skuprice and skusumamt are held as String. If a caller parses them with Double.parseDouble,
	 * the empty default throws NumberFormatException, so an unset value needs its own check first.
	 */
	private String skuprice="";
	private String skusumamt="";
	private String skucutji="";
	private String isshare="";
	//加法活动相关字段-----------------------------------------------------
	private double cutvalue=0;
	private String prmtypecode="";
	private double discountamt=0;
	private double skusumarr=0;
	//阶梯相关字段-----------------------------------------------------
	private String prmcompcode="";
	private String prmcutcode="";
	//阶梯相关字段-----------------------------------------------------
	
	
	public String getSellerid() {
		return sellerid;
	}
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
	public double getCutvalue() {
		return cutvalue;
	}
	/**
	 * The double setters accept any value, including negatives or NaN, with no range check.
	 */
	public void setCutvalue(double cutvalue) {
		this.cutvalue = cutvalue;
	}
	public String getPrmtypecode() {
		return prmtypecode;
	}
	public void setPrmtypecode(String prmtypecode) {
		this.prmtypecode = prmtypecode;
	}
	public double getDiscountamt() {
		return discountamt;
	}
	public void setDiscountamt(double discountamt) {
		this.discountamt = discountamt;
	}
	public double getSkusumarr() {
		return skusumarr;
	}
	public void setSkusumarr(double skusumarr) {
		this.skusumarr = skusumarr;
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
	

}
