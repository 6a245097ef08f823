/*
 * Serializable holder for a cart being turned into an order: the seller and user IDs, three price
 * figures, and four lists of delivery addresses, cart rows, AddressDevModel entries and seller
 * store definitions. There is no logic; each getter returns the stored field itself and each
 * setter replaces it, so callers share the same list instances. Fields start as empty strings, 0.0
 * and empty ArrayLists, so a new instance has no null members until a setter is given null.
 */
package com.jalmetec.taobaoprogect.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车转订单
 */

public class CartToOrderModel implements Serializable{
    String sellerID="";
    String userID="";
    /**
     * The three prices are independent fields; nothing here works out actualPrice from totalPrice
     * and discountPrice, so whoever fills the object must keep them consistent.
     */
    double totalPrice=0.0;
    double actualPrice=0.0;
    double discountPrice=0.0;
    List<UserBindRecListBean> recaddList=new ArrayList<>();//收货地址列表
    List<ShoppingCartSearchBean> itemCartList=new ArrayList<>();
    List<AddressDevModel> proList=new ArrayList<>();
    List<SellerStoreDefineModel> storeList=new ArrayList<>();

    public List<SellerStoreDefineModel> getStoreList() {
        return storeList;
    }

    /**
     * Replaces the list reference; passing null makes getStoreList return null afterwards instead
     * of the empty default list.
     */
    public void setStoreList(List<SellerStoreDefineModel> storeList) {
        this.storeList = storeList;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }



    public List<AddressDevModel> getProList() {
        return proList;
    }

    public void setProList(List<AddressDevModel> proList) {
        this.proList = proList;
    }

    public List<ShoppingCartSearchBean> getItemCartList() {
        return itemCartList;
    }

    public void setItemCartList(List<ShoppingCartSearchBean> itemCartList) {
        this.itemCartList = itemCartList;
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

    public List<UserBindRecListBean> getRecaddList() {
        return recaddList;
    }

    public void setRecaddList(List<UserBindRecListBean> recaddList) {
        this.recaddList = recaddList;
    }
}
