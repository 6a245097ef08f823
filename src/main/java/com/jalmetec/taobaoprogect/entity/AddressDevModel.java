package com.jalmetec.taobaoprogect.entity;

import java.io.Serializable;

/**
 * 省市区（CartToOrderModel.proList 的元素，没有地方读写它的内容）
 */
public class AddressDevModel implements Serializable {

}
