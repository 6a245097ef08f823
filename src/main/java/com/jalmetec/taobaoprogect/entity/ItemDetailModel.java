/*
 * Serializable container for the full detail of a product as seen by one user: user, seller, item
 * and SKU identifiers, descriptive text, picture path and name, seller contact fields, a favourite
 * flag, three prices, an HTML description and three lists of promotions, selectable variants and
 * SkuDataModel entries. Every member has a bare getter and setter; nothing is computed, so how the
 * three prices and the lists relate is left to whoever fills the object. Unlike in the cart
 * models, the lists have no initializer and are null until set.
 */
package com.jalmetec.taobaoprogect.entity;

import java.io.Serializable;
import java.util.List;

public class ItemDetailModel implements Serializable{
    String userID;
    String sellerID;
    /**
     * Only itemCode, savePath, goodPicName, isFav and infoHtml, plus the three prices, have
     * non-null defaults; the other Strings start null, so readers should not assume text is
     * present.
     */
    String itemCode="";
    String skuID;
    String itemName;
    String unitName;
    String itemSpec;
    String itemTypeCode;
    String savePath="";
    String attri;
    /**
     * picNum is a String, not a count; nothing here converts it to a number.
     */
    String picNum;
    String isEnabled;
    String goodPicName="";
    String isShare;

    String sellerName;
    String mobilePhone;

    /**
     * Defaults to "N"; the setter stores whatever string it is given.
     */
    String isFav="N";

    /**
     * Boxed Doubles starting at 0.0; a setter given null makes the getter return null, and
     * unboxing that result in arithmetic throws NullPointerException.
     */
    Double goodSellPrice=0.0;
    Double prmPrice=0.0;
    Double skuPrice=0.0;


    /**
     * Holds HTML markup as a plain string; no escaping or parsing happens in this class.
     */
    String infoHtml="";

    /**
     * Null until setItemDetailPRMModel is called; the three list getters return the stored
     * reference itself, so callers must check for null before iterating.
     */
    List<ItemDetailPRMModel> itemDetailPRMModel;
    List<ItemDetailSelectListModel> selectListModel;
    /**
     * Holds SkuDataModel entries, a different element type from the itemModel lists of the same
     * name in HomePageInfoModel.
     */
    List<SkuDataModel> hotItemList;

    public String getIsFav() {
        return isFav;
    }

    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }
    public String getGoodPicName() {
        return goodPicName;
    }

    public void setGoodPicName(String goodPicName) {
        this.goodPicName = goodPicName;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public List<SkuDataModel> getHotItemList() {
        return hotItemList;
    }

    public void setHotItemList(List<SkuDataModel> hotItemList) {
        this.hotItemList = hotItemList;
    }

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

    public List<ItemDetailSelectListModel> getSelectListModel() {
        return selectListModel;
    }

    public void setSelectListModel(List<ItemDetailSelectListModel> selectListModel) {
        this.selectListModel = selectListModel;
    }

    public String getAttri() {
        return attri;
    }

    public void setAttri(String attri) {
        this.attri = attri;
    }

    public String getPicNum() {
        return picNum;
    }

    public void setPicNum(String picNum) {
        this.picNum = picNum;
    }

    public List<ItemDetailPRMModel> getItemDetailPRMModel() {
        return itemDetailPRMModel;
    }

    public void setItemDetailPRMModel(List<ItemDetailPRMModel> itemDetailPRMModel) {
        this.itemDetailPRMModel = itemDetailPRMModel;
    }

    public String getSellerID() {
        return sellerID;
    }

    public void setSellerID(String sellerID) {
        this.sellerID = sellerID;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getSkuID() {
        return skuID;
    }

    public void setSkuID(String skuID) {
        this.skuID = skuID;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getItemSpec() {
        return itemSpec;
    }

    public void setItemSpec(String itemSpec) {
        this.itemSpec = itemSpec;
    }

    public String getItemTypeCode() {
        return itemTypeCode;
    }

    public void setItemTypeCode(String itemTypeCode) {
        this.itemTypeCode = itemTypeCode;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(String isEnabled) {
        this.isEnabled = isEnabled;
    }

    public Double getGoodSellPrice() {
        return goodSellPrice;
    }

    public void setGoodSellPrice(Double goodSellPrice) {
        this.goodSellPrice = goodSellPrice;
    }

    public String getInfoHtml() {
        return infoHtml;
    }

    public void setInfoHtml(String infoHtml) {
        this.infoHtml = infoHtml;
    }

    public Double getPrmPrice() {
        return prmPrice;
    }

    public void setPrmPrice(Double prmPrice) {
        this.prmPrice = prmPrice;
    }

}
