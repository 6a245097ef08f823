/*
 * Serializable description of one promotion attached to an item detail: scheme code, seller,
 * validity, description, condition, discount and level, plus a list of PRMGiftModel gifts. All
 * promotion figures, the discount included, are held as Strings with no parsing, and the gift list
 * is null until set.
 */
package com.jalmetec.taobaoprogect.entity;

import java.io.Serializable;
import java.util.List;

public class ItemDetailPRMModel implements Serializable{
    String schemeCode;//促销计划代码
    String sellerID;//商家ID
    String prmTime;//有效时间
    String prmMem;//促销描述
    String prmComp;//施行条件
    /**
     * prmCut is text, so any discount arithmetic has to parse it elsewhere; a value that cannot be
     * parsed passes through here unchanged.
     */
    String prmCut;//折扣
    String levelCode;//等级

    /**
     * Has no initializer, unlike the lists in the cart models, so getPrmGiftModel returns null
     * when no gifts were set.
     */
    List<PRMGiftModel> prmGiftModel;

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public String getSellerID() {
        return sellerID;
    }

    public void setSellerID(String sellerID) {
        this.sellerID = sellerID;
    }

    public List<PRMGiftModel> getPrmGiftModel() {
        return prmGiftModel;
    }

    public void setPrmGiftModel(List<PRMGiftModel> prmGiftModel) {
        this.prmGiftModel = prmGiftModel;
    }

    public String getSchemeCode() {
        return schemeCode;
    }

    public void setSchemeCode(String schemeCode) {
        this.schemeCode = schemeCode;
    }

    public String getPrmTime() {
        return prmTime;
    }

    public void setPrmTime(String prmTime) {
        this.prmTime = prmTime;
    }

    public String getPrmMem() {
        return prmMem;
    }

    public void setPrmMem(String prmMem) {
        this.prmMem = prmMem;
    }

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
}
