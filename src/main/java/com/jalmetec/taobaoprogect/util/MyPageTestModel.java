/*
 * Plain holder for an image id and URL; id can be set but not read back.
 */
package com.jalmetec.taobaoprogect.util;

/**
 * 商品图片页的一张图片
 */
public class MyPageTestModel {

	private int id;
	private String url;

	public void setId(int id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
