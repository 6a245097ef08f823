/*
 * Holds cart rows and cart totals in public static fields that every caller shares.
 */
package com.jalmetec.taobaoprogect.util;

import java.util.ArrayList;
import java.util.HashMap;

public class Data {
	public static int arrayList_cart_id=0;
	public static ArrayList<HashMap<String,Object>> arrayList_cart=new ArrayList<HashMap<String,Object>>();
	public static double Allprice_cart=0,hjprice_cart=0,yhprice_cart = 0;
}
