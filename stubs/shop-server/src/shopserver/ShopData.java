/*
 * Stand-in for the shop's backend server (not part of the app): the shop's data and every state the
 * endpoints change (users, carts, favourites, addresses, orders, comments, SMS codes), in memory, seeded
 * from the data file stubs/shop-server/shop-data.json (system property shop.data), plus the reply rows
 * that several areas share.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ShopData {
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	static class App { String version = "", apk = ""; }
	static class City { String province = "", city = ""; List<String> sellers = new ArrayList<String>(); }
	static class House { String housecode = "", housename = "", longitude = "", latitude = "", coverrange = ""; }
	static class Store {
		String storecode = "", storename = "", longitude = "", latitude = "", coverrange = "", address = "";
		List<House> houselist = new ArrayList<House>();
	}
	static class Banner { String path = "", picName = "", url = "", adObject = ""; }
	static class Seller {
		String sellerid = "", sellername = "", enterprisecode = "", enterprisename = "", mobilephone = "", telephone = "",
				email = "", provincename = "", cityname = "", countyname = "", hqlocation = "", isallcitysell = "",
				isenabled = "Y", isenableddesc = "", sendamt = "0", freightamt = "0", remark = "", businesstype = "",
				businessname = "", shopdata = "", detail = "", orderMessage = "";
		List<Store> stores = new ArrayList<Store>();
		List<Banner> banners = new ArrayList<Banner>();
	}
	static class Category { String typeCode = "", typeName = ""; List<Category> subs = new ArrayList<Category>(); }
	static class Gift { String giftItemName = "", giftSkuCode = "", giftCount = "1"; }
	static class Promotion {
		String schemeCode = "", levelCode = "", schemeDesc = "", prmTime = "", prmCut = "", prmComp = "", prmMem = "",
				prmZhenPin = "", endDate = "";
		double fullAmt, fullCut;
		List<Gift> gifts = new ArrayList<Gift>();
	}
	static class Sku { String skuID = "", itemSpec = "", attri = ""; double goodSellPrice; Double prmPrice, skuPrice; int stock; }
	static class Item {
		String sellerID = "", itemCode = "", itemName = "", itemtypecode = "", unitName = "", savePath = "", isenabled = "Y",
				isShare = "N", islimitedsale = "N", newDate = "", infoHtml = "";
		List<String> pictures = new ArrayList<String>();
		int totalSales, likes, limit;
		boolean promoted;
		Promotion promotion;
		List<Sku> skus = new ArrayList<Sku>();
	}
	static class Address {
		String seqno = "", recname = "", telephone = "", province = "", city = "", county = "", address = "",
				isdefaultadd = "N", email = "";
	}
	static class CartLine { String sellerID = "", skuID = "", isCashItem = "Y"; int orderQty; }
	static class Favourite { String skuid = "", sellerid = "", addtime = ""; }
	static class User {
		String userid = "", usercode = "", phone = "", password = "", vip = "V1";
		List<Address> addresses = new ArrayList<Address>();
		List<CartLine> cart = new ArrayList<CartLine>();
		List<Favourite> favourites = new ArrayList<Favourite>();
	}
	static class OrderLine { String seqno = "", skuid = "", iseval = "N"; int qty; double itemprice, amt; }
	static class Order {
		String billno = "", userid = "", sellerid = "", billstatus = "N", billdata = "", enterdata = "", recaddress = "",
				isziti = "N", dcstorecode = "", iseval = "N", isreceipt = "N", issend = "N", sendtype = "S", paytype = "CP",
				remark = "", billdiscountamt = "0";
		double billamt;
		List<OrderLine> lines = new ArrayList<OrderLine>();
	}
	static class Reply { String seqno = "", username = "", recoutent = "", retime = "", reuserid = ""; }
	static class Comment {
		String cmtcode = "", sellerid = "", skuid = "", billno = "", userid = "", username = "", vip = "", cmtscore = "5",
				cmtcontent = "", cmttime = "", buytime = "", itemattri = "", province = "";
		List<Reply> replyList = new ArrayList<Reply>();
	}

	App app = new App();
	Map<String, String> regions = new HashMap<String, String>();
	List<City> cities = new ArrayList<City>();
	List<Seller> sellers = new ArrayList<Seller>();
	List<Category> categories = new ArrayList<Category>();
	List<Item> items = new ArrayList<Item>();
	List<User> users = new ArrayList<User>();
	List<Order> orders = new ArrayList<Order>();
	List<Comment> comments = new ArrayList<Comment>();
	/** The SMS gateway's codes: phone -> the last code sent. */
	transient Map<String, String> smsCodes = new HashMap<String, String>();
	private transient Map<String, Item> skuItem = new HashMap<String, Item>();
	private transient Map<String, Sku> skuMap = new HashMap<String, Sku>();

	static ShopData load() {
		Path file = Paths.get(System.getProperty("shop.data", "stubs/shop-server/shop-data.json"));
		try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
			ShopData d = GSON.fromJson(r, ShopData.class);
			d.smsCodes = new HashMap<String, String>();
			d.skuItem = new HashMap<String, Item>();
			d.skuMap = new HashMap<String, Sku>();
			for (Item it : d.items) {
				for (Sku s : it.skus) {
					if (s.prmPrice == null) {
						s.prmPrice = s.goodSellPrice;
					}
					if (s.skuPrice == null) {
						s.skuPrice = s.prmPrice;
					}
					d.skuItem.put(s.skuID, it);
					d.skuMap.put(s.skuID, s);
				}
			}
			return d;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// ---- look-ups

	Seller seller(String sellerid) {
		for (Seller s : sellers) {
			if (s.sellerid.equals(sellerid)) {
				return s;
			}
		}
		return null;
	}

	Store store(String storecode) {
		for (Seller s : sellers) {
			for (Store st : s.stores) {
				if (st.storecode.equals(storecode)) {
					return st;
				}
			}
		}
		return null;
	}

	Item item(String skuid) {
		return skuItem.get(skuid);
	}

	Sku sku(String skuid) {
		return skuMap.get(skuid);
	}

	List<Item> itemsOf(String sellerid) {
		List<Item> list = new ArrayList<Item>();
		for (Item it : items) {
			if (it.sellerID.equals(sellerid) && "Y".equals(it.isenabled)) {
				list.add(it);
			}
		}
		return list;
	}

	User user(String userid) {
		for (User u : users) {
			if (u.userid.equals(userid)) {
				return u;
			}
		}
		return null;
	}

	/** The user whose name or phone is this. */
	User account(String codeOrPhone) {
		for (User u : users) {
			if (u.usercode.equals(codeOrPhone) || u.phone.equals(codeOrPhone)) {
				return u;
			}
		}
		return null;
	}

	Order order(String userid, String billno) {
		for (Order o : orders) {
			if (o.billno.equals(billno) && o.userid.equals(userid)) {
				return o;
			}
		}
		return null;
	}

	String typeName(String typeCode) {
		for (Category c : categories) {
			for (Category sub : c.subs) {
				if (sub.typeCode.equals(typeCode)) {
					return sub.typeName;
				}
			}
		}
		return "";
	}

	String region(String code) {
		String name = regions.get(code);
		return name == null ? code : name;
	}

	// ---- prices: goodSellPrice is the regular price, prmPrice the promotion price, skuPrice the member
	// price that applies when the item isShare "Y"; a line's discount is the difference to the regular
	// price plus the promotion's "满X减Y" cut once the line reaches X.

	static double unitPrice(Item it, Sku s) {
		return "Y".equals(it.isShare) ? s.skuPrice : s.prmPrice;
	}

	static class Line {
		Item it;
		Sku s;
		int qty;
		double unit, cutUnit, sum, cut, pay;
		boolean full;
	}

	Line price(String skuid, int qty) {
		Item it = item(skuid);
		if (it == null) {
			return null;
		}
		Line l = new Line();
		l.it = it;
		l.s = sku(skuid);
		l.qty = qty;
		l.unit = unitPrice(it, l.s);
		l.cutUnit = r2(l.s.goodSellPrice - l.unit);
		l.sum = r2(l.s.goodSellPrice * qty);
		double cut = l.cutUnit * qty;
		if (it.promotion != null && it.promotion.fullAmt > 0 && l.unit * qty >= it.promotion.fullAmt) {
			cut += it.promotion.fullCut;
			l.full = true;
		}
		l.cut = r2(cut);
		l.pay = r2(l.sum - l.cut);
		return l;
	}

	// ---- reply rows shared by the areas

	/** An item as MyJson.getItemList (and the home page lists) reads it: its first sku and picture. */
	static Map<String, Object> itemRow(Item it) {
		Sku s = it.skus.get(0);
		Promotion pr = it.promotion == null ? new Promotion() : it.promotion;
		return obj("sellerID", it.sellerID, "itemCode", it.itemCode, "skuID", s.skuID, "itemName", it.itemName,
				"itemtypecode", it.itemtypecode, "totalSales", String.valueOf(it.totalSales), "savePath", it.savePath,
				"goodPicName", it.pictures.get(0), "isenabled", it.isenabled, "itemspec", s.itemSpec, "isShare", it.isShare,
				"islimitedsale", it.islimitedsale, "prmComp", pr.prmComp, "prmCut", pr.prmCut, "prmMem", pr.prmMem,
				"prmTime", pr.prmTime, "prmZhenPin", pr.prmZhenPin, "totalSalesNum", String.valueOf(it.totalSales),
				"schemeDesc", pr.schemeDesc, "goodSellPrice", s.goodSellPrice, "prmPrice", s.prmPrice, "skuPrice", s.skuPrice);
	}

	static List<Object> itemRows(List<Item> items) {
		List<Object> rows = new ArrayList<Object>();
		for (Item it : items) {
			rows.add(itemRow(it));
		}
		return rows;
	}

	/** A cart line as MyJson.getQueryCart / getAddCart read it. */
	static Map<String, Object> cartRow(Line l, String userID, String isCashItem) {
		Promotion pr = l.it.promotion;
		List<Object> gifts = new ArrayList<Object>();
		List<Object> prms = new ArrayList<Object>();
		if (pr != null || l.cut > 0) {
			if (pr == null) {
				pr = new Promotion();
				pr.schemeDesc = "会员价";
				pr.prmCut = "会员价";
			}
			for (Gift g : pr.gifts) {
				gifts.add(obj("giftItemName", g.giftItemName, "giftCount", String.valueOf(Integer.parseInt(g.giftCount) * l.qty),
						"giftSkuCode", g.giftSkuCode, "levelCode", pr.levelCode, "schemecode", pr.schemeCode));
			}
			prms.add(obj("prmcode", pr.schemeCode, "cutvalue", l.cutUnit, "isshare", l.it.isShare, "prmcomp", pr.prmComp,
					"prmcompcode", l.full ? pr.schemeCode : "", "prmcut", pr.prmCut, "prmcutcode", l.cutUnit > 0 ? pr.schemeCode : "",
					"prmdesc", pr.schemeDesc, "prmjifen", "", "prmlevel", pr.levelCode, "prmmem", pr.prmMem, "prmpage", "",
					"prmticket", "", "prmtime", pr.prmTime, "prmtype", l.full ? "MJ" : "ZJ", "prmtypecode", pr.schemeCode,
					"prmzhenpin", pr.prmZhenPin, "sellerid", l.it.sellerID, "skucode", l.s.skuID, "skucutji", "",
					"skuprice", num(l.unit), "skusumamt", num(l.sum), "skusumarr", l.pay, "discountamt", l.cut));
		}
		return obj("sellerID", l.it.sellerID, "itemCode", l.it.itemCode, "skuID", l.s.skuID, "itemName", l.it.itemName,
				"orderQty", l.qty, "goodPrice", l.s.goodSellPrice, "itemSpec", l.s.itemSpec, "attributeDesc", l.s.attri,
				"goodSellPrice", l.s.goodSellPrice, "itemTypeCode", l.it.itemtypecode, "savePath", l.it.savePath,
				"goodPicName", l.it.pictures.get(0), "prmPrice", l.unit, "userID", userID, "unitName", l.it.unitName,
				"skuSum", l.sum, "isCashItem", isCashItem, "giftList", gifts, "prmList", prms);
	}

	/** One order as MyJson.getOrderInfo reads it. */
	Map<String, Object> orderRow(Order o) {
		List<Object> lines = new ArrayList<Object>();
		int ct = 0;
		for (OrderLine l : o.lines) {
			Item it = item(l.skuid);
			Sku s = sku(l.skuid);
			ct += l.qty;
			lines.add(obj("amt", num(l.amt), "attridesc", s.attri, "billno", o.billno, "iszenpin", "N",
					"itemprice", num(l.itemprice), "itemcode", it.itemCode, "itemname", it.itemName, "itemqty", String.valueOf(l.qty),
					"itemspec", s.itemSpec, "itemtypecode", it.itemtypecode, "itemtypename", typeName(it.itemtypecode),
					"packlist", "", "prmschemeno", it.promotion == null ? "" : it.promotion.schemeCode,
					"recjifen", String.valueOf((int) l.amt), "salunitcode", it.unitName, "seqno", l.seqno,
					"skuid", l.skuid, "theirgoods", "", "unitname", it.unitName, "savePath", it.savePath,
					"goodPicName", it.pictures.get(0), "iseval", l.iseval));
		}
		return obj("ct", String.valueOf(ct), "billamt", o.billamt, "billdata", o.billdata, "billdiscountamt", o.billdiscountamt,
				"billno", o.billno, "billsource", "APP", "billstatus", o.billstatus, "dcstorecode", o.dcstorecode,
				"enterdata", o.enterdata, "iseval", o.iseval, "isreceipt", o.isreceipt, "issend", o.issend, "isziti", o.isziti,
				"recaddress", o.recaddress, "orderGsList", lines);
	}

	/** An address as MyJson.getUserRecList / getCartToOrderModel read it (codes turned into names). */
	Map<String, Object> addressRow(Address a) {
		return obj("seqno", a.seqno, "recname", a.recname, "telephone", a.telephone, "address", a.address,
				"provincename", region(a.province), "cityname", region(a.city), "countyname", region(a.county),
				"province", a.province, "city", a.city, "county", a.county, "housename", "", "isdefaultadd", a.isdefaultadd,
				"email", a.email);
	}

	// ---- small helpers

	static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
		}
		return m;
	}

	static String json(Object o) {
		return GSON.toJson(o);
	}

	/** The first object of a JSON array the app sends (or the object itself); null when it is not JSON. */
	static JsonObject first(String json) {
		try {
			JsonElement e = JsonParser.parseString(json == null ? "" : json);
			if (e.isJsonArray()) {
				return e.getAsJsonArray().size() > 0 && e.getAsJsonArray().get(0).isJsonObject()
						? e.getAsJsonArray().get(0).getAsJsonObject() : null;
			}
			return e.isJsonObject() ? e.getAsJsonObject() : null;
		} catch (RuntimeException ex) {
			return null;
		}
	}

	/** A value of a bean the app sent, its key matched without regard to case; "" when absent or null. */
	static String str(JsonObject o, String key) {
		for (Map.Entry<String, JsonElement> e : o.entrySet()) {
			if (e.getKey().equalsIgnoreCase(key) && !e.getValue().isJsonNull()) {
				return e.getValue().getAsString().trim();
			}
		}
		return "";
	}

	static int intOf(String s, int dflt) {
		try {
			return (int) Double.parseDouble(s.trim());
		} catch (RuntimeException e) {
			return dflt;
		}
	}

	static double r2(double v) {
		return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	static String num(double v) {
		return BigDecimal.valueOf(r2(v)).stripTrailingZeros().toPlainString();
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String blank(String s) {
		return s == null ? "" : s.trim();
	}
}
