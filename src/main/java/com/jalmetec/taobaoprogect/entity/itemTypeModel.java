/*
 * Serializable first-level category that carries its own second-level list, so one object holds a
 * whole branch of the category tree; sellerID and parentTypeCode can only be set.
 */
package com.jalmetec.taobaoprogect.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 商品一级分类
 */
public class itemTypeModel implements Serializable {

	private String sellerID;
	private String typeCode;//分类编码
	private String typeName;//分类名称
	private String parentTypeCode;
	/**
	 * The getter and setter pass this List by reference, and it stays null until set, so callers
	 * can get null for a category that was given no list.
	 */
	private List<otherItemTypeModel> otherTypeModelList;//二级分类

	public void setSellerID(String sellerID) {
		this.sellerID = sellerID;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public void setParentTypeCode(String parentTypeCode) {
		this.parentTypeCode = parentTypeCode;
	}

	public List<otherItemTypeModel> getOtherTypeModelList() {
		return otherTypeModelList;
	}

	public void setOtherTypeModelList(List<otherItemTypeModel> otherTypeModelList) {
		this.otherTypeModelList = otherTypeModelList;
	}
}
