/*
 * Serializable holder for the data of a home page: a seller and user ID, a list of
 * HomePage5PicsModel entries and four separate lists of itemModel entries. Getters return the live
 * lists and setters swap them whole, with no copying or validation.
 */
package com.jalmetec.taobaoprogect.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomePageInfoModel implements Serializable{
    /**
     * Unlike the lists, the two IDs have no initializer and stay null until set.
     */
    String sellerID;
    String userID;
    List<HomePage5PicsModel> picsModelList=new ArrayList<>();
    List<itemModel> newItemList=new ArrayList<>();
    List<itemModel> hotItemList=new ArrayList<>();
    List<itemModel> customerLikeItemList=new ArrayList<>();
    List<itemModel> prmItemList=new ArrayList<>();

    /**
     * Returns the stored list itself, so adding to it changes this object's contents; the other
     * list getters behave the same way.
     */
    public List<itemModel> getPrmItemList() {
        return prmItemList;
    }

    public void setPrmItemList(List<itemModel> prmItemList) {
        this.prmItemList = prmItemList;
    }

    public List<itemModel> getNewItemList() {
        return newItemList;
    }

    public void setNewItemList(List<itemModel> newItemList) {
        this.newItemList = newItemList;
    }

    public List<itemModel> getHotItemList() {
        return hotItemList;
    }

    public void setHotItemList(List<itemModel> hotItemList) {
        this.hotItemList = hotItemList;
    }

    public List<itemModel> getCustomerLikeItemList() {
        return customerLikeItemList;
    }

    public void setCustomerLikeItemList(List<itemModel> customerLikeItemList) {
        this.customerLikeItemList = customerLikeItemList;
    }

    public String getSellerID() {
        return sellerID;
    }

    public void setSellerID(String sellerID) {
        this.sellerID = sellerID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public List<HomePage5PicsModel> getPicsModelList() {
        return picsModelList;
    }

    public void setPicsModelList(List<HomePage5PicsModel> picsModelList) {
        this.picsModelList = picsModelList;
    }
}
