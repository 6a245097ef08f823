package com.jalmetec.taobaoprogect.util;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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
		String url = params[0];
		File file = new File(Environment.getExternalStorageDirectory().getPath()
				+ "/" + "IMNG" + String.valueOf(url.hashCode()));
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url)
					.openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			InputStream is = conn.getInputStream();
			OutputStream os = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int count;
			while ((count = is.read(buffer)) != -1)
				os.write(buffer, 0, count);
			os.close();
			is.close();
			conn.disconnect();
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
