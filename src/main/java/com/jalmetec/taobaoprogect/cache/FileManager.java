/*
 * Builds the file save path by adding a fixed subfolder ending in files/ to the common root path.
 */
package com.jalmetec.taobaoprogect.cache;

public class FileManager {

	public static String getSaveFilePath() {

		if (CommonUtil.hasSDCard()) {
			return CommonUtil.getRootFilePath() + "com.geniusgithub/" + "files/";
		} else {
			return CommonUtil.getRootFilePath() + "com.geniusgithub/" + "files/";
		}
	}
}
