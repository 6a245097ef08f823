/*
 * Serializable holder for one SKU: ids, item name, brand, attributes, prices, picture path and
 * name, a row number, a sales count and several promotion strings. Prices are boxed Double values
 * that can be null, while most other fields are strings, and no method computes or validates
 * anything. Fields are package-private, so same-package code can read and write them without the
 * accessors.
 */
package com.jalmetec.taobaoprogect.entity;

import java.io.Serializable;

public class SkuDataModel extends  BaseModel implements Serializable {

    String skuID;
    String sellerID;
    String itemCode;
    String itemName;
    String brandname;
    /**
     * attri and goodPicName start as "", so joining them into text gives no "null" before they are
     * set, unlike unitName or savePath.
     */
    String attri = "";
    /**
     * goodSellPrice and skuPrice start at 0.0, but prmPrice starts null, so unboxing getPrmPrice()
     * into a double before setPrmPrice runs throws NullPointerException.
     */
    Double goodSellPrice = 0.0;
    Double prmPrice;
    String unitName;
    String savePath;
    String goodPicName = "";

    String picNum;

    Double skuPrice = 0.0;

    public int getRowsNum() {
        return rowsNum;
    }

    public void setRowsNum(int rowsNum) {
        this.rowsNum = rowsNum;
    }

    /**
     * A primitive int, so it reads 0 until set and is never null, unlike the String and Double
     * fields.
     */
    int rowsNum;

    public String getLeijisalcount() {
        return leijisalcount;
    }

    public void setLeijisalcount(String leijisalcount) {
        this.leijisalcount = leijisalcount;
    }

    /**
     * Sales count is kept as a string; parse it before any arithmetic.
     */
    String leijisalcount;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    String userid;
    public Double getSkuPrice() {
        return skuPrice;
    }

    public void setSkuPrice(Double skuPrice) {
        this.skuPrice = skuPrice;
    }

    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    String isShare;

    public String getPrmComp() {
        return prmComp;
    }

    public void setPrmComp(String prmComp) {
        this.prmComp = prmComp;
    }

    public String getPrmCut() {
        return prmCut;
    }

    public void setPrmCut(String prmCut) {
        this.prmCut = prmCut;
    }

    public String getPrmMem() {
        return prmMem;
    }

    public void setPrmMem(String prmMem) {
        this.prmMem = prmMem;
    }

    public String getPrmTime() {
        return prmTime;
    }

    public void setPrmTime(String prmTime) {
        this.prmTime = prmTime;
    }

    /**
     * prmComp, prmCut, prmMem and prmTime start as "", while prmZhenPin and prmTicket start null,
     * so a blank check must cover both cases.
     */
    String prmComp ="";

    String prmCut ="";

    String prmMem ="";

    String prmTime ="";

    public String getPrmZhenPin() {
        return prmZhenPin;
    }

    public void setPrmZhenPin(String prmZhenPin) {
        this.prmZhenPin = prmZhenPin;
    }

    String prmZhenPin;

    public String getPrmTicket() {
        return prmTicket;
    }

    public void setPrmTicket(String prmTicket) {
        this.prmTicket = prmTicket;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    String prmTicket;

    public String getAttri() {
        return attri;
    }

    public void setAttri(String attri) {
        this.attri = attri;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getSchemecode() {
        return schemecode;
    }

    public void setSchemecode(String schemecode) {
        this.schemecode = schemecode;
    }

    String schemecode;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNowCount() {
        return nowCount;
    }

    public void setNowCount(String nowCount) {
        this.nowCount = nowCount;
    }

    /**
     * nowCount is a string like the other counts; nothing here ties it to leijisalcount or picNum.
     */
    String nowCount;

    String remark;

    public String getIsenabled() {
        return isenabled;
    }

    public void setIsenabled(String isenabled) {
        this.isenabled = isenabled;
    }

    /**
     * A string flag, not a boolean; its allowed values are not checked here.
     */
    String isenabled;

    public String getItemspec() {
        return itemspec;
    }

    public void setItemspec(String itemspec) {
        this.itemspec = itemspec;
    }

    String itemspec;

    public String getItemtypecode() {
        return itemtypecode;
    }

    public void setItemtypecode(String itemtypecode) {
        this.itemtypecode = itemtypecode;
    }

    String itemtypecode;

    public String getPicNum() {
        return picNum;
    }

    public void setPicNum(String picNum) {
        this.picNum = picNum;
    }

    public String getSkuID() {
        return skuID;
    }

    public void setSkuID(String skuID) {
        this.skuID = skuID;
    }

    public String getSellerID() {
        return sellerID;
    }

    public void setSellerID(String sellerID) {
        this.sellerID = sellerID;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Double getGoodSellPrice() {
        return goodSellPrice;
    }

    public void setGoodSellPrice(Double goodSellPrice) {
        this.goodSellPrice = goodSellPrice;
    }

    public Double getPrmPrice() {
        return prmPrice;
    }

    /**
     * Accepts null, which puts the promotion price back into its unset state.
     */
    public void setPrmPrice(Double prmPrice) {
        this.prmPrice = prmPrice;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getGoodPicName() {
        return goodPicName;
    }

    public void setGoodPicName(String goodPicName) {
        this.goodPicName = goodPicName;
    }
}
