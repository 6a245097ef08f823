package com.jalmetec.taobaoprogect.dao;

import android.database.sqlite.SQLiteDatabase;

import com.jalmetec.taobaoprogect.entity.ProductInfo;

import java.util.List;

/**
 * Each method takes the database handle from the caller instead of holding one. This lets several
 * calls share one connection.
 */
public interface ProductInfoDAO {
	
	/**
	 * 查询所有商品信息
	 * @param db
	 * @return
	 */
	List<ProductInfo> getProductList(SQLiteDatabase db);
	
	/**
	 * 通过商品分类查询商品信息
	 * @param db
	 * @param returnTypeCode
	 * @return
	 */
	List<ProductInfo> searchProductList(SQLiteDatabase db, String returnTypeCode);

	/**
	 * 插入商品信息 
	 * @param db
	 * @param productInfo
	 */
	void insertProduct(SQLiteDatabase db, List<ProductInfo> productInfo);
	
	/**
	 * 查找分类
	 * @param db
	 * @param id
	 * @return
	 */
	ProductInfo findByType(SQLiteDatabase db, String id);
}
