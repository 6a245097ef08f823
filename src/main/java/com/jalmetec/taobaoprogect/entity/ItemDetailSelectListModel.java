/*
 * Serializable row for one selectable variant of an item: item and SKU identifiers, name, unit,
 * spec, attribute text, enabled flag, sales quantity, picture path and name, and a price. Members
 * are plain fields behind getters and setters with no logic. ItemDetailModel keeps a list of these
 * in its selectListModel field.
 */
package com.jalmetec.taobaoprogect.entity;

import java.io.Serializable;

public class ItemDetailSelectListModel implements Serializable {
    /**
     * itemCode, savePath and goodPicName start as empty strings and goodPrice at 0.0; every other
     * field starts null.
     */
    String itemCode="";
    String sellerID;
    String skuID;
    String itemName;
    String unitName;
    String itemSpec;
    String savePath="";
    String attri;
    String isEnabled;
    /**
     * salQty is kept as a String, so a numeric quantity must be parsed by the caller, and any text
     * is accepted here.
     */
    String salQty;
    String goodPicName="";

    /**
     * Boxed Double; setting null makes getGoodPrice return null instead of the 0.0 default.
     */
    Double goodPrice=0.0;

    public String getGoodPicName() {
        return goodPicName;
    }

    public void setGoodPicName(String goodPicName) {
        this.goodPicName = goodPicName;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getSalQty() {
        return salQty;
    }

    public void setSalQty(String salQty) {
        this.salQty = salQty;
    }

    public String getSellerID() {
        return sellerID;
    }

    public void setSellerID(String sellerID) {
        this.sellerID = sellerID;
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


    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }


    public String getAttri() {
        return attri;
    }

    public void setAttri(String attri) {
        this.attri = attri;
    }

    public String getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(String isEnabled) {
        this.isEnabled = isEnabled;
    }

    public Double getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(Double goodPrice) {
        this.goodPrice = goodPrice;
    }
}
