/*
 * DisplayImage records the URL each view should show. It serves a bitmap straight from the memory
 * cache, or shows a placeholder and queues a PhotoLoader on a shared pool. The loader checks the
 * file cache, downloads with saveUrl when allowed, and decodes with downsampling. It then caches
 * the bitmap softly and posts it to the main thread. The imageViews map is checked before loading
 * and again before display, so a recycled view only ever gets the image for its latest URL.
 */
package com.jalmetec.taobaoprogect.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.jalmetec.taobaoprogect.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载：先查内存缓存，再查文件缓存，都没有时在后台线程下载，然后在主线程显示。
 * 列表用的小图，解码时缩小到边长约REQUIRED_SIZE。
 */
public class ImageLoader {

	private static final int REQUIRED_SIZE = 100;

	/**
	 * Static, so all loaders share the same five download threads.
	 */
	private static ExecutorService executorService = Executors.newFixedThreadPool(5);

	/**
	 * Soft references let the garbage collector reclaim bitmaps under memory pressure; a cleared
	 * entry counts as a miss.
	 */
	private Map<String, SoftReference<Bitmap>> memoryCache = Collections
			.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
	// 每个ImageView最后要显示的url，行复用后旧的下载结果不再显示
	private Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	/**
	 * Main-thread handler used to set bitmaps, since views may only be changed on that thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private File cacheDir;
	// 解码后的最小边长，0为原图
	private int requiredSize;

	public ImageLoader(Context context) {
		this(context, REQUIRED_SIZE);
	}

	/**
	 * Package-private, so only this package can choose another size; 0 decodes at full size.
	 */
	ImageLoader(Context context, int requiredSize) {
		this.requiredSize = requiredSize;
		// 没有SD卡时用应用的缓存目录
		if (CommonUtil.hasSDCard())
			cacheDir = new File(FileManager.getSaveFilePath());
		else
			cacheDir = new File(context.getCacheDir(), "images");
		// Creates the directory if it is absent. Files inside are named by URL hash code.
		cacheDir.mkdirs();
	}

	/**
	 * @param url 图片的完整地址
	 * @param isLoadOnlyFromCache 为true时只从缓存取，不下载
	 */
	public void DisplayImage(String url, ImageView imageView,
			boolean isLoadOnlyFromCache) {
		// Recorded first, so any earlier pending load for this view sees that the view was reused
		// and drops its result.
		imageViews.put(imageView, url);
		SoftReference<Bitmap> ref = memoryCache.get(url);
		Bitmap bitmap = ref == null ? null : ref.get();
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		// The placeholder shows while the worker thread loads the image.
		imageView.setImageResource(R.drawable.downloading);
		executorService.submit(new PhotoLoader(url, imageView,
				isLoadOnlyFromCache));
	}

	/**
	 * 清空内存缓存和文件缓存
	 */
	public void clearCache() {
		memoryCache.clear();
		File[] files = cacheDir.listFiles();
		if (files != null) {
			for (File f : files)
				f.delete();
		}
	}

	private Bitmap getBitmap(String url, boolean isLoadOnlyFromCache) {
		// The cache file is named by the decimal hashCode of the URL.
		File f = new File(cacheDir, String.valueOf(url.hashCode()));
		Bitmap b = decodeFile(f);
		// With cache-only loading, a missing file gives null and no download happens.
		if (b != null || isLoadOnlyFromCache)
			return b;
		try {
			saveUrl(url, f);
			// Any failed download or write returns null, so the placeholder stays.
			return decodeFile(f);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 把url的内容下载到文件f
	 */
	public static void saveUrl(String url, File f) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url)
				.openConnection();
		// Connecting and reading each time out after 30 seconds.
		conn.setConnectTimeout(30000);
		conn.setReadTimeout(30000);
		InputStream is = conn.getInputStream();
		OutputStream os = new FileOutputStream(f);
		byte[] buffer = new byte[1024];
		int count;
		while ((count = is.read(buffer)) != -1)
			os.write(buffer, 0, count);
		os.close();
		is.close();
		conn.disconnect();
	}

	private Bitmap decodeFile(File f) {
		if (!f.exists())
			return null;
		BitmapFactory.Options o = new BitmapFactory.Options();
		if (requiredSize > 0) {
			// 先只读尺寸，再按2的幂缩小
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(f.getPath(), o);
			int scale = 1;
			// Example with requiredSize 100 and an 800x600 image: the halves 400x300 and 200x150
			// pass, then 100x75 fails on height. So scale is 4 and the bitmap decodes at 200x150.
			while (o.outWidth / scale / 2 >= requiredSize
					&& o.outHeight / scale / 2 >= requiredSize)
				scale *= 2;
			// Fresh options clear inJustDecodeBounds, so the second call returns pixels.
			o = new BitmapFactory.Options();
			o.inSampleSize = scale;
		}
		return BitmapFactory.decodeFile(f.getPath(), o);
	}

	/**
	 * True when the view has since been asked to show another URL, or when its entry is gone.
	 */
	private boolean imageViewReused(String url, ImageView imageView) {
		return !url.equals(imageViews.get(imageView));
	}

	private class PhotoLoader implements Runnable {
		private String url;
		private ImageView imageView;
		private boolean isLoadOnlyFromCache;

		PhotoLoader(String url, ImageView imageView, boolean isLoadOnlyFromCache) {
			this.url = url;
			this.imageView = imageView;
			this.isLoadOnlyFromCache = isLoadOnlyFromCache;
		}

		@Override
		public void run() {
			// Skips the work for a view that has already moved on to another URL.
			if (imageViewReused(url, imageView))
				return;
			final Bitmap bitmap = getBitmap(url, isLoadOnlyFromCache);
			if (bitmap == null)
				return;
			memoryCache.put(url, new SoftReference<Bitmap>(bitmap));
			handler.post(new Runnable() {
				@Override
				public void run() {
					// Checked again on the main thread, since the view may have been reused during
					// the download.
					if (!imageViewReused(url, imageView))
						imageView.setImageBitmap(bitmap);
				}
			});
		}
	}
}
