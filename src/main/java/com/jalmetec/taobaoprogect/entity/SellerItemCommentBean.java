/*
 * Data holder for one item comment: identifiers, comment text, counts, a list of replies and
 * several numeric summary fields. Every field is private and reached only through a getter and
 * setter pair. No method computes anything, so derived values such as the percentages must be
 * filled in by the caller. Scores and counts are kept as strings, not numbers, so any arithmetic
 * on them needs parsing first.
 */
package com.jalmetec.taobaoprogect.entity;

import java.util.ArrayList;

public class SellerItemCommentBean extends BaseModel{
	
	private String cmtcode ;
	private String sellerid ;
	private String userid ;
	private String cmttime ;
	/**
	 * Score, reply count and support count are strings that start null, so a caller summing them
	 * must parse them and handle the unset case.
	 */
	private String cmtscore ;
	private String cmtcontent ;
	private String revqty ;
	private String supportqty ;
    private String  picpath;
    private String  picqty;
    private String  sourcetype;
    /**
     * These five fields have the same names as in SellerItemCommentReplyBean, so values can be
     * copied between a comment and a reply field by field.
     */
    private String  seqno	;
    private String  reuserid	 ;
    private String  byreuserid	 ;
    private String  recoutent;
    private String url ;
    private String itemattri ;
    private String usertype;
    /**
     * Defaults to the string "0" rather than null, as do rcount, count, heigh, low and center, so
     * their getters give "0" before any setter runs.
     */
    private String grade="0";
    public String getUsertype() {
		return usertype;
	}

	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}
	private String rcount="0";
	public String getRcount() {
		return rcount;
	}

	public void setRcount(String rcount) {
		this.rcount = rcount;
	}
	private String province ;
    public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}
	private String retime ;
	public String getRetime() {
		return retime;
	}

	public void setRetime(String retime) {
		this.retime = retime;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}


	/**
	 * Declared after its accessors, which Java allows; like the other String fields without a
	 * default, it reads null until setVip is called.
	 */
	private String vip;

	

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	private String username ;
	private String count="0" ;
	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getCmtcode() {
		return cmtcode;
	}

	public void setCmtcode(String cmtcode) {
		this.cmtcode = cmtcode;
	}

	public String getSellerid() {
		return sellerid;
	}

	public void setSellerid(String sellerid) {
		this.sellerid = sellerid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getCmttime() {
		return cmttime;
	}

	public void setCmttime(String cmttime) {
		this.cmttime = cmttime;
	}

	private String itemcode ;
    private String skuid;
    private String billno;
    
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

	public String getBillno() {
		return billno;
	}

	public void setBillno(String billno) {
		this.billno = billno;
	}

	public String getItemattri() {
		return itemattri;
	}

	public void setItemattri(String itemattri) {
		this.itemattri = itemattri;
	}

	public String getBuytime() {
		return buytime;
	}

	public void setBuytime(String buytime) {
		this.buytime = buytime;
	}

	private String buytime ;

	public String getCmtscore() {
		return cmtscore;
	}

	public void setCmtscore(String cmtscore) {
		this.cmtscore = cmtscore;
	}

	public String getCmtcontent() {
		return cmtcontent;
	}

	public void setCmtcontent(String cmtcontent) {
		this.cmtcontent = cmtcontent;
	}

	public String getRevqty() {
		return revqty;
	}

	public void setRevqty(String revqty) {
		this.revqty = revqty;
	}

	public String getSupportqty() {
		return supportqty;
	}

	public void setSupportqty(String supportqty) {
		this.supportqty = supportqty;
	}

	public String getPicpath() {
		return picpath;
	}

	public void setPicpath(String picpath) {
		this.picpath = picpath;
	}

	public String getPicqty() {
		return picqty;
	}

	public void setPicqty(String picqty) {
		this.picqty = picqty;
	}

	public String getSourcetype() {
		return sourcetype;
	}

	public void setSourcetype(String sourcetype) {
		this.sourcetype = sourcetype;
	}

	public String getSeqno() {
		return seqno;
	}

	public void setSeqno(String seqno) {
		this.seqno = seqno;
	}

	public String getReuserid() {
		return reuserid;
	}

	public void setReuserid(String reuserid) {
		this.reuserid = reuserid;
	}

	public String getByreuserid() {
		return byreuserid;
	}

	public void setByreuserid(String byreuserid) {
		this.byreuserid = byreuserid;
	}

	public String getRecoutent() {
		return recoutent;
	}

	public void setRecoutent(String recoutent) {
		this.recoutent = recoutent;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getItemname() {
		return itemname;
	}

	public void setItemname(String itemname) {
		this.itemname = itemname;
	}

    private String itemname ;
	//计算百分比
    private double perc =0 ;
    /**
     * Each percentage double starts at 0, and nothing here updates them; a caller that sets the
     * counts must set these too, or they stay 0.
     */
    private double goodP =0 ;
	private double centP =0 ;
	public double getPerc() {
		return perc;
	}

	public void setPerc(double perc) {
		this.perc = perc;
	}

	public double getGoodP() {
		return goodP;
	}

	public void setGoodP(double goodP) {
		this.goodP = goodP;
	}

	public double getCentP() {
		return centP;
	}

	public void setCentP(double centP) {
		this.centP = centP;
	}

	public double getLowP() {
		return lowP;
	}

	public void setLowP(double lowP) {
		this.lowP = lowP;
	}

	/**
	 * The fourth percentage field, declared apart from goodP and centP but with the same 0
	 * default.
	 */
	private double lowP=0 ;
    
    private String heigh="0";
    private String low="0";
    private String center="0";
	public String getHeigh() {
		return heigh;
	}

	public void setHeigh(String heigh) {
		this.heigh = heigh;
	}

	public String getLow() {
		return low;
	}

	public void setLow(String low) {
		this.low = low;
	}

	public String getCenter() {
		return center;
	}

	public void setCenter(String center) {
		this.center = center;
	}
   
    /**
     * Starts as an empty ArrayList, so getReplyList is not null and replies can be added at once;
     * setReplyList replaces it with whatever list is passed, null included.
     */
    private ArrayList<SellerItemCommentReplyBean> replyList =new ArrayList<SellerItemCommentReplyBean>();


	/**
	 * Returns the stored list itself, so changes a caller makes to it change this bean's replies.
	 */
	public ArrayList<SellerItemCommentReplyBean> getReplyList() {
		return replyList;
	}

	/**
	 * Keeps the reference it is given rather than copying it, so later edits to that list show
	 * through this bean.
	 */
	public void setReplyList(ArrayList<SellerItemCommentReplyBean> replyList) {
		this.replyList = replyList;
	}

	
}
