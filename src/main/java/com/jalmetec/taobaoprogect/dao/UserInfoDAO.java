package com.jalmetec.taobaoprogect.dao;

import android.database.sqlite.SQLiteDatabase;

import com.jalmetec.taobaoprogect.entity.UserInfo;

/**
 * Like ProductInfoDAO, every method takes the SQLiteDatabase from the caller.
 */
public interface UserInfoDAO {
	
	/**
     *  查询登录用户信息
     * @return UserInfo
     */
    public UserInfo findUserName(SQLiteDatabase db);
    
    /**
     * 通过 usname 在表user_info中查找用户信息
     * @param db
     * @param usname
     * @return
     */
    UserInfo findByUserName(SQLiteDatabase db, String usname);
    
    /**
     * 注册用户信息
     */
    void register(SQLiteDatabase db, UserInfo userinfo);
    
    /**
     * 通过 UserName 更新登录用户信息
     * @param sellerID
     * @param userID
     */
    void updateCartIdByUsername(SQLiteDatabase db,String sellerID,
			int userID);
    
}
