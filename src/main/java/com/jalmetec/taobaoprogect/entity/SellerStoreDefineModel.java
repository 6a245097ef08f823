package com.jalmetec.taobaoprogect.entity;

import java.io.Serializable;

/**
 * 供应商门店（CartToOrderModel.storeList 的元素，没有地方读写它的内容）
 */
public class SellerStoreDefineModel implements Serializable {

}
