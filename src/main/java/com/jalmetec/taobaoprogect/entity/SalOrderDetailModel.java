/*
 * Holds one line of an order's detail as string fields, plus two extra fields for a picture name
 * and a save path. Quantities, prices, amounts and flags are all text, so callers parse them
 * before calculating and compare flag values as strings. No constructor is declared, so the
 * default one leaves every field null until its setter runs. Nothing ties billno here to a header
 * object, so any link between them must be kept by the caller.
 */
package com.jalmetec.taobaoprogect.entity;

//表体

public class SalOrderDetailModel {

	/**
	 * Picture name and save path are separate fields, so setting one never fills the other.
	 */
	private String goodPicName,savePath;
	/**
	 * Twenty string fields, all null by default. Numeric ones such as itemprice and itemqty are
	 * held as text, such as "3.5" and "2", and the getters return exactly what was set.
	 */
	private String  salunitcode,unitname,attridesc,itemname,amt,seqno,theirgoods,packlist,itemtypecode,itemtypename,itemspec,
	billno,itemcode,skuid,itemprice,itemqty,recjifen,prmschemeno,iszenpin,iseval;

	public String getGoodPicName() {
		return goodPicName;
	}

	public void setGoodPicName(String goodPicName) {
		this.goodPicName = goodPicName;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public String getSalunitcode() {
		return salunitcode;
	}

	public void setSalunitcode(String salunitcode) {
		this.salunitcode = salunitcode;
	}

	
	public String getUnitname() {
		return unitname;
	}

	public void setUnitname(String unitname) {
		this.unitname = unitname;
	}

	public String getAttridesc() {
		return attridesc;
	}

	public void setAttridesc(String attridesc) {
		this.attridesc = attridesc;
	}

	public String getItemname() {
		return itemname;
	}

	public void setItemname(String itemname) {
		this.itemname = itemname;
	}

	public String getAmt() {
		return amt;
	}

	public void setAmt(String amt) {
		this.amt = amt;
	}

	public String getSeqno() {
		return seqno;
	}

	public void setSeqno(String seqno) {
		this.seqno = seqno;
	}

	public String getTheirgoods() {
		return theirgoods;
	}

	public void setTheirgoods(String theirgoods) {
		this.theirgoods = theirgoods;
	}

	public String getPacklist() {
		return packlist;
	}

	public void setPacklist(String packlist) {
		this.packlist = packlist;
	}

	public String getItemtypecode() {
		return itemtypecode;
	}

	public void setItemtypecode(String itemtypecode) {
		this.itemtypecode = itemtypecode;
	}

	public String getItemtypename() {
		return itemtypename;
	}

	public void setItemtypename(String itemtypename) {
		this.itemtypename = itemtypename;
	}

	public String getItemspec() {
		return itemspec;
	}

	public void setItemspec(String itemspec) {
		this.itemspec = itemspec;
	}

	public String getBillno() {
		return billno;
	}

	public void setBillno(String billno) {
		this.billno = billno;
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

	public String getItemprice() {
		return itemprice;
	}

	public void setItemprice(String itemprice) {
		this.itemprice = itemprice;
	}

	public String getItemqty() {
		return itemqty;
	}

	public void setItemqty(String itemqty) {
		this.itemqty = itemqty;
	}

	public String getRecjifen() {
		return recjifen;
	}

	public void setRecjifen(String recjifen) {
		this.recjifen = recjifen;
	}

	public String getPrmschemeno() {
		return prmschemeno;
	}

	public void setPrmschemeno(String prmschemeno) {
		this.prmschemeno = prmschemeno;
	}

	/**
	 * Flag kept as a string, so comparisons must use equals on the text; no boolean conversion
	 * happens here.
	 */
	public String getIszenpin() {
		return iszenpin;
	}

	public void setIszenpin(String iszenpin) {
		this.iszenpin = iszenpin;
	}

	public String getIseval() {
		return iseval;
	}

	public void setIseval(String iseval) {
		this.iseval = iseval;
	}



}
