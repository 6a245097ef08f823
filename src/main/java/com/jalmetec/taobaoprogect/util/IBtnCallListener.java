/*
 * Declares one no-argument callback, transferMsg, for implementers to be notified through.
 */
package com.jalmetec.taobaoprogect.util;

/**
 * 回调接口：传递消息
 */
public interface IBtnCallListener {

	public void transferMsg();
}
