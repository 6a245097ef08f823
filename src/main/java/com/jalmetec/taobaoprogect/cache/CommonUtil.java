/*
 * Chooses where files go: external storage when it is mounted, otherwise the data directory.
 */
package com.jalmetec.taobaoprogect.cache;

import android.os.Environment;

public class CommonUtil {

	/**
	 * 是否有SD卡
	 */
	public static boolean hasSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 根目录，以'/'结尾
	 */
	public static String getRootFilePath() {
		if (hasSDCard()) {
			return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
		} else {
			// Both branches end in a slash so callers can append a file name directly.
			return Environment.getDataDirectory().getAbsolutePath() + "/data/";
		}
	}
}
