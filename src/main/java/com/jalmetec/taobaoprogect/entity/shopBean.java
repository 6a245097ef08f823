package com.jalmetec.taobaoprogect.entity;

/**
 * 店铺（ShoppingCanst.list 的元素，没有地方读写它的内容）
 */
public class shopBean {

}
