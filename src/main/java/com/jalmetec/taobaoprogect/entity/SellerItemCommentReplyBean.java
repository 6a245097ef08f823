/*
 * Holder for one reply: a comment code, sequence number, two user ids, reply text, time and user
 * name, all strings with getters and setters. SellerItemCommentBean keeps a list of these in
 * replyList and has fields with the same names.
 */
package com.jalmetec.taobaoprogect.entity;

public class SellerItemCommentReplyBean extends BaseModel{
	private String cmtcode;
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Declared between accessors; every field in this class starts null until its setter runs.
	 */
	private String username ;
	public String getCmtcode() {
		return cmtcode;
	}

	public void setCmtcode(String cmtcode) {
		this.cmtcode = cmtcode;
	}

	private String seqno;
    private String reuserid;
    private String byreuserid;
    private String recoutent;
    private String retime;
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

	public String getRetime() {
		return retime;
	}

	public void setRetime(String retime) {
		this.retime = retime;
	}

}
