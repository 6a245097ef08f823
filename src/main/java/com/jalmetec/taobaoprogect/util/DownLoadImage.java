/*
 * AsyncTask that saves one image URL to external storage through ImageLoader.saveUrl on a
 * background thread. Then, on the UI thread, it sends message 2 to the given handler if the save
 * succeeded.
 */
package com.jalmetec.taobaoprogect.util;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;

import com.jalmetec.taobaoprogect.cache.ImageLoader;

import java.io.File;

/**
 * 下载图文详情中的图片，存为 SD卡/IMNG+url.hashCode()（ProductDetail从这里读），
 * 保存成功后通知handler重新显示。
 */
public class DownLoadImage extends AsyncTask<String, Void, Boolean> {

	private Handler handler;

	public DownLoadImage(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		// Only the first parameter is used, so execute must be given at least one URL.
		String url = params[0];
		File file = new File(Environment.getExternalStorageDirectory().getPath()
				+ "/" + "IMNG" + String.valueOf(url.hashCode()));
		try {
			ImageLoader.saveUrl(url, file);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			// 不留下不完整的文件
			file.delete();
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// 下载失败不通知，否则重新显示时又会开始下载
		if (result)
			handler.sendEmptyMessage(2);
	}
}
