/*
 * File-backed cache of Serializable values with a per-entry expiry, kept in the ACache folder
 * under the app cache directory. put writes an expiry timestamp followed by the object, using Java
 * serialization. getAsObject reads the timestamp first, deletes stale entries and returns null for
 * them, and otherwise deserializes the object.
 */
package com.jalmetec.taobaoprogect.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 文件缓存，存在应用缓存目录的ACache下。每个key一个文件：过期时间（毫秒）加上对象。
 */
public class ACache {

	private File cacheDir;

	private ACache(File cacheDir) {
		this.cacheDir = cacheDir;
		cacheDir.mkdirs();
	}

	public static ACache get(Context ctx) {
		// Each call creates a new instance, but all share the same folder, so entries are visible
		// across instances.
		return new ACache(new File(ctx.getCacheDir(), "ACache"));
	}

	/**
	 * @param saveTime 保存的秒数
	 */
	public void put(String key, Serializable value, int saveTime) {
		try {
			ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(
					newFile(key)));
			// Seconds become milliseconds in long arithmetic; e.g. 3600 stores now plus 3,600,000
			// ms. Any write failure, such as an unserializable field, is only printed.
			oos.writeLong(System.currentTimeMillis() + saveTime * 1000L);
			oos.writeObject(value);
			oos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 没有或已过期时返回null
	 */
	public Object getAsObject(String key) {
		File file = newFile(key);
		if (!file.exists())
			return null;
		try {
			ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file));
			try {
				if (System.currentTimeMillis() > ois.readLong()) {
					file.delete();
					return null;
				}
				// Any read failure, including a class that no longer matches the stored data,
				// returns null and leaves the file in place.
				return ois.readObject();
			} finally {
				ois.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private File newFile(String key) {
		// The file name is key.hashCode(), so keys with equal hash codes share one file and a
		// later put replaces the earlier entry.
		return new File(cacheDir, key.hashCode() + "");
	}
}
