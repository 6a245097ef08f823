/*
 * Implements the product DAO over a database handle the caller supplies. Insertion writes one
 * parameterized row into productinfo per product and then closes the handle. getProductList also
 * closes it and returns an empty list, findByType returns null, and searchProductList returns an
 * empty list.
 */
package com.jalmetec.taobaoprogect.impl;

import android.database.sqlite.SQLiteDatabase;

import com.jalmetec.taobaoprogect.dao.ProductInfoDAO;
import com.jalmetec.taobaoprogect.entity.ProductInfo;

import java.util.ArrayList;
import java.util.List;

public class ProdcutHelperUtile implements ProductInfoDAO {

    @Override
    public void insertProduct(SQLiteDatabase db, List<ProductInfo> proiducts) {
        for (ProductInfo product : proiducts) {
            // The id, productName and type columns are filled from userId, itemName and itemSpec.
            db.execSQL("insert into productinfo(id,imageUrl,productName,price, number, type) values(?,?,?,?,?,?)",
                    new Object[]{product.getUserId(),product.getImageUrl(),product.getItemName(),product.getPrice(),product.getNumber(),product.getItemSpec()});
        }
        db.close();
    }

    @Override
    public List<ProductInfo> getProductList(SQLiteDatabase db) {
        List<ProductInfo> list = new ArrayList<ProductInfo>();
        db.close();
        return list;
    }

    @Override
    public ProductInfo findByType(SQLiteDatabase db, String type) {
        return null;
    }



    @Override
    public List<ProductInfo> searchProductList(SQLiteDatabase db, String type) {
        List<ProductInfo> list = new ArrayList<ProductInfo>();
        return list;
    }
}
