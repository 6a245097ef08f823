/*
 * Process-wide static lists of shopBean entries, send types, order details and addresses, shared
 * by every caller; list and addressList start null, the other two empty.
 */
package com.jalmetec.taobaoprogect.entity;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCanst {

    public static  List<shopBean>list;

    //配送方式集合
    public static List<SendTypeModel> sendTypeList=new ArrayList<>();

    public static List<OrderListDetailModel> ordermlist =new ArrayList<>();
    //地址列表集合
    public static List<UserBindRecListBean> addressList;
}
