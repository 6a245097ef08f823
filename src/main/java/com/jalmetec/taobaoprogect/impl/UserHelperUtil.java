/*
 * Implements UserInfoDAO with raw SQL on table userInfo. The caller supplies the SQLiteDatabase
 * and keeps ownership of it, because these methods never close it. All reads share one column list
 * and one row mapper, which keeps the select order and the cursor indexes in step.
 */
package com.jalmetec.taobaoprogect.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalmetec.taobaoprogect.dao.UserInfoDAO;
import com.jalmetec.taobaoprogect.entity.UserInfo;

/**
 * 表userInfo的读写
 */
public class UserHelperUtil implements UserInfoDAO {

	private static final String COLUMNS = "_id,username,password,phoneNum,status,cartID";

	@Override
	public UserInfo findUserName(SQLiteDatabase db) {
		// No filter: returns whichever row the query yields first, or null on an empty table.
		return findOne(db.rawQuery("select " + COLUMNS + " from userInfo", null));
	}

	@Override
	public UserInfo findByUserName(SQLiteDatabase db, String usname) {
		return findOne(db.rawQuery("select " + COLUMNS + " from userInfo where username=?",
				new String[] { usname }));
	}

	@Override
	public void register(SQLiteDatabase db, UserInfo userinfo) {
		// Values follow the COLUMNS order, including an explicit _id.
		db.execSQL("insert into userInfo(" + COLUMNS + ") values(?,?,?,?,?,?)",
				new Object[] { userinfo.getId(), userinfo.getUsername(), userinfo.getPassword(),
						userinfo.getPhoneNum(), userinfo.getStatus(), userinfo.getCartID() });
	}

	@Override
	public void updateCartIdByUsername(SQLiteDatabase db, String sellerID, int userID) {
		// Stores the sellerID argument in cartID of the row whose _id is userID; when no row
		// matches, nothing changes.
		db.execSQL("update userInfo set cartID=? where _id=?", new Object[] { sellerID, userID });
	}

	// 取游标第一行，没有则为null
	private UserInfo findOne(Cursor cursor) {
		UserInfo user = null;
		if (cursor.moveToFirst()) {
			user = new UserInfo();
			// Indexes 0 to 5 match the COLUMNS order, so reordering COLUMNS requires changing
			// these too.
			user.setId(cursor.getInt(0));
			user.setUsername(cursor.getString(1));
			user.setPassword(cursor.getString(2));
			user.setPhoneNum(cursor.getString(3));
			user.setStatus(cursor.getString(4));
			user.setCartID(cursor.getString(5));
		}
		// Closes the cursor whether or not a row was found.
		cursor.close();
		return user;
	}
}
