/*
 * Base for JSON parsers. Subclasses turn a string into T. checkResponse returns the "response"
 * field, or null when the input is null or that field is "error".
 */
package com.jalmetec.taobaoprogect.util;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseParser<T> {
	/**
	 * 解析JSON。
	 */
	public abstract T parseJSON(String json) throws JSONException;

	/**
	 * 检查服务器数据是否合法
	 */
	public String checkResponse(String json) throws JSONException {
		if (json == null)
			return null;
		JSONObject object = new JSONObject(json);
		String response = object.getString("response");
		if (response == null || response.equals("error"))
			return null;
		return response;
	}
}
