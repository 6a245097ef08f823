/*
 * Serializable holder for a list of orders: a user ID, ctimes and status strings, page count and
 * list size integers, a list of OrderListDetailModel entries and a list of OrderStatusModel
 * entries. Strings default to empty, the counts to 0 and the lists to empty ArrayLists.
 */
package com.jalmetec.taobaoprogect.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderListModel implements Serializable {
    String userID = "";
    String ctimes="";
    String status = "";
    int pageCount = 0;
    /**
     * orderListSize is stored separately and is not updated when orderList changes, so the two can
     * differ unless the caller sets both.
     */
    int orderListSize = 0;
    List<OrderListDetailModel> orderList = new ArrayList<>();
    List<OrderStatusModel> stalist = new ArrayList<>();

    public List<OrderStatusModel> getStalist() {
        return stalist;
    }

    public void setStalist(List<OrderStatusModel> stalist) {
        this.stalist = stalist;
    }

    public String getCtimes() {
        return ctimes;
    }

    public void setCtimes(String ctimes) {
        this.ctimes = ctimes;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getOrderListSize() {
        return orderListSize;
    }

    public void setOrderListSize(int orderListSize) {
        this.orderListSize = orderListSize;
    }

    public List<OrderListDetailModel> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListDetailModel> orderList) {
        this.orderList = orderList;
    }
}
