/*
 * Static, mutable app-wide state: an Activity list, a base address and image path prefix, current
 * user info and ID, a first-launch flag, an order notice text and sort labels.
 */
package com.jalmetec.taobaoprogect.entity;

import android.app.Activity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Model implements Serializable {
    public static List<Activity> babyActivity = new ArrayList<Activity>();
    public static String HTTPURL = "http://www.shop.example/";
    public static String IMAGEBEFOREURL = "STATIC-INF/img/";
    public static UserInfo userInfo;//用户信息
    public static String userId = "";// 用户id
    public static String orderMessage = "温馨提示:\n6:00-19:00下单,半小时内送达,19:00之后下单,第二天送达,感谢您的使用,谢谢!";
    /**
     * 是不是第一次进应用
     */
    public static boolean isfirst = true;

    /**
     * Five labels in a fixed order; any code that picks a label or sort mode by array index
     * depends on this order.
     */
    public static String[] SHOPLIST_THREELIST = { "默认排序", "按价格从低到高",
            "价格从高到低", "按销量从低到高", "销量从高到低" };
}
