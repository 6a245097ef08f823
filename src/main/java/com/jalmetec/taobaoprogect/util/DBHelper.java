package com.jalmetec.taobaoprogect.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 *
 * 本类作为数据库连接及数据库操作的连接池。
 */
public class DBHelper {
	/**
	 * Counts open calls that are still outstanding. The database opens on the first call and
	 * closes when the count returns to zero.
	 */
	private AtomicInteger mOpenCounter = new AtomicInteger();
	private static DBHelper mInstance;
	private SQLiteDatabase mDatabase;
	private Context mContext;

	private DBHelper(Context context) {
		mContext = context;
	}

	/**
	 * 单例模式获取实例
	 * @param context 应用程序上下文
	 * @return 本类实例对象
	 */
	public static synchronized DBHelper getInstance(Context context) {
		// Only the first context is kept; contexts passed later are ignored.
		if (mInstance == null)
			mInstance = new DBHelper(context);
		return mInstance;
	}

	/**
	 * 打开数据库
	 */
	public synchronized SQLiteDatabase openDatabase() {
		if (mOpenCounter.incrementAndGet() == 1) {
			mDatabase = new MyDatabase(mContext).getWritableDatabase();
		}
		return mDatabase;
	}

	/**
	 * 关闭数据库
	 */
	public synchronized void closeDatabase() {
		// Every closeDatabase must pair with exactly one openDatabase, or the count drifts from
		// the real number of users.
		if (mOpenCounter.decrementAndGet() == 0)
			mDatabase.close();
	}

	/**
	 * 查询操作，并返回Cursor游标。调用者读完游标后关闭它，再调用closeDatabase()
	 * @param sql 查询SQL语句
	 * @return Cursor游标对象，出错时为null
	 * @throws Exception
	 */
	public synchronized Cursor executeQuery(String sql) throws Exception {
		SQLiteDatabase db = openDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, null);
				Log.e("SELECT-sql", sql);
				if (cursor != null)
					Log.e("sql-count", String.valueOf(cursor.getCount()));
		} catch (Exception e) {
			Log.e("查询操作++++++", e.getMessage());
			// Query errors are logged and return null instead of being thrown.
			closeDatabase();
			return null;
		}
		return cursor;
	}

	/**
	 * 只有简单更新、插入、删除执行，不支持多条SQL转用executeBatch()执行
	 * @param sql SQL语句
	 * @throws Exception
	 */
	public synchronized void executeUpdate(String sql) throws Exception {
		SQLiteDatabase db = openDatabase();
		try {
			db.execSQL(sql);
				if (sql.toLowerCase().trim().startsWith("update"))
					Log.e("UPDATE-sql", sql);
				else if (sql.toLowerCase().trim().startsWith("delete"))
					Log.e("DELETE-sql", sql);
				else if (sql.toLowerCase().trim().startsWith("insert"))
					Log.e("INSERT-sql", sql);
		} catch (Exception e) {
			// Errors are logged here and passed on to the caller.
			Log.e("数据库修改操作异常", e.getMessage());
				e.printStackTrace();
			throw e;
		} finally {
			closeDatabase();
		}
	}

	/**
	 * 批量数据库操作，如果执行过程中发生异常，那么所有的操作将不被执行
	 * @param sqls SQL语句列表
	 * @throws Exception
	 */
	public synchronized void executeBatch(ArrayList<String> sqls)
			throws Exception {
		SQLiteDatabase db = openDatabase();
		db.beginTransaction();
		try {
			for (String sql : sqls) {
				db.execSQL(sql);
					// Unlike executeUpdate, the keyword may appear anywhere in the statement, not
					// only at the start.
					if (sql.toLowerCase().contains("update"))
						Log.e("UPDATE-sql", sql);
					else if (sql.toLowerCase().contains("delete"))
						Log.e("DELETE-sql", sql);
					else if (sql.toLowerCase().contains("insert"))
						Log.e("INSERT-sql", sql);
			}
			// Reached only if every statement ran. Otherwise endTransaction rolls them all back,
			// and the error is logged and passed on to the caller.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e("sql-error", e.getMessage());
			throw e;
		} finally {
			db.endTransaction();
			closeDatabase();
		}
	}
}
