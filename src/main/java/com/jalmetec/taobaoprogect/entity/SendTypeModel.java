/*
 * Serializable pair of a send-type code and name, the element type of ShoppingCanst.sendTypeList.
 */
package com.jalmetec.taobaoprogect.entity;

import java.io.Serializable;

public class SendTypeModel implements Serializable{

    String SendTypeCode;
    /**
     * The name starts as "" but the code as null.
     */
    String SendTypeName="";

    public String getSendTypeCode() {
        return SendTypeCode;
    }

    public void setSendTypeCode(String sendTypeCode) {
        SendTypeCode = sendTypeCode;
    }

    public String getSendTypeName() {
        return SendTypeName;
    }

    public void setSendTypeName(String sendTypeName) {
        SendTypeName = sendTypeName;
    }
}
