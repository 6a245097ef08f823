/*
 * Serializable holder for one item to be put in a cart, with seller and user IDs, item and SKU
 * details, prices, an order quantity, and lists of CartPRMModel promotions and CartGiftModel
 * gifts. Every field gets a non-null default (empty strings, 0.0, 0 and empty ArrayLists), so a
 * new instance can be read without null checks until a setter passes null. The class only stores
 * values; no method checks the quantity or derives one price from another.
 */
package com.jalmetec.taobaoprogect.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加购物车
 */

public class ItemToAddCartModel implements Serializable{
    String sellerID="";
    String userID="";
    String itemCode="";
    String skuID="";
    /**
     * All String fields default to the empty string rather than null.
     */
    String itemName="";
    String unitName="";
    String itemSpec="";
    String itemTypeCode="";
    String savePath="";
    String attributeDesc="";
    String isEnabled="";

    /**
     * Three separate prices are kept in goodSellPrice, prmPrice and goodPrice; none is computed
     * from the others here, so their meaning and consistency depend on the code that fills them.
     */
    Double goodSellPrice=0.0;
    Double prmPrice=0.0;
    /**
     * Integer starting at 0; nothing here rejects zero, negative or null quantities, so such
     * checks belong to the caller.
     */
    Integer orderQty=0;
    Double goodPrice=0.0;

    /**
     * Both lists start empty; getPrmList and getGiftList return the live lists, so adding to them
     * changes this object, while the setters replace the reference.
     */
    List<CartPRMModel> prmList=new ArrayList<>();
    List<CartGiftModel> giftList=new ArrayList<>();

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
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

    public String getAttributeDesc() {
        return attributeDesc;
    }

    public void setAttributeDesc(String attributeDesc) {
        this.attributeDesc = attributeDesc;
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

    public Double getPrmPrice() {
        return prmPrice;
    }

    public void setPrmPrice(Double prmPrice) {
        this.prmPrice = prmPrice;
    }

    public Integer getOrderQty() {
        return orderQty;
    }

    public void setOrderQty(Integer orderQty) {
        this.orderQty = orderQty;
    }

    public Double getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(Double goodPrice) {
        this.goodPrice = goodPrice;
    }

    public List<CartPRMModel> getPrmList() {
        return prmList;
    }

    public void setPrmList(List<CartPRMModel> prmList) {
        this.prmList = prmList;
    }

    public List<CartGiftModel> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<CartGiftModel> giftList) {
        this.giftList = giftList;
    }
}
