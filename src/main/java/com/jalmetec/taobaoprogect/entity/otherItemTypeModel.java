/*
 * Leaf of the category tree held in itemTypeModel's list; it has no child list, and parentTypeCode
 * can be set but not read back here.
 */
package com.jalmetec.taobaoprogect.entity;

import java.io.Serializable;

/**
 * 商品二级分类
 */
public class otherItemTypeModel implements Serializable {

	private String typeCode;//分类编码
	private String typeName;//分类名称
	private String parentTypeCode;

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
}
