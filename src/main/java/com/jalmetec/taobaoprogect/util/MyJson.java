/*
 * Turns JSON text from the shop's server into the app's entity objects. Each public method takes
 * one JSON string, parses it with org.json and copies named keys into new model objects. Nested
 * lists are read with getString and parsed again with a new JSONArray or JSONObject. The methods
 * share no state and can be called in any order. Each method catches only JSONException, prints it
 * and returns what it has built so far: null in most methods when the outer text fails to parse,
 * and a partly filled result when a later key is missing; NumberFormatException from
 * Integer.parseInt or Double.parseDouble is not caught.
 */
package com.jalmetec.taobaoprogect.util;

import com.jalmetec.taobaoprogect.entity.CartDetailModel;
import com.jalmetec.taobaoprogect.entity.CartGiftModel;
import com.jalmetec.taobaoprogect.entity.CartPRMModel;
import com.jalmetec.taobaoprogect.entity.CartToOrderModel;
import com.jalmetec.taobaoprogect.entity.HomePage5PicsModel;
import com.jalmetec.taobaoprogect.entity.HomePageInfoModel;
import com.jalmetec.taobaoprogect.entity.HouseMobileModel;
import com.jalmetec.taobaoprogect.entity.ItemDetailModel;
import com.jalmetec.taobaoprogect.entity.ItemDetailPRMModel;
import com.jalmetec.taobaoprogect.entity.ItemDetailSelectListModel;
import com.jalmetec.taobaoprogect.entity.OrderConfirmModel;
import com.jalmetec.taobaoprogect.entity.OrderListDetailModel;
import com.jalmetec.taobaoprogect.entity.PRMGiftModel;
import com.jalmetec.taobaoprogect.entity.PrmInfoReturnBean;
import com.jalmetec.taobaoprogect.entity.SalOrderDetailModel;
import com.jalmetec.taobaoprogect.entity.SellerItemCommentBean;
import com.jalmetec.taobaoprogect.entity.SellerItemCommentReplyBean;
import com.jalmetec.taobaoprogect.entity.SellerMainDefineBean;
import com.jalmetec.taobaoprogect.entity.SelleridStoreDefineMobileModel;
import com.jalmetec.taobaoprogect.entity.ShoppingCartSearchBean;
import com.jalmetec.taobaoprogect.entity.SkuDataModel;
import com.jalmetec.taobaoprogect.entity.UserBindRecListBean;
import com.jalmetec.taobaoprogect.entity.UserItemFavoritesBean;
import com.jalmetec.taobaoprogect.entity.itemModel;
import com.jalmetec.taobaoprogect.entity.itemTypeModel;
import com.jalmetec.taobaoprogect.entity.otherItemTypeModel;
import com.jalmetec.taobaoprogect.fragment.CartHeadModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields and declares no constructor, so callers create it with new MyJson() and can reuse
 * one instance for every parser below.
 */
public class MyJson {
	
	/**
	 * Parses a JSON array of item categories into itemTypeModel objects, each carrying its
	 * sub-categories. The list exists only once the outer text parses, so unparsable input returns
	 * null; a missing key in element i returns the i categories already added.
	 */
	public List<itemTypeModel> getItemTypeList(String value){
		List<itemTypeModel> list = null;
		try {
			// Text that is not a JSON array throws here before the list is created, which is why
			// the method can return null.
			JSONArray jay = new JSONArray(value);
			list = new ArrayList<itemTypeModel>();
			for (int i = 0; i < jay.length(); i++) {
				JSONObject job = jay.getJSONObject(i);
				itemTypeModel info = new itemTypeModel();
				info.setSellerID(job.getString("sellerID"));
				info.setTypeCode(job.getString("typeCode"));
				info.setTypeName(job.getString("typeName"));
				info.setParentTypeCode(job.getString("parentTypeCode"));
				// The child list is fetched as text and parsed again, so getString must give array
				// text for this key; an absent key throws JSONException and ends the whole parse,
				// not just this category.
				String otherTypeModelList = job.getString("otherTypeModelList");
				List<otherItemTypeModel> otherTypeList = new ArrayList<otherItemTypeModel>();
				JSONArray otherArray = new JSONArray(otherTypeModelList);
				// Builds a leading child that stands for the parent itself: its name is the fixed
				// label 全部, its code is the parent's own typeCode, and no parentTypeCode is set.
				// For a parent with two children the stored list holds three entries, with this
				// one at index 0.
				otherItemTypeModel model0 = new otherItemTypeModel();
				model0.setTypeName("全部");
				model0.setTypeCode(job.getString("typeCode"));
				// The list is still empty, so add(0, …) simply puts this entry first; the real
				// children are appended after it in server order.
				otherTypeList.add(0, model0);
				// An empty child array "[]" still leaves the list holding the leading entry, so
				// every returned category has at least one sub-type.
				for (int j = 0; j < otherArray.length(); j++) {
					JSONObject otherjob = otherArray.getJSONObject(j);
					otherItemTypeModel model = new otherItemTypeModel();
					model.setTypeCode(otherjob.getString("typeCode"));
					model.setTypeName(otherjob.getString("typeName"));
					model.setParentTypeCode(otherjob.getString("parentTypeCode"));
					otherTypeList.add(model);
				}
				info.setOtherTypeModelList(otherTypeList);
				list.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Parses a JSON array of product summaries into itemModel objects. Most keys are copied as
	 * text. The four guarded fields further down are set only when their text is non-empty, so an
	 * empty value leaves whatever default itemModel gives that field.
	 */
	public List<itemModel> getItemList(String value){
		List<itemModel> list = null;
		try {
			JSONArray jay = new JSONArray(value);
			list = new ArrayList<itemModel>();
			for (int i = 0; i < jay.length(); i++) {
				JSONObject job = jay.getJSONObject(i);
				itemModel info = new itemModel();
				info.setSellerID(job.getString("sellerID"));
				info.setItemCode(job.getString("itemCode"));
				info.setSkuID(job.getString("skuID"));
				info.setItemName(job.getString("itemName"));
				info.setItemtypecode(job.getString("itemtypecode"));
				// totalSales is read as text and converted with Integer.parseInt: "37" gives 37,
				// but "" or "37.0" throws NumberFormatException. That exception passes the
				// JSONException handler, so the caller gets no list at all.
				info.setTotalSales(Integer.parseInt(job.getString("totalSales")));
				info.setSavePath(job.getString("savePath"));
				info.setGoodPicName(job.getString("goodPicName"));
				info.setIsenabled(job.getString("isenabled"));
				info.setItemspec(job.getString("itemspec"));
				info.setIsShare(job.getString("isShare"));
				info.setIslimitedsale(job.getString("islimitedsale"));
				info.setPrmComp(job.getString("prmComp"));
				info.setPrmCut(job.getString("prmCut"));
				info.setPrmMem(job.getString("prmMem"));
				info.setPrmTime(job.getString("prmTime"));
				info.setPrmZhenPin(job.getString("prmZhenPin"));
				info.setTotalSalesNum(job.getString("totalSalesNum"));
				// getString throws rather than returning null for a missing key, so each of these
				// guards in practice tests only for empty text; the key must still be present or
				// the element fails.
				if(job.getString("schemeDesc") != null && !(job.getString("schemeDesc").equals(""))){
					info.setSchemeDesc(job.getString("schemeDesc"));
				}
				if(job.getString("goodSellPrice") != null && !(job.getString("goodSellPrice").equals(""))){
					// getDouble also converts numeric text, so "19.9" stored as a string becomes
					// 19.9. Non-numeric text throws JSONException and stops the loop, and the
					// items parsed so far are returned.
					info.setGoodSellPrice(job.getDouble("goodSellPrice"));
				}
				if(job.getString("prmPrice") != null && !(job.getString("prmPrice").equals(""))){
					info.setPrmPrice(job.getDouble("prmPrice"));
				}
				if(job.getString("skuPrice") != null && !(job.getString("skuPrice").equals(""))){
					info.setSkuPrice(job.getDouble("skuPrice"));
				}
				list.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Parses the user's saved delivery addresses into UserBindRecListBean objects, one per array
	 * element and in server order. The default-address flag and seqno are copied as text without
	 * being interpreted.
	 */
	public List<UserBindRecListBean> getUserRecList(String value){
		List<UserBindRecListBean> list = null;
		try {
			JSONArray jay = new JSONArray(value);
			list = new ArrayList<UserBindRecListBean>();
			for (int i = 0; i < jay.length(); i++) {
				JSONObject job = jay.getJSONObject(i);
				UserBindRecListBean info = new UserBindRecListBean();
				info.setAddress(job.getString("address"));
				info.setCityname(job.getString("cityname"));
				info.setCountyname(job.getString("countyname"));
				info.setProvincename(job.getString("provincename"));
				info.setIsdefaultadd(job.getString("isdefaultadd"));
				info.setRecname(job.getString("recname"));
				info.setTelephone(job.getString("telephone"));
				info.setSeqno(job.getString("seqno"));
                list.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Parses the cart lines returned after adding to the cart. Quantity and prices are read with
	 * getInt or getDouble. Each line also holds two nested lists, gifts and promotions, and each
	 * is parsed from text into its own model list before the line is appended.
	 */
	public List<CartDetailModel> getAddCart(String value){
		List<CartDetailModel> list = null;
		try {
			JSONArray jay = new JSONArray(value);
			list = new ArrayList<>();
			for (int i = 0; i < jay.length(); i++) {
				JSONObject job = jay.getJSONObject(i);
				CartDetailModel info = new CartDetailModel();
				info.setSellerID(job.getString("sellerID"));
				info.setItemCode(job.getString("itemCode"));
				info.setSkuID(job.getString("skuID"));
				info.setItemName(job.getString("itemName"));
                // getInt throws JSONException when the value is absent or not numeric, which ends
                // the parse and returns the lines collected before this one.
                info.setOrderQty(job.getInt("orderQty"));
                info.setGoodPrice(job.getDouble("goodPrice"));
                info.setItemSpec(job.getString("itemSpec"));
                info.setAttributeDesc(job.getString("attributeDesc"));
				info.setGoodSellPrice(job.getDouble("goodSellPrice"));
				info.setItemTypeCode(job.getString("itemTypeCode"));
				info.setSavePath(job.getString("savePath"));
				info.setGoodPicName(job.getString("goodPicName"));
                info.setPrmPrice(job.getDouble("prmPrice"));
				info.setUserID(job.getString("userID"));
                info.setUnitName(job.getString("unitName"));
                info.setSkuSum(job.getDouble("skuSum"));
                // Gifts are parsed before promotions. A missing gift key therefore aborts this
                // line before its promotions are read, and the line is not added.
                String giftList = job.getString("giftList");
                List<CartGiftModel> giftModels = new ArrayList<>();
                // An empty array "[]" gives an empty gift list that is not null, so every returned
                // line has a gift list attached.
                JSONArray giftArray = new JSONArray(giftList);
                for (int k = 0; k < giftArray.length(); k++) {
                    JSONObject othjob = giftArray.getJSONObject(k);
                    CartGiftModel model = new CartGiftModel();
                    model.setGiftItemName(othjob.getString("giftItemName"));
                    model.setGiftCount(othjob.getString("giftCount"));
                    model.setGiftSkuCode(othjob.getString("giftSkuCode"));
                    model.setLevelCode(othjob.getString("levelCode"));
                    model.setSchemecode(othjob.getString("schemecode"));
                    giftModels.add(model);
                }
                info.setGiftList(giftModels);
                String prmList = job.getString("prmList");
                List<CartPRMModel> prmModels = new ArrayList<>();
                // Each promotion record mixes numbers and text: cutvalue, skusumarr and
                // discountamt go through getDouble, while other amounts such as skuprice and
                // skusumamt stay as text.
                JSONArray otherArray = new JSONArray(prmList);
                for (int k = 0; k < otherArray.length(); k++) {
                    JSONObject othjob = otherArray.getJSONObject(k);
                    CartPRMModel model = new CartPRMModel();
                    model.setPrmcode(othjob.getString("prmcode"));
                    model.setCutvalue(othjob.getDouble("cutvalue"));
                    model.setIsshare(othjob.getString("isshare"));
                    model.setPrmcode(othjob.getString("prmcode"));
                    model.setPrmcomp(othjob.getString("prmcomp"));
                    model.setPrmcompcode(othjob.getString("prmcompcode"));
                    model.setPrmcut(othjob.getString("prmcut"));
                    model.setPrmcutcode(othjob.getString("prmcutcode"));
                    model.setPrmdesc(othjob.getString("prmdesc"));
                    model.setPrmjifen(othjob.getString("prmjifen"));
                    model.setPrmlevel(othjob.getString("prmlevel"));
                    model.setPrmmem(othjob.getString("prmmem"));
                    model.setPrmpage(othjob.getString("prmpage"));
                    model.setPrmticket(othjob.getString("prmticket"));
                    model.setPrmtime(othjob.getString("prmtime"));
                    model.setPrmtype(othjob.getString("prmtype"));
                    model.setPrmtypecode(othjob.getString("prmtypecode"));
                    model.setPrmzhenpin(othjob.getString("prmzhenpin"));
                    model.setSellerid(othjob.getString("sellerid"));
                    model.setSkucode(othjob.getString("skucode"));
                    model.setSkucutji(othjob.getString("skucutji"));
                    model.setSkuprice(othjob.getString("skuprice"));
                    model.setSkusumamt(othjob.getString("skusumamt"));
                    model.setSkusumarr(othjob.getDouble("skusumarr"));
                    model.setDiscountamt(othjob.getDouble("discountamt"));
                    prmModels.add(model);
                }
                info.setPrmList(prmModels);
                // The line is appended only after both nested lists are attached, so every line in
                // the result has its gift and promotion lists set.
                list.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Parses the cart view. Each outer element is a group with three totals (cutAMTSUM, payAMTSUM,
	 * skuAMTSUM) and a cartDetailList whose lines use the same layout as getAddCart, gifts and
	 * promotions included.
	 */
	public List<CartHeadModel> getQueryCart(String value){
		List<CartHeadModel> list = null;
		try {
			// String values such as itemName or itemSpec keep their inner spaces. A null value
			// throws NullPointerException here, which the JSONException handler does not catch.
			JSONArray jay = new JSONArray(value.toString());
			// Prints the whole parsed array to standard output on every call, before any field is
			// read.
			System.out.println("===================" + jay);
			list = new ArrayList<>();
			for (int i = 0; i < jay.length(); i++) {
                JSONObject job = jay.getJSONObject(i);
                CartHeadModel ch = new CartHeadModel();
                // The three group totals are taken as the server sends them; none of them is
                // recomputed from the detail lines below.
                ch.setCutAMTSUM(job.getDouble("cutAMTSUM"));
                ch.setPayAMTSUM(job.getDouble("payAMTSUM"));
                ch.setSkuAMTSUM(job.getDouble("skuAMTSUM"));
                String cartDetailList = job.getString("cartDetailList");
                List<CartDetailModel> cartDetails = new ArrayList<>();
                // Detail lines are parsed from the text of cartDetailList; an empty array gives a
                // group with an empty, non-null detail list.
                JSONArray cartDetailArray = new JSONArray(cartDetailList);
                for (int j = 0; j < cartDetailArray.length(); j++) {
                    JSONObject jobs = cartDetailArray.getJSONObject(j);
                    CartDetailModel info = new CartDetailModel();
                    info.setSellerID(jobs.getString("sellerID"));
                    info.setItemCode(jobs.getString("itemCode"));
                    info.setSkuID(jobs.getString("skuID"));
                    info.setItemName(jobs.getString("itemName"));
                    info.setOrderQty(jobs.getInt("orderQty"));
                    info.setGoodPrice(jobs.getDouble("goodPrice"));
                    info.setItemSpec(jobs.getString("itemSpec"));
                    info.setAttributeDesc(jobs.getString("attributeDesc"));
                    info.setGoodSellPrice(jobs.getDouble("goodSellPrice"));
                    info.setItemTypeCode(jobs.getString("itemTypeCode"));
                    info.setSavePath(jobs.getString("savePath"));
                    info.setGoodPicName(jobs.getString("goodPicName"));
                    info.setPrmPrice(jobs.getDouble("prmPrice"));
                    info.setUserID(jobs.getString("userID"));
                    info.setUnitName(jobs.getString("unitName"));
                    info.setSkuSum(jobs.getDouble("skuSum"));
                    String giftList = jobs.getString("giftList");
                    List<CartGiftModel> giftModels = new ArrayList<>();
                    JSONArray giftArray = new JSONArray(giftList);
                    for (int k = 0; k < giftArray.length(); k++) {
                        JSONObject othjob = giftArray.getJSONObject(k);
                        CartGiftModel model = new CartGiftModel();
                        model.setGiftItemName(othjob.getString("giftItemName"));
                        model.setGiftCount(othjob.getString("giftCount"));
                        model.setGiftSkuCode(othjob.getString("giftSkuCode"));
                        model.setLevelCode(othjob.getString("levelCode"));
                        model.setSchemecode(othjob.getString("schemecode"));
                        giftModels.add(model);
                    }
                    info.setGiftList(giftModels);
                    String prmList = jobs.getString("prmList");
                    List<CartPRMModel> prmModels = new ArrayList<>();
                    JSONArray otherArray = new JSONArray(prmList);
                    for (int k = 0; k < otherArray.length(); k++) {
                        JSONObject othjob = otherArray.getJSONObject(k);
                        CartPRMModel model = new CartPRMModel();
                        model.setPrmcode(othjob.getString("prmcode"));
                        model.setCutvalue(othjob.getDouble("cutvalue"));
                        model.setIsshare(othjob.getString("isshare"));
                        model.setPrmcode(othjob.getString("prmcode"));
                        model.setPrmcomp(othjob.getString("prmcomp"));
                        model.setPrmcompcode(othjob.getString("prmcompcode"));
                        model.setPrmcut(othjob.getString("prmcut"));
                        model.setPrmcutcode(othjob.getString("prmcutcode"));
                        model.setPrmdesc(othjob.getString("prmdesc"));
                        model.setPrmjifen(othjob.getString("prmjifen"));
                        model.setPrmlevel(othjob.getString("prmlevel"));
                        model.setPrmmem(othjob.getString("prmmem"));
                        model.setPrmpage(othjob.getString("prmpage"));
                        model.setPrmticket(othjob.getString("prmticket"));
                        model.setPrmtime(othjob.getString("prmtime"));
                        model.setPrmtype(othjob.getString("prmtype"));
                        model.setPrmtypecode(othjob.getString("prmtypecode"));
                        model.setPrmzhenpin(othjob.getString("prmzhenpin"));
                        model.setSellerid(othjob.getString("sellerid"));
                        model.setSkucode(othjob.getString("skucode"));
                        model.setSkucutji(othjob.getString("skucutji"));
                        model.setSkuprice(othjob.getString("skuprice"));
                        model.setSkusumamt(othjob.getString("skusumamt"));
                        model.setSkusumarr(othjob.getDouble("skusumarr"));
                        model.setDiscountamt(othjob.getDouble("discountamt"));
                        prmModels.add(model);
                    }
                    info.setPrmList(prmModels);
                    // A detail line joins its group only after its gift and promotion lists are
                    // parsed. A failure inside any nested list drops that line, its group and
                    // every later group, while groups already added are returned.
                    cartDetails.add(info);
                }
                ch.setCartDetailList(cartDetails);
                list.add(ch);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Parses the cart returned after a quantity edit. The layout matches getQueryCart, except that
	 * detail lines carry no gift list and promotions have no discountamt, so those fields stay
	 * unset on models built here.
	 */
	public List<CartHeadModel> editInvCart(String value){
		List<CartHeadModel> list = null;
		try {
			// As in getQueryCart, a null value throws NullPointerException past the handler.
            JSONArray jay = new JSONArray(value.toString());
			System.out.println("===================" + jay);
			list = new ArrayList<CartHeadModel>();
			for (int i = 0; i < jay.length(); i++) {
				JSONObject job = jay.getJSONObject(i);
				CartHeadModel ch = new CartHeadModel();
				ch.setCutAMTSUM(job.getDouble("cutAMTSUM"));
                ch.setPayAMTSUM(job.getDouble("payAMTSUM"));
                ch.setSkuAMTSUM(job.getDouble("skuAMTSUM"));
                String cartDetailList = job.getString("cartDetailList");
                List<CartDetailModel> cartDetails = new ArrayList<CartDetailModel>();
                JSONArray cartDetailArray = new JSONArray(cartDetailList);
                for (int j = 0; j < cartDetailArray.length(); j++) {
                    JSONObject jobs = cartDetailArray.getJSONObject(j);
                    CartDetailModel info = new CartDetailModel();
                    info.setSellerID(jobs.getString("sellerID"));
                    info.setItemCode(jobs.getString("itemCode"));
                    info.setSkuID(jobs.getString("skuID"));
                    info.setItemName(jobs.getString("itemName"));
                    info.setOrderQty(jobs.getInt("orderQty"));
                    info.setGoodPrice(jobs.getDouble("goodPrice"));
                    info.setItemSpec(jobs.getString("itemSpec"));
                    info.setAttributeDesc(jobs.getString("attributeDesc"));
                    info.setGoodSellPrice(jobs.getDouble("goodSellPrice"));
                    info.setItemTypeCode(jobs.getString("itemTypeCode"));
                    info.setSavePath(jobs.getString("savePath"));
                    info.setGoodPicName(jobs.getString("goodPicName"));
                    info.setPrmPrice(jobs.getDouble("prmPrice"));
                    info.setUserID(jobs.getString("userID"));
                    info.setUnitName(jobs.getString("unitName"));
                    info.setSkuSum(jobs.getDouble("skuSum"));
                    // Only the promotion list is read for each line, so a giftList key in the
                    // input is ignored by this method.
                    String prmList = jobs.getString("prmList");
                    List<CartPRMModel> prmModels = new ArrayList<CartPRMModel>();
                    JSONArray otherArray = new JSONArray(prmList);
                    for (int s = 0; s < otherArray.length(); s++) {
                        JSONObject othjob = otherArray.getJSONObject(s);
                        CartPRMModel model = new CartPRMModel();
                        model.setPrmcode(othjob.getString("prmcode"));
                        model.setCutvalue(othjob.getDouble("cutvalue"));
                        model.setIsshare(othjob.getString("isshare"));
                        model.setPrmcode(othjob.getString("prmcode"));
                        model.setPrmcomp(othjob.getString("prmcomp"));
                        model.setPrmcompcode(othjob.getString("prmcompcode"));
                        model.setPrmcut(othjob.getString("prmcut"));
                        model.setPrmcutcode(othjob.getString("prmcutcode"));
                        model.setPrmdesc(othjob.getString("prmdesc"));
                        model.setPrmjifen(othjob.getString("prmjifen"));
                        model.setPrmlevel(othjob.getString("prmlevel"));
                        model.setPrmmem(othjob.getString("prmmem"));
                        model.setPrmpage(othjob.getString("prmpage"));
                        model.setPrmticket(othjob.getString("prmticket"));
                        model.setPrmtime(othjob.getString("prmtime"));
                        model.setPrmtype(othjob.getString("prmtype"));
                        model.setPrmtypecode(othjob.getString("prmtypecode"));
                        model.setPrmzhenpin(othjob.getString("prmzhenpin"));
                        model.setSellerid(othjob.getString("sellerid"));
                        model.setSkucode(othjob.getString("skucode"));
                        model.setSkucutji(othjob.getString("skucutji"));
                        model.setSkuprice(othjob.getString("skuprice"));
                        model.setSkusumamt(othjob.getString("skusumamt"));
                        model.setSkusumarr(othjob.getDouble("skusumarr"));
                        prmModels.add(model);
                    }
                    // Each line gets its promotion list before it joins the group, and the group
                    // is added only after all its lines, so a failure drops the whole current
                    // group.
                    info.setPrmList(prmModels);
                    cartDetails.add(info);
                }
                ch.setCartDetailList(cartDetails);
                list.add(ch);
            }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Parses store definitions into SelleridStoreDefineMobileModel objects. Latitude, longitude
	 * and coverage range are kept as text, both for the store and for each entry of its houselist,
	 * which is parsed from text into HouseMobileModel objects.
	 */
	public List<SelleridStoreDefineMobileModel> getStoreInfo(String value){
		List<SelleridStoreDefineMobileModel> list = null;
		try {
			JSONArray jay = new JSONArray(value);
			list = new ArrayList<SelleridStoreDefineMobileModel>();
			for (int i = 0; i < jay.length(); i++) {
				JSONObject job = jay.getJSONObject(i);
				SelleridStoreDefineMobileModel info = new SelleridStoreDefineMobileModel();
				info.setCoverrange(job.getString("coverrange"));
				info.setLatitude(job.getString("latitude"));
				info.setLongitude(job.getString("longitude"));
				info.setSellerid(job.getString("sellerid"));
				info.setStorecode(job.getString("storecode"));
				info.setStorename(job.getString("storename"));
				// The key is the lower-case houselist; a response that spells it another way
				// throws JSONException, and only the stores before this one are returned.
				String houseListJson = job.getString("houselist");
				List<HouseMobileModel> houseModels = new ArrayList<HouseMobileModel>();
				JSONArray otherArray = new JSONArray(houseListJson);
				for (int j = 0; j < otherArray.length(); j++) {
					JSONObject otherjob = otherArray.getJSONObject(j);
					HouseMobileModel model = new HouseMobileModel();
					model.setCoverrange(otherjob.getString("coverrange"));
					model.setHousecode(otherjob.getString("housecode"));
					model.setHousename(otherjob.getString("housename"));
					model.setLatitude(otherjob.getString("latitude"));
					model.setLongitude(otherjob.getString("longitude"));
					houseModels.add(model);
				}
				info.setHouselist(houseModels);
				list.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Parses a list of sellers into SellerMainDefineBean objects, one per array element, with
	 * contact, region, business and status fields copied as text.
	 */
	public List<SellerMainDefineBean> getMoreSupplier(String value){
		List<SellerMainDefineBean> list = null;
		try {
			JSONArray jay = new JSONArray(value);
			list = new ArrayList<SellerMainDefineBean>();
			for (int i = 0; i < jay.length(); i++) {
				JSONObject job = jay.getJSONObject(i);
				SellerMainDefineBean info = new SellerMainDefineBean();
				info.setSellerid(job.getString("sellerid"));
				info.setSellername(job.getString("sellername"));
				info.setEnterprisecode(job.getString("enterprisecode"));
				info.setEnterprisename(job.getString("enterprisename"));
				info.setMobilephone(job.getString("mobilephone"));
				info.setTelephone(job.getString("telephone"));
				info.setEmail(job.getString("email"));
				// province and provincename both take the provincename value, city and cityname
				// both take cityname, and county takes countyname, so each pair ends up holding
				// the same text.
				info.setProvince(job.getString("provincename"));
				info.setCity(job.getString("cityname"));
				info.setCounty(job.getString("countyname"));
				info.setProvincename(job.getString("provincename"));
				info.setCityname(job.getString("cityname"));
				info.setHqlocation(job.getString("hqlocation"));
				info.setIsenabled(job.getString("isenabled"));
				info.setIsenableddesc(job.getString("isenableddesc"));
				info.setIsallcitysell(job.getString("isallcitysell"));
				// sendamt and freightamt are read as text and converted with Double.parseDouble,
				// which trims surrounding whitespace: " 15 " gives 15.0. Empty or non-numeric text
				// throws NumberFormatException, which passes the JSONException handler and reaches
				// the caller.
				info.setSendamt(Double.parseDouble(job.getString("sendamt")));
				info.setFreightamt(Double.parseDouble(job.getString("freightamt")));
				info.setRemark(job.getString("remark"));
				info.setBusinesstype(job.getString("businesstype"));
				info.setBusinessname(job.getString("businessname"));
				info.setShopdata(job.getString("shopdata"));
				info.setDetail(job.getString("detail"));
				list.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Parses order headers into OrderListDetailModel objects. billamt is read as a double, while
	 * billdiscountamt and the other header fields stay as text. Each header's orderGsList is
	 * parsed into goods lines before the header is added.
	 */
	public List<OrderListDetailModel> getOrderInfo(String value){
		List<OrderListDetailModel> list = null;
		try {
			JSONArray jay = new JSONArray(value);
			list = new ArrayList<OrderListDetailModel>();
			for (int i = 0; i < jay.length(); i++) {
				JSONObject job = jay.getJSONObject(i);
				OrderListDetailModel info = new OrderListDetailModel();
				info.setCt(job.getString("ct"));
				info.setBillamt(job.getDouble("billamt"));
				info.setBilldata(job.getString("billdata"));
				info.setBilldiscountamt(job.getString("billdiscountamt"));
				info.setBillno(job.getString("billno"));
				info.setBillsource(job.getString("billsource"));
				info.setBillstatus(job.getString("billstatus"));
				info.setDcstorecode(job.getString("dcstorecode"));
				info.setEnterdata(job.getString("enterdata"));
				info.setIseval(job.getString("iseval"));
				info.setIsreceipt(job.getString("isreceipt"));
				info.setIssend(job.getString("issend"));
				info.setIsziti(job.getString("isziti"));
				info.setRecaddress(job.getString("recaddress"));
			
				// Goods lines keep every value as text, amounts and quantities included, so any
				// arithmetic on amt, itemprice or itemqty needs its own conversion.
				String orderGsList = job.getString("orderGsList");
				List<SalOrderDetailModel> orderDetails = new ArrayList<SalOrderDetailModel>();
				JSONArray otherArray = new JSONArray(orderGsList);
				for (int j = 0; j < otherArray.length(); j++) {
					JSONObject otherjob = otherArray.getJSONObject(j);
					SalOrderDetailModel model = new SalOrderDetailModel();
					model.setAmt(otherjob.getString("amt"));
					model.setAttridesc(otherjob.getString("attridesc"));
					model.setBillno(otherjob.getString("billno"));
					model.setIszenpin(otherjob.getString("iszenpin"));
					model.setItemprice(otherjob.getString("itemprice"));
					model.setItemcode(otherjob.getString("itemcode"));
					model.setItemname(otherjob.getString("itemname"));
					model.setItemqty(otherjob.getString("itemqty"));
					model.setItemspec(otherjob.getString("itemspec"));
					model.setItemtypecode(otherjob.getString("itemtypecode"));
					model.setItemtypename(otherjob.getString("itemtypename"));
					model.setPacklist(otherjob.getString("packlist"));
					model.setPrmschemeno(otherjob.getString("prmschemeno"));
					model.setRecjifen(otherjob.getString("recjifen"));
					model.setSalunitcode(otherjob.getString("salunitcode"));
					model.setSeqno(otherjob.getString("seqno"));
					model.setSkuid(otherjob.getString("skuid"));
					model.setTheirgoods(otherjob.getString("theirgoods"));
					model.setUnitname(otherjob.getString("unitname"));
					model.setSavePath(otherjob.getString("savePath"));
					model.setGoodPicName(otherjob.getString("goodPicName"));
					model.setIseval(otherjob.getString("iseval"));
					orderDetails.add(model);
				}
				// The header is added only after all its goods lines parse; one bad goods line
				// drops its order and every later order.
				info.setOrderGsList(orderDetails);
				
				list.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Parses product reviews into SellerItemCommentBean objects. Each element also repeats summary
	 * figures: center, heigh, low and count as text, centP, goodP and lowP as doubles. It carries
	 * paging values page, rows and rowId read as ints.
	 */
	public List<SellerItemCommentBean> getLeaveInfo(String value){
		List<SellerItemCommentBean> list = null;
		try {
			JSONArray jay = new JSONArray(value);
			list = new ArrayList<SellerItemCommentBean>();
			for (int i = 0; i < jay.length(); i++) {
				JSONObject job = jay.getJSONObject(i);
				SellerItemCommentBean info = new SellerItemCommentBean();
				info.setBillno(job.getString("billno"));
				info.setBuytime(job.getString("buytime"));
				info.setByreuserid(job.getString("byreuserid"));
				info.setCenter(job.getString("center"));
				info.setCentP(job.getDouble("centP"));
				info.setCmtcode(job.getString("cmtcode"));
				info.setCmtcontent(job.getString("cmtcontent"));
				info.setCmtscore(job.getString("cmtscore"));
				info.setCmttime(job.getString("cmttime"));
				info.setCount(job.getString("count"));
				info.setGoodP(job.getDouble("goodP"));
				info.setGrade(job.getString("grade"));
				info.setHeigh(job.getString("heigh"));
				info.setItemattri(job.getString("itemattri"));
				info.setItemcode(job.getString("itemcode"));
				info.setItemname(job.getString("itemname"));
				info.setLow(job.getString("low"));
				info.setLowP(job.getDouble("lowP"));
				info.setPage(job.getInt("page"));
				info.setPerc(job.getInt("perc"));
				info.setPicpath(job.getString("picpath"));
				info.setPicqty(job.getString("picqty"));
				info.setProvince(job.getString("province"));
				info.setRcount(job.getString("rcount"));
				info.setRecoutent(job.getString("recoutent"));
				info.setRetime(job.getString("retime"));
				info.setReuserid(job.getString("reuserid"));
				info.setRevqty(job.getString("revqty"));
				info.setRowId(job.getInt("rowId"));
				info.setRows(job.getInt("rows"));
				info.setSellerid(job.getString("sellerid"));
				info.setSeqno(job.getString("seqno"));
				info.setSkuid(job.getString("skuid"));
				info.setSourcetype(job.getString("sourcetype"));
				info.setSupportqty(job.getString("supportqty"));
				info.setUrl(job.getString("url"));
				info.setUserid(job.getString("userid"));
				info.setUsername(job.getString("username"));
				info.setVip(job.getString("vip"));
				// Replies are parsed into an ArrayList and attached to their review. A missing
				// reply key drops that review and every later one.
				String replyList = job.getString("replyList");
				ArrayList<SellerItemCommentReplyBean> replies = new ArrayList<SellerItemCommentReplyBean>();
				JSONArray otherArray = new JSONArray(replyList);
				for (int j = 0; j < otherArray.length(); j++) {
					JSONObject otherjob = otherArray.getJSONObject(j);
					SellerItemCommentReplyBean model = new SellerItemCommentReplyBean();
					model.setByreuserid(otherjob.getString("byreuserid"));
					model.setCmtcode(otherjob.getString("cmtcode"));
					model.setPage(otherjob.getInt("page"));
					model.setRecoutent(otherjob.getString("recoutent"));
					model.setRetime(otherjob.getString("retime"));
					model.setReuserid(otherjob.getString("reuserid"));
					model.setRowId(otherjob.getInt("rowId"));
					model.setRows(otherjob.getInt("rows"));
					model.setSeqno(otherjob.getString("seqno"));
					model.setUsername(otherjob.getString("username"));
					replies.add(model);
				}
				info.setReplyList(replies);
				
				list.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Parses one JSON object holding only the four count fields center, count, heigh and low;
	 * every other field of the bean keeps its default. Returns null when the text does not parse
	 * as an object, and a partly filled bean when a key is missing.
	 */
	public SellerItemCommentBean getLeaveNum(String value){
		SellerItemCommentBean info = null;
		try {
			JSONObject job = new JSONObject(value);
			info = new SellerItemCommentBean();
			info.setCenter(job.getString("center"));
			info.setCount(job.getString("count"));
			info.setHeigh(job.getString("heigh"));
			info.setLow(job.getString("low"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}
	
	/**
	 * Parses the checkout summary built from the cart: three totals read as doubles, the receiving
	 * addresses in recaddList, and the cart lines in itemCartList, where each line holds one
	 * nested prmInfoReturnBean object.
	 */
	public CartToOrderModel getCartToOrderModel(String value){
		CartToOrderModel info = null;
		try {
			JSONObject job = new JSONObject(value);
			// The model exists from here on, so a later failure returns it with only the fields
			// set before the failing key.
			info = new CartToOrderModel();
			info.setTotalPrice(job.getDouble("totalPrice"));
			info.setActualPrice(job.getDouble("actualPrice"));
			info.setDiscountPrice(job.getDouble("discountPrice"));
			// Addresses here also carry city and housename, which getUserRecList does not read,
			// although both methods fill the same bean type.
			String recaddList = job.getString("recaddList");
			List<UserBindRecListBean> recAddList = new ArrayList<UserBindRecListBean>();
			JSONArray otherArray = new JSONArray(recaddList);
			for (int j = 0; j < otherArray.length(); j++) {
				JSONObject otherjob = otherArray.getJSONObject(j);
				UserBindRecListBean model = new UserBindRecListBean();
				model.setAddress(otherjob.getString("address"));
				model.setProvincename(otherjob.getString("provincename"));
				model.setCityname(otherjob.getString("cityname"));
				model.setCountyname(otherjob.getString("countyname"));
				model.setIsdefaultadd(otherjob.getString("isdefaultadd"));
				model.setCity(otherjob.getString("city"));
				model.setHousename(otherjob.getString("housename"));
				model.setTelephone(otherjob.getString("telephone"));
				model.setRecname(otherjob.getString("recname"));
				model.setSeqno(otherjob.getString("seqno"));
				recAddList.add(model);
			}
			info.setRecaddList(recAddList);
			
			// Cart lines are parsed only after every address has succeeded, so a bad address
			// leaves itemCartList unset on the returned model.
			String itemCartList = job.getString("itemCartList");
			List<ShoppingCartSearchBean> cartModels = new ArrayList<ShoppingCartSearchBean>();
			JSONArray CartArray = new JSONArray(itemCartList);
			for (int j = 0; j < CartArray.length(); j++) {
				JSONObject cartjob = CartArray.getJSONObject(j);
				ShoppingCartSearchBean model = new ShoppingCartSearchBean();
				model.setSkuid(cartjob.getString("skuid"));
				model.setAttributedesc(cartjob.getString("attributedesc"));
				model.setBilldata(cartjob.getString("billdata"));
				model.setCartstatus(cartjob.getString("cartstatus"));
				model.setCount(cartjob.getString("count"));
				model.setEnddate(cartjob.getString("enddate"));
				model.setGoodprice(cartjob.getString("goodprice"));
				model.setGoodsdirstructure(cartjob.getString("goodsdirstructure"));
				model.setGoodPicName(cartjob.getString("goodPicName"));
				model.setItemcode(cartjob.getString("itemcode"));
				model.setItemname(cartjob.getString("itemname"));
				model.setOrderqty(cartjob.getString("orderqty"));
				model.setSkuid(cartjob.getString("skuid"));
				model.setUserid(cartjob.getString("userid"));
				model.setTotalprice(cartjob.getString("totalprice"));
				model.setZengpininfo(cartjob.getString("zengpininfo"));
				model.setSmalltotal(cartjob.getString("smalltotal"));
				// prmInfoReturnBean is a single object, not a list. It is fetched as text and
				// parsed with a new JSONObject, and only prmdesc, cutvalue and skuprice are
				// copied.
				String prmInfoReturnBean = cartjob.getString("prmInfoReturnBean");
				JSONObject prmInfoJob = new JSONObject(prmInfoReturnBean);
				PrmInfoReturnBean prmInfo = new PrmInfoReturnBean();
				prmInfo.setPrmdesc(prmInfoJob.getString("prmdesc"));
				prmInfo.setCutvalue(prmInfoJob.getDouble("cutvalue"));
				prmInfo.setSkuprice(prmInfoJob.getString("skuprice"));
				model.setPrmInfoReturnBean(prmInfo);
				cartModels.add(model);
			}
			info.setItemCartList(cartModels);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}
	
	/**
	 * Parses the response to a placed order into OrderConfirmModel. errors is copied as plain text
	 * and not checked here, so a response that reports an error still yields a filled model.
	 */
	public OrderConfirmModel getOrderConfirmModel(String value){
		OrderConfirmModel info = null;
		try {
			JSONObject job = new JSONObject(value);
			info = new OrderConfirmModel();
			info.setOrderNo(job.getString("orderNo"));
			info.setPayType(job.getString("payType"));
			info.setActualPrice(job.getDouble("actualPrice"));
			info.setSendType(job.getString("sendType"));
			info.setErrors(job.getString("errors"));
			info.setUserID(job.getString("userID"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}
	
	/**
	 * Parses one product's detail page in a fixed order: base fields and the three guarded prices,
	 * then promotions with their gifts, selectable variants, and hot items. A failure in a later
	 * list leaves the earlier ones attached and the later ones unset.
	 */
	public ItemDetailModel getItemDetail(String value){
		ItemDetailModel info = null;
		try {
			JSONObject job = new JSONObject(value);
			info = new ItemDetailModel();
			info.setSellerID(job.getString("sellerID"));
			info.setItemCode(job.getString("itemCode"));
			info.setSkuID(job.getString("skuID"));
			info.setItemName(job.getString("itemName"));
			info.setUnitName(job.getString("unitName"));
			info.setItemTypeCode(job.getString("itemTypeCode"));
			info.setSavePath(job.getString("savePath"));
			info.setGoodPicName(job.getString("goodPicName"));
			info.setIsEnabled(job.getString("isEnabled"));
			info.setItemSpec(job.getString("itemSpec"));
			info.setSellerName(job.getString("sellerName"));
			info.setIsFav(job.getString("isFav"));
			if(job.getString("goodSellPrice") != null && !(job.getString("goodSellPrice").equals(""))){
				info.setGoodSellPrice(job.getDouble("goodSellPrice"));
			}
			if(job.getString("prmPrice") != null && !(job.getString("prmPrice").equals(""))){
				info.setPrmPrice(job.getDouble("prmPrice"));
			}
			if(job.getString("skuPrice") != null && !(job.getString("skuPrice").equals(""))){
				info.setSkuPrice(job.getDouble("skuPrice"));
			}
			// infoHtml is stored as raw text; no markup is parsed or checked here.
			info.setInfoHtml(job.getString("infoHtml"));
			info.setPicNum(job.getString("picNum"));
			info.setIsShare(job.getString("isShare"));
			// Each promotion entry holds its own prmGiftModel array, which is parsed from text
			// into PRMGiftModel objects before the promotion is added.
			String prmModelJson = job.getString("itemDetailPRMModel");
			List<ItemDetailPRMModel> prmModels = new ArrayList<ItemDetailPRMModel>();
			JSONArray otherArray = new JSONArray(prmModelJson);
			for (int j = 0; j < otherArray.length(); j++) {
				JSONObject otherjob = otherArray.getJSONObject(j);
				ItemDetailPRMModel model = new ItemDetailPRMModel();
				model.setLevelCode(otherjob.getString("levelCode"));
				model.setPrmComp(otherjob.getString("prmComp"));
				model.setPrmCut(otherjob.getString("prmCut"));
				model.setPrmMem(otherjob.getString("prmMem"));
				model.setPrmTime(otherjob.getString("prmTime"));
				model.setSchemeCode(otherjob.getString("schemeCode"));
				String prmGiftJson = otherjob.getString("prmGiftModel");
				List<PRMGiftModel> giftList = new ArrayList<PRMGiftModel>();
				JSONArray giftArray = new JSONArray(prmGiftJson);
				for (int m = 0; m < giftArray.length(); m++) {
					JSONObject giftjob = giftArray.getJSONObject(m);
					PRMGiftModel giftmodel = new PRMGiftModel();
					giftmodel.setGiftItemName(giftjob.getString("giftItemName"));
					giftmodel.setGiftSkuCode(giftjob.getString("giftSkuCode"));
					giftmodel.setGiftCount(giftjob.getString("giftCount"));
					giftList.add(giftmodel);
				}
				model.setPrmGiftModel(giftList);
				prmModels.add(model);
			}
			info.setItemDetailPRMModel(prmModels);
			
			// Variants from selectListModel use the same mapping as getDetailList. goodPrice goes
			// through Double.parseDouble, so empty text throws NumberFormatException out of this
			// method.
			String selectListJson = job.getString("selectListModel");
			List<ItemDetailSelectListModel> detaillist = new ArrayList<ItemDetailSelectListModel>();
			JSONArray detailListArray = new JSONArray(selectListJson);
			for (int j = 0; j < detailListArray.length(); j++) {
				JSONObject otherjob = detailListArray.getJSONObject(j);
				ItemDetailSelectListModel model = new ItemDetailSelectListModel();
				model.setAttri(otherjob.getString("attri"));
				model.setSellerID(otherjob.getString("sellerID"));
				model.setItemCode(otherjob.getString("itemCode"));
				model.setSkuID(otherjob.getString("skuID"));
				model.setItemName(otherjob.getString("itemName"));
				model.setUnitName(otherjob.getString("unitName"));
				model.setSavePath(otherjob.getString("savePath"));
				model.setGoodPicName(otherjob.getString("goodPicName"));
				model.setIsEnabled(otherjob.getString("isEnabled"));
				model.setItemSpec(otherjob.getString("itemSpec"));
				model.setItemSpec(otherjob.getString("itemSpec"));
				model.setGoodPrice(Double.parseDouble(otherjob.getString("goodPrice")));
				model.setSalQty(otherjob.getString("salQty"));
				detaillist.add(model);
			}
			info.setSelectListModel(detaillist);
			
			// Hot items turn blank prices into zero before conversion instead of skipping them as
			// the guarded fields above do, so each hot item always has all three prices set.
			String hotItemListJson = job.getString("hotItemList");
			List<SkuDataModel> skuDataList = new ArrayList<SkuDataModel>();
			JSONArray SkuDataArray = new JSONArray(hotItemListJson);
			for (int j = 0; j < SkuDataArray.length(); j++) {
				JSONObject otherjob = SkuDataArray.getJSONObject(j);
				SkuDataModel model = new SkuDataModel();
				model.setAttri(otherjob.getString("attri"));
				model.setSellerID(otherjob.getString("sellerID"));
				model.setItemCode(otherjob.getString("itemCode"));
				model.setSkuID(otherjob.getString("skuID"));
				model.setItemName(otherjob.getString("itemName"));
				model.setUnitName(otherjob.getString("unitName"));
				model.setSavePath(otherjob.getString("savePath"));
				model.setIsenabled(otherjob.getString("isenabled"));
				model.setItemtypecode(otherjob.getString("itemtypecode"));
				model.setItemspec(otherjob.getString("itemspec"));
				model.setIsShare(otherjob.getString("isShare"));
				model.setGoodPicName(otherjob.getString("goodPicName"));
				String goodSellPrice = otherjob.getString("goodSellPrice");
				// trim() makes whitespace-only text count as blank: "  " becomes "0" and gives
				// 0.0. " 8.5 " is left as it is, and Double.parseDouble trims it to 8.5.
				// Non-numeric text still throws NumberFormatException.
				if(goodSellPrice.trim().equals("")){
					goodSellPrice="0";
				}
				model.setGoodSellPrice(Double.parseDouble(goodSellPrice));
				String skuPrice = otherjob.getString("skuPrice");
				if(skuPrice.trim().equals("")){
					skuPrice="0";
				}
				model.setSkuPrice(Double.parseDouble(skuPrice));
				String prmPrice = otherjob.getString("prmPrice");
				if(prmPrice.trim().equals("")){
					prmPrice="0";
				}
				model.setPrmPrice(Double.parseDouble(prmPrice));
				skuDataList.add(model);
			}
			info.setHotItemList(skuDataList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}
	
/**
 * Parses a bare JSON array of item variants into ItemDetailSelectListModel objects. The list is
 * created before parsing, so unparsable text returns an empty list rather than null, and a missing
 * key returns the variants read so far.
 */
public List<ItemDetailSelectListModel> getDetailList(String value){
		List<ItemDetailSelectListModel> info = null;
		try {
			info = new ArrayList<ItemDetailSelectListModel>();
			JSONArray detailListArray = new JSONArray(value);
			for (int j = 0; j < detailListArray.length(); j++) {
				JSONObject otherjob = detailListArray.getJSONObject(j);
				ItemDetailSelectListModel model = new ItemDetailSelectListModel();
				model.setAttri(otherjob.getString("attri"));
				model.setSellerID(otherjob.getString("sellerID"));
				model.setItemCode(otherjob.getString("itemCode"));
				model.setSkuID(otherjob.getString("skuID"));
				model.setItemName(otherjob.getString("itemName"));
				model.setUnitName(otherjob.getString("unitName"));
				model.setSavePath(otherjob.getString("savePath"));
				model.setGoodPicName(otherjob.getString("goodPicName"));
				model.setIsEnabled(otherjob.getString("isEnabled"));
				model.setItemSpec(otherjob.getString("itemSpec"));
				model.setItemSpec(otherjob.getString("itemSpec"));
				// goodPrice arrives as text: "12" becomes 12.0, and empty text throws
				// NumberFormatException out of this method.
				model.setGoodPrice(Double.parseDouble(otherjob.getString("goodPrice")));
				model.setSalQty(otherjob.getString("salQty"));
				info.add(model);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}
	
	/**
	 * Parses the home page payload: banner pictures from picsModelList, then four product lists
	 * (prmItemList, hotItemList, newItemList, customerLikeItemList) built with one shared field
	 * mapping. The model is created before parsing, so this method never returns null.
	 */
	public HomePageInfoModel getHomePic(String value) {
		HomePageInfoModel model = new HomePageInfoModel();
		try {
			JSONObject job = new JSONObject(value);

			List<HomePage5PicsModel> list = new ArrayList<HomePage5PicsModel>();
			// Each section's array is fetched as text and parsed again, so a missing section key
			// throws and stops every section after it.
			JSONArray jay = new JSONArray(job.getString("picsModelList"));
			for (int i = 0; i < jay.length(); i++) {
				JSONObject hpjob = jay.getJSONObject(i);
				HomePage5PicsModel hp = new HomePage5PicsModel();
				hp.setPath(hpjob.getString("path"));
				hp.setPicName(hpjob.getString("picName"));
				hp.setPicPath(hpjob.getString("picPath"));
				hp.setSellerID(hpjob.getString("sellerID"));
				hp.setUrl(hpjob.getString("url"));
				hp.setUserID(hpjob.getString("userID"));
				hp.setAdObject(hpjob.getString("adObject"));
				list.add(hp);
			}
			model.setPicsModelList(list);

			// Product sections read a subset of the itemModel fields that getItemList reads: no
			// sales totals or promotion flags, but isShare is kept.
			List<itemModel> prmlist = new ArrayList<itemModel>();
			JSONArray prmjay = new JSONArray(job.getString("prmItemList"));
			for (int i = 0; i < prmjay.length(); i++) {
				JSONObject hpjob = prmjay.getJSONObject(i);
				itemModel hp = new itemModel();
				hp.setSellerID(hpjob.getString("sellerID"));
				hp.setItemCode(hpjob.getString("itemCode"));
				hp.setSkuID(hpjob.getString("skuID"));
				hp.setItemName(hpjob.getString("itemName"));
				hp.setItemtypecode(hpjob.getString("itemtypecode"));
				hp.setSavePath(hpjob.getString("savePath"));
				hp.setGoodPicName(hpjob.getString("goodPicName"));
				hp.setIsenabled(hpjob.getString("isenabled"));
				hp.setItemspec(hpjob.getString("itemspec"));
				// As in getItemList, these four fields are set only for non-empty text, so an item
				// with an empty price keeps itemModel's default for it.
				if(hpjob.getString("schemeDesc") != null && !(hpjob.getString("schemeDesc").equals(""))){
					hp.setSchemeDesc(hpjob.getString("schemeDesc"));
				}
				if(hpjob.getString("goodSellPrice") != null && !(hpjob.getString("goodSellPrice").equals(""))){
					hp.setGoodSellPrice(hpjob.getDouble("goodSellPrice"));
				}
				if(hpjob.getString("prmPrice") != null && !(hpjob.getString("prmPrice").equals(""))){
					hp.setPrmPrice(hpjob.getDouble("prmPrice"));
				}
				if(hpjob.getString("skuPrice") != null && !(hpjob.getString("skuPrice").equals(""))){
					hp.setSkuPrice(hpjob.getDouble("skuPrice"));
				}
				hp.setIsShare(hpjob.getString("isShare"));
				prmlist.add(hp);
			}
			model.setPrmItemList(prmlist);

			// Uses the same per-item mapping as the promotion section; the sections differ only in
			// their source key and in which setter receives the list.
			List<itemModel> hotlist = new ArrayList<itemModel>();
			JSONArray hotjay = new JSONArray(job.getString("hotItemList"));
			for (int i = 0; i < hotjay.length(); i++) {
				JSONObject hpjob = hotjay.getJSONObject(i);
				itemModel hp = new itemModel();
				hp.setSellerID(hpjob.getString("sellerID"));
				hp.setItemCode(hpjob.getString("itemCode"));
				hp.setSkuID(hpjob.getString("skuID"));
				hp.setItemName(hpjob.getString("itemName"));
				hp.setItemtypecode(hpjob.getString("itemtypecode"));
				hp.setSavePath(hpjob.getString("savePath"));
				hp.setGoodPicName(hpjob.getString("goodPicName"));
				hp.setIsenabled(hpjob.getString("isenabled"));
				hp.setItemspec(hpjob.getString("itemspec"));
				if(hpjob.getString("schemeDesc") != null && !(hpjob.getString("schemeDesc").equals(""))){
					hp.setSchemeDesc(hpjob.getString("schemeDesc"));
				}
				if(hpjob.getString("goodSellPrice") != null && !(hpjob.getString("goodSellPrice").equals(""))){
					hp.setGoodSellPrice(hpjob.getDouble("goodSellPrice"));
				}
				if(hpjob.getString("prmPrice") != null && !(hpjob.getString("prmPrice").equals(""))){
					hp.setPrmPrice(hpjob.getDouble("prmPrice"));
				}
				if(hpjob.getString("skuPrice") != null && !(hpjob.getString("skuPrice").equals(""))){
					hp.setSkuPrice(hpjob.getDouble("skuPrice"));
				}
				hp.setIsShare(hpjob.getString("isShare"));
				hotlist.add(hp);
			}
			model.setHotItemList(hotlist);

			List<itemModel> newlist = new ArrayList<itemModel>();
			JSONArray newjay = new JSONArray(job.getString("newItemList"));
			for (int i = 0; i < newjay.length(); i++) {
				JSONObject hpjob = newjay.getJSONObject(i);
				itemModel hp = new itemModel();
				hp.setSellerID(hpjob.getString("sellerID"));
				hp.setItemCode(hpjob.getString("itemCode"));
				hp.setSkuID(hpjob.getString("skuID"));
				hp.setItemName(hpjob.getString("itemName"));
				hp.setItemtypecode(hpjob.getString("itemtypecode"));
				hp.setSavePath(hpjob.getString("savePath"));
				hp.setGoodPicName(hpjob.getString("goodPicName"));
				hp.setIsenabled(hpjob.getString("isenabled"));
				hp.setItemspec(hpjob.getString("itemspec"));
				if(hpjob.getString("schemeDesc") != null && !(hpjob.getString("schemeDesc").equals(""))){
					hp.setSchemeDesc(hpjob.getString("schemeDesc"));
				}
				if(hpjob.getString("goodSellPrice") != null && !(hpjob.getString("goodSellPrice").equals(""))){
					hp.setGoodSellPrice(hpjob.getDouble("goodSellPrice"));
				}
				if(hpjob.getString("prmPrice") != null && !(hpjob.getString("prmPrice").equals(""))){
					hp.setPrmPrice(hpjob.getDouble("prmPrice"));
				}
				if(hpjob.getString("skuPrice") != null && !(hpjob.getString("skuPrice").equals(""))){
					hp.setSkuPrice(hpjob.getDouble("skuPrice"));
				}
				hp.setIsShare(hpjob.getString("isShare"));
				newlist.add(hp);
			}
			model.setNewItemList(newlist);
			
			// customerLikeItemList is read last, so any earlier failure leaves it unset.
			List<itemModel> loveList = new ArrayList<itemModel>();
			JSONArray lovejay = new JSONArray(job.getString("customerLikeItemList"));
			for (int i = 0; i < lovejay.length(); i++) {
				JSONObject hpjob = lovejay.getJSONObject(i);
				itemModel hp = new itemModel();
				hp.setSellerID(hpjob.getString("sellerID"));
				hp.setItemCode(hpjob.getString("itemCode"));
				hp.setSkuID(hpjob.getString("skuID"));
				hp.setItemName(hpjob.getString("itemName"));
				hp.setItemtypecode(hpjob.getString("itemtypecode"));
				hp.setSavePath(hpjob.getString("savePath"));
				hp.setGoodPicName(hpjob.getString("goodPicName"));
				hp.setIsenabled(hpjob.getString("isenabled"));
				hp.setItemspec(hpjob.getString("itemspec"));
				if(hpjob.getString("schemeDesc") != null && !(hpjob.getString("schemeDesc").equals(""))){
					hp.setSchemeDesc(hpjob.getString("schemeDesc"));
				}
				if(hpjob.getString("goodSellPrice") != null && !(hpjob.getString("goodSellPrice").equals(""))){
					hp.setGoodSellPrice(hpjob.getDouble("goodSellPrice"));
				}
				if(hpjob.getString("prmPrice") != null && !(hpjob.getString("prmPrice").equals(""))){
					hp.setPrmPrice(hpjob.getDouble("prmPrice"));
				}
				if(hpjob.getString("skuPrice") != null && !(hpjob.getString("skuPrice").equals(""))){
					hp.setSkuPrice(hpjob.getDouble("skuPrice"));
				}
				hp.setIsShare(hpjob.getString("isShare"));
				loveList.add(hp);
			}
			model.setCustomerLikeItemList(loveList);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Returned even after a JSONException, so a null check cannot tell a partly filled page
		// from a complete one.
		return model;
	}
	
	/**
	 * Parses the user's favourite items into UserItemFavoritesBean objects. Prices, add time and
	 * row number all stay as text, and an unparsable array returns null.
	 */
	public List<UserItemFavoritesBean> getFavorites(String value){
		List<UserItemFavoritesBean> list = null;
		try {
			JSONArray jay = new JSONArray(value);
			list = new ArrayList<UserItemFavoritesBean>();
			for (int i = 0; i < jay.length(); i++) {
				JSONObject job = jay.getJSONObject(i);
				UserItemFavoritesBean info = new UserItemFavoritesBean();
				info.setSellerid(job.getString("sellerid"));
				info.setItemcode(job.getString("itemcode"));
				info.setSkuid(job.getString("skuid"));
				info.setUserid(job.getString("userid"));
				info.setAddtime(job.getString("addtime"));
				info.setItemname(job.getString("itemname"));
				info.setGoodprice(job.getString("goodsellprice"));
				info.setGoodsellprice(job.getString("goodprice"));
				info.setRownum(job.getString("rownum"));
				info.setGoodPicName(job.getString("goodPicName"));
				info.setGoodsdirstructure(job.getString("goodsdirstructure"));
				list.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
