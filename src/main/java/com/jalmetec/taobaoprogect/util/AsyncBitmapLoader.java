/*
 * Loads images by URL on a shared three-thread pool and caches decoded bitmaps per loader in soft
 * references, which the garbage collector may clear under memory pressure. loadBitmap answers
 * synchronously from the cache. On a miss it returns null and later posts the callback to the main
 * thread.
 */
package com.jalmetec.taobaoprogect.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步加载网络图片，加载过的图片保存在内存中。
 */
public class AsyncBitmapLoader {

	/**
	 * Static, so all loaders share these three threads, while each instance keeps its own cache.
	 */
	private static ExecutorService executorService = Executors.newFixedThreadPool(3);

	private Map<String, SoftReference<Bitmap>> imageCache = Collections
			.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * 内存中有则直接返回；否则返回null，在后台下载，完成后在主线程回调imageCallBack
	 */
	public Bitmap loadBitmap(final ImageView imageView, final String imageURL,
			final ImageCallBack imageCallBack) {
		SoftReference<Bitmap> reference = imageCache.get(imageURL);
		// A cleared soft reference counts as a miss and triggers a new download.
		if (reference != null && reference.get() != null) {
			return reference.get();
		}
		// Repeated calls for a URL that is not yet cached each start their own download.
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(
							imageURL).openConnection();
					conn.setConnectTimeout(30000);
					conn.setReadTimeout(30000);
					InputStream is = conn.getInputStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(is);
					is.close();
					conn.disconnect();
					// Data that cannot be decoded ends silently: nothing is cached and the
					// callback never fires.
					if (bitmap == null)
						return;
					imageCache.put(imageURL, new SoftReference<Bitmap>(bitmap));
					// Posting to the main looper lets imageLoad touch views; imageView is passed
					// back unchanged.
					handler.post(new Runnable() {
						@Override
						public void run() {
							imageCallBack.imageLoad(imageView, bitmap);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		return null;
	}

	public interface ImageCallBack {
		public void imageLoad(ImageView imageView, Bitmap bitmap);
	}
}
