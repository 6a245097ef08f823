/*
 * Opens the SQLite database "wjbl" at schema version 2 through SQLiteOpenHelper. SQLiteOpenHelper
 * calls onCreate on first open and onUpgrade when it finds an older version. onCreate builds the
 * user, product and cart tables with IF NOT EXISTS. onUpgrade replays every version step above
 * oldVersion through AlterSqlforUpdate.
 */
package com.jalmetec.taobaoprogect.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalmetec.taobaoprogect.View.BabyPopWindow;

import java.util.Locale;

/**
 * 创建数据库
 *
 */
public class MyDatabase extends SQLiteOpenHelper {

	private static String dbname = "wjbl";
	/**
	 * Raising this makes onUpgrade run for existing databases, and each new value needs its own
	 * case in AlterSqlforUpdate.
	 */
	private static int version = 2;

	public MyDatabase(Context context) {
		super(context, dbname, null, version);

	}

	public MyDatabase(BabyPopWindow babyPopWindow) {
		super(null, dbname, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// Sets the locale used for LOCALIZED collation on this connection.
		db.setLocale(Locale.CHINESE);

		// 创建用户表
		db.execSQL("CREATE TABLE IF NOT EXISTS userInfo" +
				"(_id int(20) ," +
				"username varchar(30)," +
				"password varchar(30)," +
				"phoneNum varchar(30)," +
				"status varchar(30)," +
				"cartID varchar(30)" + ")");

		//创建产品表
		db.execSQL("CREATE TABLE IF NOT EXISTS productInfo(" +
				"_id int(20) ,"+
				"id  int(20)," +
				"imageUrl varchar(30)," +
				"productName varchar(30)," +
				"price decimal(10,4)," +
				"number int(20)," +
				"type varchar(30)" + ")");

		//创建购物车表
		db.execSQL("CREATE TABLE IF NOT EXISTS cart_product(" +
				"userId int(20) ,"+
				"skuID varchar(60) ," +
				"sellerID varchar(60) ," +
				"itemCode  varchar(60)," +
				"itemName  varchar(60)," +
				"itemspec  varchar(90)," +
				"savePath  varchar(90)," +
				"productID varchar(30)," +
				"payNum  int(20)," +
				"unitName varchar(15)," +
				"Price  decimal(10,1)," +
				"isUp  varchar(30)," +
				"isenabled  varchar(30)" + ")");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// One step per version, applied in ascending order, so a version-1 database receives only
		// the version-2 change. A version with no case does nothing.
		for(int updateVersion = oldVersion+1; updateVersion <= newVersion;updateVersion++){
			AlterSqlforUpdate(db, updateVersion);
		}
	}

	private static void AlterSqlforUpdate(SQLiteDatabase db, int VersionNum){
		if(VersionNum==2){
			// cart_product built by onCreate already has unitName, so this ALTER is only needed
			// for databases created before version 2.
			db.execSQL(" alter table cart_product add unitName varchar(15)");
		}
	}
}
