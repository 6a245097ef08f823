/*
 * Serializable holder for one order's detail: a user ID, a price, an error string, a list of
 * SalOrderDetailModel entries, a SalOrderHeadChinaBean header and a list of SalOrderoptbookModel
 * entries. All members start non-null (empty strings, 0.0, empty lists and a new header), so a
 * fresh instance can be read without null checks.
 */
package com.jalmetec.taobaoprogect.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailModel implements Serializable{
    String userID = "";
    double realyPrice = 0.0;
    /**
     * errors is a single String defaulting to empty; nothing here appends to it, so each setter
     * call overwrites any earlier text.
     */
    String errors="";
    List<SalOrderDetailModel> salOrderDetailModel = new ArrayList<>();
    SalOrderHeadChinaBean headModel = new SalOrderHeadChinaBean();
    List<SalOrderoptbookModel> optList= new ArrayList<>();

    public String getErrors() {
        return errors;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }

    public List<SalOrderoptbookModel> getOptList() {
        return optList;
    }

    public void setOptList(List<SalOrderoptbookModel> optList) {
        this.optList = optList;
    }

    public double getRealyPrice() {
        return realyPrice;
    }

    public void setRealyPrice(double realyPrice) {
        this.realyPrice = realyPrice;
    }

    public SalOrderHeadChinaBean getHeadModel() {
        return headModel;
    }

    public void setHeadModel(SalOrderHeadChinaBean headModel) {
        this.headModel = headModel;
    }

    public List<SalOrderDetailModel> getSalOrderDetailModel() {
        return salOrderDetailModel;
    }

    public void setSalOrderDetailModel(List<SalOrderDetailModel> salOrderDetailModel) {
        this.salOrderDetailModel = salOrderDetailModel;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
