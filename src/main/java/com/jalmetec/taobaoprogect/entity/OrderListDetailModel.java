/*
 * Extends SalOrderHeadModel with a String field ct and a list of SalOrderDetailModel entries, both
 * null until set; the getters and setters only store and return them.
 */
package com.jalmetec.taobaoprogect.entity;

import java.util.List;

public class OrderListDetailModel extends SalOrderHeadModel {

    private String ct;
    private List<SalOrderDetailModel> orderGsList;

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public List<SalOrderDetailModel> getOrderGsList() {
        return orderGsList;
    }

    public void setOrderGsList(List<SalOrderDetailModel> orderGsList) {
        this.orderGsList = orderGsList;
    }
}
