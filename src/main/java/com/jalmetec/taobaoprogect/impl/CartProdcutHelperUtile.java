/*
 * Local SQLite store for cart rows in table cart_product, reached through MyDatabase. Each method
 * opens a writable database, runs its statements and closes it, so no connection is held between
 * calls. insertCart and updateItemQty change single rows, and findByCartId reads rows back as
 * ProductInfo. syncCart replaces the whole table in one transaction.
 */
package com.jalmetec.taobaoprogect.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalmetec.taobaoprogect.entity.CartProductInfo;
import com.jalmetec.taobaoprogect.entity.ProductInfo;
import com.jalmetec.taobaoprogect.util.MyDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地购物车（表cart_product）。一行以 userId、skuID、sellerID 区分；
 * isUp为"N"的行还没同步到服务器，"Y"的行是从服务器购物车同步下来的。
 */
public class CartProdcutHelperUtile {

	private MyDatabase mDatabase;

	public CartProdcutHelperUtile(Context context) {
		mDatabase = new MyDatabase(context);
	}

	/**
	 * 加入购物车：同一商品已在车中则累加数量，否则新增一行（未同步）
	 */
	public void insertCart(CartProductInfo info) {
		SQLiteDatabase db = mDatabase.getWritableDatabase();
		Cursor cursor = db.rawQuery("select payNum from cart_product where userId=? and skuID=? and sellerID=?",
				new String[] { info.getUserId(), info.getSkuID(), info.getSellerID() });
		// A row with the same user, SKU and seller already exists, so its quantity is increased
		// instead of inserting, e.g. 2 in the cart plus 3 added gives 5. The other fields of the
		// existing row stay as they were.
		if (cursor.moveToFirst()) {
			db.execSQL("update cart_product set payNum=payNum+? where userId=? and skuID=? and sellerID=?",
					new Object[] { info.getPayNum(), info.getUserId(), info.getSkuID(), info.getSellerID() });
		} else {
			// New rows take the user, SKU, seller and product fields from info, and isUp is always
			// 'N' on this path.
			db.execSQL("insert into cart_product(userId,skuID,sellerID,itemCode,itemName,itemspec,savePath,"
					+ "productID,payNum,unitName,Price,isUp,isenabled) values(?,?,?,?,?,?,?,?,?,?,?,'N',?)",
					new Object[] { info.getUserId(), info.getSkuID(), info.getSellerID(), info.getItemCode(),
							info.getItemName(), info.getItemspec(), info.getSavePath(), info.getProductId(),
							info.getPayNum(), info.getUnitName(), info.getPrice(), info.getIsenabled() });
		}
		cursor.close();
		db.close();
	}

	/**
	 * 查询购物车：isUp为""时查全部行，否则只查该标记的行（"N"为未同步的）
	 */
	public List<ProductInfo> findByCartId(String isUp) {
		List<ProductInfo> list = new ArrayList<ProductInfo>();
		SQLiteDatabase db = mDatabase.getWritableDatabase();
		Cursor cursor = db.rawQuery("select userId,skuID,sellerID,itemCode,itemName,itemspec,savePath,payNum,"
				+ "unitName,Price from cart_product where ?='' or isUp=?", new String[] { isUp, isUp });
		// Column indexes follow the select list order; productID, isUp and isenabled are not read.
		while (cursor.moveToNext()) {
			ProductInfo info = new ProductInfo();
			info.setUserId(cursor.getString(0));
			info.setSkuID(cursor.getString(1));
			info.setSelerID(cursor.getString(2));
			info.setItemCode(cursor.getString(3));
			info.setItemName(cursor.getString(4));
			info.setItemSpec(cursor.getString(5));
			info.setImageUrl(cursor.getString(6));
			info.setPayNum(cursor.getInt(7));
			info.setUnitName(cursor.getString(8));
			info.setPrice(cursor.getDouble(9));
			list.add(info);
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * Deletes the row with matching user, SKU and seller; when nothing matches, nothing is
	 * deleted.
	 */
	public void deleteCartProduct(String userId, String skuID, String sellerID) {
		SQLiteDatabase db = mDatabase.getWritableDatabase();
		db.execSQL("delete from cart_product where userId=? and skuID=? and sellerID=?",
				new Object[] { userId, skuID, sellerID });
		db.close();
	}

	/**
	 * 登录后用服务器的购物车替换本地购物车，各行记为已同步
	 */
	public void syncCart(List<ProductInfo> list) {
		SQLiteDatabase db = mDatabase.getWritableDatabase();
		// The delete and all inserts commit together; if any insert throws,
		// setTransactionSuccessful is skipped and endTransaction rolls back, leaving the old cart
		// in place.
		db.beginTransaction();
		try {
			db.execSQL("delete from cart_product");
			for (ProductInfo info : list) {
				// Every synced row gets isUp 'Y' and the skuID value in productID; isenabled is
				// not set here.
				db.execSQL("insert into cart_product(userId,skuID,sellerID,itemCode,itemName,itemspec,savePath,"
						+ "productID,payNum,unitName,Price,isUp) values(?,?,?,?,?,?,?,?,?,?,?,'Y')",
						new Object[] { info.getUserId(), info.getSkuID(), info.getSelerID(), info.getItemCode(),
								info.getItemName(), info.getItemSpec(), info.getImageUrl(), info.getSkuID(),
								info.getPayNum(), info.getUnitName(), info.getPrice() });
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	public void updateItemQty(int qty, String userId, String sellerID, String skuID) {
		SQLiteDatabase db = mDatabase.getWritableDatabase();
		// Sets the quantity outright rather than adding to it as insertCart does; the parameter
		// order here is user, seller, SKU.
		db.execSQL("update cart_product set payNum=? where userId=? and sellerID=? and skuID=?",
				new Object[] { qty, userId, sellerID, skuID });
		db.close();
	}
}
