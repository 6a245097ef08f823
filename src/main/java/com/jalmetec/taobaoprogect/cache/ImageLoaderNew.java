/*
 * Subclass that adds nothing to ImageLoader except passing the context and 0 to its constructor.
 */
package com.jalmetec.taobaoprogect.cache;

import android.content.Context;

/**
 * 大图（首页轮播、商品图片页）用的加载器，按原图尺寸解码，文件缓存与ImageLoader共用。
 */
public class ImageLoaderNew extends ImageLoader {

	public ImageLoaderNew(Context context) {
		super(context, 0);
	}
}
