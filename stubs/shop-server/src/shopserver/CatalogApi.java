/*
 * Stand-in for the shop's backend server (not part of the app), area "catalogue": categories, product
 * lists with search, sort and paging, specials, the home page, product detail and its HTML, and the
 * product comments with their counts.
 */
package shopserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static shopserver.ShopData.blank;
import static shopserver.ShopData.json;
import static shopserver.ShopData.num;
import static shopserver.ShopData.obj;

/**
 * Answers the catalogue requests listed in register, building each JSON reply from the ShopData
 * passed in. Category and keyword searches filter one seller's items. They can sort by the first
 * sku's unit price or by total sales, and return pages of PAGE (10) items, or "[]" once a page
 * starts past the end. The home page takes the first HOME (6) of the promoted, best-selling,
 * newest and most-liked items. Both detail endpoints share detail. Comments are graded "1" for
 * scores 4-5, "2" for 3 and "3" for 1-2, with percentages over all of the product's comments.
 */
class CatalogApi {
	static final int PAGE = 10;
	static final int HOME = 6;

	static void register(Map<String, ShopServer.Endpoint> m) {
		m.put("getTopItemType", CatalogApi::getTopItemType);
		m.put("getSearchType", CatalogApi::getSearchType);
		m.put("getSearchItem", CatalogApi::getSearchItem);
		m.put("getPrmPage", CatalogApi::getPrmPage);
		m.put("getHomePageInfo", CatalogApi::getHomePageInfo);
		m.put("getItemDetailInfo", CatalogApi::getItemDetailInfo);
		m.put("getItemInfoHTML", CatalogApi::getItemInfoHTML);
		m.put("getSellerItemCmtList", CatalogApi::getSellerItemCmtList);
		m.put("getSellerItemCmtCount", CatalogApi::getSellerItemCmtCount);
	}

	/** sellerid -> the category tree, as MyJson.getItemTypeList reads it. */
	static String getTopItemType(ShopData d, Map<String, String> p) {
		List<Object> rows = new ArrayList<Object>();
		String sellerid = blank(p.get("sellerid"));
		if (d.seller(sellerid) != null) {
			for (ShopData.Category c : d.categories) {
				List<Object> subs = new ArrayList<Object>();
				for (ShopData.Category s : c.subs) {
					subs.add(obj("typeCode", s.typeCode, "typeName", s.typeName, "parentTypeCode", c.typeCode));
				}
				rows.add(obj("sellerID", sellerid, "typeCode", c.typeCode, "typeName", c.typeName, "parentTypeCode", "0",
						"otherTypeModelList", subs));
			}
		}
		return json(rows);
	}

	/**
	 * p, classifyid (a category or sub-type code), sellerid, orderby ("prmPrice" or "leijisalcount"),
	 * sortby ("A"/"D"), isprm ("Y": items on promotion only) -> one page of items; "[]" past the last.
	 */
	static String getSearchType(ShopData d, Map<String, String> p) {
		String type = blank(p.get("classifyid"));
		boolean prm = "Y".equals(blank(p.get("isprm")));
		List<ShopData.Item> list = new ArrayList<ShopData.Item>();
		for (ShopData.Item it : d.itemsOf(blank(p.get("sellerid")))) {
			if (it.itemtypecode.startsWith(type) && (!prm || it.promotion != null)) {
				list.add(it);
			}
		}
		sort(list, blank(p.get("orderby")), blank(p.get("sortby")));
		return page(list, p.get("p"));
	}

	/** p, sellerid, keyword (in the name, spec, category, item code or sku) -> one page of items; "[]" past the last. */
	static String getSearchItem(ShopData d, Map<String, String> p) {
		String key = blank(p.get("keyword"));
		List<ShopData.Item> list = new ArrayList<ShopData.Item>();
		for (ShopData.Item it : d.itemsOf(blank(p.get("sellerid")))) {
			String text = it.itemName + " " + it.itemCode + " " + d.typeName(it.itemtypecode);
			for (ShopData.Category c : d.categories) {
				if (it.itemtypecode.startsWith(c.typeCode)) {
					text += " " + c.typeName;
				}
			}
			for (ShopData.Sku s : it.skus) {
				text += " " + s.skuID + " " + s.itemSpec;
			}
			if (key.isEmpty() || text.toLowerCase().contains(key.toLowerCase())) {
				list.add(it);
			}
		}
		return page(list, p.get("p"));
	}

	/** userid, sellerid -> the seller's specials (all of them). */
	static String getPrmPage(ShopData d, Map<String, String> p) {
		return json(ShopData.itemRows(promoted(d, blank(p.get("sellerid")))));
	}

	/** sellerid, userid -> banners and the four lists of the home page, as MyJson.getHomePic reads them. */
	static String getHomePageInfo(ShopData d, Map<String, String> p) {
		String sellerid = blank(p.get("sellerid"));
		ShopData.Seller s = d.seller(sellerid);
		List<Object> pics = new ArrayList<Object>();
		if (s != null) {
			for (ShopData.Banner b : s.banners) {
				pics.add(obj("path", b.path, "picName", b.picName, "picPath", "STATIC-INF/" + b.path + b.picName,
						"sellerID", sellerid, "url", b.url, "userID", blank(p.get("userid")), "adObject", b.adObject));
			}
		}
		List<ShopData.Item> hot = d.itemsOf(sellerid);
		Collections.sort(hot, (a, b) -> b.totalSales - a.totalSales);
		List<ShopData.Item> fresh = d.itemsOf(sellerid);
		Collections.sort(fresh, (a, b) -> b.newDate.compareTo(a.newDate));
		List<ShopData.Item> liked = d.itemsOf(sellerid);
		Collections.sort(liked, (a, b) -> b.likes - a.likes);
		return json(obj("picsModelList", pics, "prmItemList", ShopData.itemRows(top(promoted(d, sellerid))),
				"hotItemList", ShopData.itemRows(top(hot)), "newItemList", ShopData.itemRows(top(fresh)),
				"customerLikeItemList", ShopData.itemRows(top(liked))));
	}

	/** itemdetailjson = [{userID, sellerID, skuID}] -> the product, as MyJson.getItemDetail reads it. */
	static String getItemDetailInfo(ShopData d, Map<String, String> p) {
		JsonObject o = ShopData.first(p.get("itemdetailjson"));
		return o == null ? "fail" : detail(d, ShopData.str(o, "skuID"), ShopData.str(o, "userID"), p.get("_base"));
	}

	/** iteminfohtmljson = [{userID, skuID}], sellerid -> the same product reply; the app reads its infoHtml. */
	static String getItemInfoHTML(ShopData d, Map<String, String> p) {
		JsonObject o = ShopData.first(p.get("iteminfohtmljson"));
		return o == null ? "fail" : detail(d, ShopData.str(o, "skuID"), ShopData.str(o, "userID"), p.get("_base"));
	}

	/** skuid, sellerid, grade ("0" all, "1" score 4-5, "2" score 3, "3" score 1-2), optional p -> the comments, newest first. */
	static String getSellerItemCmtList(ShopData d, Map<String, String> p) {
		String skuid = blank(p.get("skuid"));
		List<ShopData.Comment> all = commentsOf(d, skuid, blank(p.get("sellerid")));
		String grade = blank(p.get("grade"));
		List<ShopData.Comment> list = new ArrayList<ShopData.Comment>();
		for (ShopData.Comment c : all) {
			if (grade.isEmpty() || grade.equals("0") || grade.equals(gradeOf(c))) {
				list.add(c);
			}
		}
		Collections.sort(list, (a, b) -> b.cmttime.compareTo(a.cmttime));
		int page = 1, rows = list.size(), from = 0;
		if (p.get("p") != null) {
			page = Math.max(1, ShopData.intOf(p.get("p"), 1));
			rows = PAGE;
			from = (page - 1) * PAGE;
		}
		int[] n = counts(all);
		double goodP = percent(n[1], n[0]), centP = percent(n[2], n[0]), lowP = percent(n[3], n[0]);
		ShopData.Item it = d.item(skuid);
		List<Object> out = new ArrayList<Object>();
		for (int i = from; i < Math.min(list.size(), from + rows); i++) {
			ShopData.Comment c = list.get(i);
			List<Object> replies = new ArrayList<Object>();
			for (int r = 0; r < c.replyList.size(); r++) {
				ShopData.Reply re = c.replyList.get(r);
				replies.add(obj("byreuserid", c.userid, "cmtcode", c.cmtcode, "page", 1, "recoutent", re.recoutent,
						"retime", re.retime, "reuserid", re.reuserid, "rowId", r + 1, "rows", c.replyList.size(),
						"seqno", re.seqno, "username", re.username));
			}
			ShopData.Reply last = c.replyList.isEmpty() ? new ShopData.Reply() : c.replyList.get(c.replyList.size() - 1);
			out.add(obj("billno", c.billno, "buytime", c.buytime, "byreuserid", c.replyList.isEmpty() ? "" : c.userid,
					"center", String.valueOf(n[2]), "centP", centP, "cmtcode", c.cmtcode, "cmtcontent", c.cmtcontent,
					"cmtscore", c.cmtscore, "cmttime", c.cmttime, "count", String.valueOf(n[0]), "goodP", goodP,
					"grade", gradeOf(c), "heigh", String.valueOf(n[1]), "itemattri", c.itemattri, "itemcode", it.itemCode,
					"itemname", it.itemName, "low", String.valueOf(n[3]), "lowP", lowP, "page", page,
					"perc", (int) Math.round(goodP), "picpath", "", "picqty", "0", "province", c.province,
					"rcount", String.valueOf(c.replyList.size()), "recoutent", last.recoutent, "retime", last.retime,
					"reuserid", last.reuserid, "revqty", String.valueOf(c.replyList.size()), "rowId", i + 1, "rows", rows,
					"sellerid", c.sellerid, "seqno", String.valueOf(i + 1), "skuid", c.skuid, "sourcetype", "APP",
					"supportqty", "0", "url", "",
					"userid", c.userid, "username", c.username, "vip", c.vip, "replyList", replies));
		}
		return json(out);
	}

	/** skuid, sellerid -> {count, heigh (score 4-5), center (3), low (1-2)} of the product's comments. */
	static String getSellerItemCmtCount(ShopData d, Map<String, String> p) {
		int[] n = counts(commentsOf(d, blank(p.get("skuid")), blank(p.get("sellerid"))));
		return json(obj("count", String.valueOf(n[0]), "heigh", String.valueOf(n[1]), "center", String.valueOf(n[2]),
				"low", String.valueOf(n[3])));
	}

	// ----

	private static String detail(ShopData d, String skuid, String userid, String base) {
		ShopData.Item it = d.item(skuid);
		if (it == null) {
			return "fail";
		}
		ShopData.Sku s = d.sku(skuid);
		boolean fav = false;
		ShopData.User u = d.user(userid);
		if (u != null) {
			for (ShopData.Favourite f : u.favourites) {
				fav |= f.skuid.equals(skuid);
			}
		}
		List<Object> prms = new ArrayList<Object>();
		if (it.promotion != null) {
			ShopData.Promotion pr = it.promotion;
			List<Object> gifts = new ArrayList<Object>();
			for (ShopData.Gift g : pr.gifts) {
				gifts.add(obj("giftItemName", g.giftItemName, "giftSkuCode", g.giftSkuCode, "giftCount", g.giftCount));
			}
			prms.add(obj("levelCode", pr.levelCode, "prmComp", pr.prmComp, "prmCut", pr.prmCut, "prmMem", pr.prmMem,
					"prmTime", pr.prmTime, "schemeCode", pr.schemeCode, "prmGiftModel", gifts));
		}
		List<Object> select = new ArrayList<Object>();
		for (ShopData.Sku k : it.skus) {
			select.add(obj("attri", k.attri, "sellerID", it.sellerID, "itemCode", it.itemCode, "skuID", k.skuID,
					"itemName", it.itemName, "unitName", it.unitName, "savePath", it.savePath, "goodPicName", it.pictures.get(0),
					"isEnabled", it.isenabled, "itemSpec", k.itemSpec, "goodPrice", num(ShopData.unitPrice(it, k)),
					"salQty", String.valueOf(k.stock)));
		}
		List<ShopData.Item> hot = d.itemsOf(it.sellerID);
		hot.remove(it);
		Collections.sort(hot, (a, b) -> b.totalSales - a.totalSales);
		List<Object> hotRows = new ArrayList<Object>();
		for (ShopData.Item h : hot.subList(0, Math.min(4, hot.size()))) {
			ShopData.Sku k = h.skus.get(0);
			ShopData.Promotion pr = h.promotion == null ? new ShopData.Promotion() : h.promotion;
			hotRows.add(obj("attri", k.attri, "sellerID", h.sellerID, "itemCode", h.itemCode, "skuID", k.skuID,
					"itemName", h.itemName, "unitName", h.unitName, "savePath", h.savePath, "isenabled", h.isenabled,
					"itemtypecode", h.itemtypecode, "itemspec", k.itemSpec, "isShare", h.isShare, "goodPicName", h.pictures.get(0),
					"goodSellPrice", num(k.goodSellPrice), "skuPrice", num(k.skuPrice), "prmPrice", num(k.prmPrice),
					"prmComp", pr.prmComp, "prmCut", pr.prmCut, "prmMem", pr.prmMem, "prmTime", pr.prmTime,
					"prmZhenPin", pr.prmZhenPin));
		}
		ShopData.Seller seller = d.seller(it.sellerID);
		return json(obj("sellerID", it.sellerID, "itemCode", it.itemCode, "skuID", s.skuID, "itemName", it.itemName,
				"unitName", it.unitName, "itemTypeCode", it.itemtypecode, "savePath", it.savePath,
				"goodPicName", String.join(";", it.pictures), "isEnabled", it.isenabled, "itemSpec", s.itemSpec,
				"sellerName", seller == null ? "" : seller.sellername, "isFav", fav ? "Y" : "N",
				"goodSellPrice", s.goodSellPrice, "prmPrice", s.prmPrice, "skuPrice", s.skuPrice,
				"infoHtml", it.infoHtml.replace("{base}", base == null ? "" : base), "picNum", String.valueOf(it.pictures.size()),
				"isShare", it.isShare, "itemDetailPRMModel", prms, "selectListModel", select, "hotItemList", hotRows));
	}

	private static List<ShopData.Item> promoted(ShopData d, String sellerid) {
		List<ShopData.Item> list = new ArrayList<ShopData.Item>();
		for (ShopData.Item it : d.itemsOf(sellerid)) {
			if (it.promoted) {
				list.add(it);
			}
		}
		return list;
	}

	private static List<ShopData.Item> top(List<ShopData.Item> list) {
		return list.subList(0, Math.min(HOME, list.size()));
	}

	private static void sort(List<ShopData.Item> list, String orderby, String sortby) {
		Comparator<ShopData.Item> c = null;
		if (orderby.equals("prmPrice")) {
			c = (a, b) -> Double.compare(ShopData.unitPrice(a, a.skus.get(0)), ShopData.unitPrice(b, b.skus.get(0)));
		} else if (orderby.equals("leijisalcount")) {
			c = (a, b) -> Integer.compare(a.totalSales, b.totalSales);
		}
		if (c != null) {
			Collections.sort(list, sortby.equals("D") ? c.reversed() : c);
		}
	}

	private static String page(List<ShopData.Item> list, String p) {
		int from = (Math.max(1, ShopData.intOf(blank(p), 1)) - 1) * PAGE;
		if (from >= list.size()) {
			return "[]";
		}
		return json(ShopData.itemRows(list.subList(from, Math.min(list.size(), from + PAGE))));
	}

	/** The comments on the product a sku belongs to (any of its skus), of that seller. */
	private static List<ShopData.Comment> commentsOf(ShopData d, String skuid, String sellerid) {
		List<ShopData.Comment> list = new ArrayList<ShopData.Comment>();
		ShopData.Item it = d.item(skuid);
		for (ShopData.Comment c : d.comments) {
			if (it != null && d.item(c.skuid) == it && (sellerid.isEmpty() || sellerid.equals(c.sellerid))) {
				list.add(c);
			}
		}
		return list;
	}

	static String gradeOf(ShopData.Comment c) {
		int score = ShopData.intOf(c.cmtscore, 5);
		return score >= 4 ? "1" : score == 3 ? "2" : "3";
	}

	/** {all, good, ok, bad}. */
	private static int[] counts(List<ShopData.Comment> list) {
		int[] n = new int[4];
		for (ShopData.Comment c : list) {
			n[0]++;
			n[Integer.parseInt(gradeOf(c))]++;
		}
		return n;
	}

	private static double percent(int part, int all) {
		return all == 0 ? 0 : ShopData.r2(part * 100.0 / all);
	}
}
