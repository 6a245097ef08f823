package com.jalmetec.taobaoprogect.util;

import java.security.MessageDigest;

/**
 * Hashes text with MD5 into a 32-character lowercase hex string, or returns null if hashing fails.
 */
public class MD5Util {

	/**
	 * 字符串（UTF-8）的 MD5 摘要，小写十六进制
	 */
	public static String encode2hex(String data) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// The & 0xff turns the signed byte into 0-255, so -1 becomes ff instead of a
				// sign-extended value.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
