/*
 * Stand-in for the shop's backend server (not part of the app), area "cart": each user's cart on the
 * server (a guest's lines are only priced), its sums per seller with the promotion discounts, the ticks,
 * the pay check and the cart-to-order summary.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.ShopData.blank;
import static shopserver.ShopData.json;
import static shopserver.ShopData.num;
import static shopserver.ShopData.obj;
import static shopserver.ShopData.str;

class CartApi {
	static void register(Map<String, ShopServer.Endpoint> m) {
		m.put("syncAndGetCartData", CartApi::syncAndGetCartData);
		m.put("addToCart", CartApi::addToCart);
		m.put("updateCartQty", CartApi::updateCartQty);
		m.put("deleteCartItem", CartApi::deleteCartItem);
		m.put("updateCartIsCash", CartApi::updateCartIsCash);
		m.put("updateCartSelcetAll", (d, p) -> tickAll(d, p, "Y"));
		m.put("updateCartCancelAll", (d, p) -> tickAll(d, p, "N"));
		m.put("cartPayCheck", CartApi::cartPayCheck);
		m.put("cartToOrder", CartApi::cartToOrder);
	}

	/**
	 * cartjson = [{sellerID, userID, cartDetailList:[{sellerID, userID, skuID, orderQty}]}]. With a user's id
	 * in a head, the lines the user's cart lacks are added to it and the user's whole cart comes back, every line
	 * ticked again (the app shows a loaded cart all ticked and reads no ticks back); without one (a guest) the lines
	 * sent come back priced. Reply: the heads per seller, as MyJson.getQueryCart reads them.
	 */
	static String syncAndGetCartData(ShopData d, Map<String, String> p) {
		JsonArray heads = JsonParser.parseString(blank(p.get("cartjson"))).getAsJsonArray();
		ShopData.User u = null;
		List<ShopData.CartLine> sent = new ArrayList<ShopData.CartLine>();
		for (JsonElement e : heads) {
			JsonObject head = e.getAsJsonObject();
			if (u == null && !str(head, "userID").isEmpty()) {
				u = d.user(str(head, "userID"));
			}
			if (head.has("cartDetailList") && head.get("cartDetailList").isJsonArray()) {
				for (JsonElement de : head.getAsJsonArray("cartDetailList")) {
					JsonObject o = de.getAsJsonObject();
					ShopData.Item it = d.item(str(o, "skuID"));
					int qty = ShopData.intOf(str(o, "orderQty"), 0);
					if (it != null && qty > 0) {
						sent.add(line(it.sellerID, str(o, "skuID"), qty));
					}
				}
			}
		}
		if (u == null) {
			return json(heads(d, sent, ""));
		}
		for (ShopData.CartLine l : sent) {
			if (find(u, l.skuID) == null) {
				u.cart.add(l);
			}
		}
		for (ShopData.CartLine l : u.cart) {
			l.isCashItem = "Y";
		}
		return json(heads(d, u.cart, u.userid));
	}

	/** itemjson = [{userID, sellerID, skuID, orderQty}] -> the quantity is added to the user's cart: "success" / "fail". */
	static String addToCart(ShopData d, Map<String, String> p) {
		JsonArray list = JsonParser.parseString(blank(p.get("itemjson"))).getAsJsonArray();
		for (JsonElement e : list) {
			JsonObject o = e.getAsJsonObject();
			ShopData.User u = d.user(str(o, "userID"));
			ShopData.Item it = d.item(str(o, "skuID"));
			int qty = ShopData.intOf(str(o, "orderQty"), 0);
			if (u == null || it == null || qty < 1) {
				return "fail";
			}
			ShopData.CartLine l = find(u, str(o, "skuID"));
			if (l == null) {
				u.cart.add(line(it.sellerID, str(o, "skuID"), qty));
			} else {
				l.orderQty += qty;
			}
		}
		return "success";
	}

	/**
	 * updatecartqtyjson = {userID, skuID, orderQty, sellerID} -> the line with its new quantity, as a one-line
	 * array that MyJson.getAddCart reads (kept in the user's cart; a guest's line is only priced); "[]" for an
	 * unknown sku.
	 */
	static String updateCartQty(ShopData d, Map<String, String> p) {
		JsonObject o = ShopData.first(p.get("updatecartqtyjson"));
		int qty = ShopData.intOf(str(o, "orderQty"), 0);
		ShopData.Line priced = d.price(str(o, "skuID"), qty);
		if (priced == null || qty < 1) {
			return "[]";
		}
		ShopData.User u = d.user(str(o, "userID"));
		ShopData.CartLine l = u == null ? null : find(u, str(o, "skuID"));
		if (l == null) {
			return json(list(ShopData.cartRow(priced, u == null ? "" : u.userid, "Y")));
		}
		l.orderQty = qty;
		return json(list(ShopData.cartRow(priced, u.userid, l.isCashItem)));
	}

	/** userid, deletecartjson = [{skuID, sellerID, userID}] -> those lines leave the cart: "success" / "fail". */
	static String deleteCartItem(ShopData d, Map<String, String> p) {
		ShopData.User u = d.user(blank(p.get("userid")));
		if (u == null) {
			return "fail";
		}
		for (JsonElement e : JsonParser.parseString(blank(p.get("deletecartjson"))).getAsJsonArray()) {
			ShopData.CartLine l = find(u, str(e.getAsJsonObject(), "skuID"));
			if (l != null) {
				u.cart.remove(l);
			}
		}
		return "success";
	}

	/** updatecartflagjson = {userID, skuID, sellerID, orderQty, isCashItem "Y"/"N"} -> ticks or unticks the line. */
	static String updateCartIsCash(ShopData d, Map<String, String> p) {
		JsonObject o = ShopData.first(p.get("updatecartflagjson"));
		ShopData.User u = o == null ? null : d.user(str(o, "userID"));
		ShopData.CartLine l = u == null ? null : find(u, str(o, "skuID"));
		if (l == null) {
			return "fail";
		}
		l.isCashItem = "Y".equals(str(o, "isCashItem")) ? "Y" : "N";
		return "success";
	}

	/** userid -> every line of the cart ticked ("Y") or unticked ("N"). */
	static String tickAll(ShopData d, Map<String, String> p, String flag) {
		ShopData.User u = d.user(blank(p.get("userid")));
		if (u == null) {
			return "fail";
		}
		for (ShopData.CartLine l : u.cart) {
			l.isCashItem = flag;
		}
		return "success";
	}

	/** userid -> "true" when the ticked lines can be paid for, else the message to show. */
	static String cartPayCheck(ShopData d, Map<String, String> p) {
		ShopData.User u = d.user(blank(p.get("userid")));
		if (u == null) {
			return "请先登录";
		}
		String problem = check(d, ticked(u));
		return problem == null ? "true" : problem;
	}

	/**
	 * userid -> the ticked lines with their sums and the user's addresses, as MyJson.getCartToOrderModel reads
	 * them.
	 */
	static String cartToOrder(ShopData d, Map<String, String> p) {
		ShopData.User u = d.user(blank(p.get("userid")));
		if (u == null) {
			return "fail";
		}
		List<Object> addresses = new ArrayList<Object>();
		for (ShopData.Address a : u.addresses) {
			addresses.add(d.addressRow(a));
		}
		List<Object> lines = new ArrayList<Object>();
		double sum = 0, cut = 0;
		String today = ShopData.now().substring(0, 10);
		for (ShopData.CartLine c : ticked(u)) {
			ShopData.Line l = d.price(c.skuID, c.orderQty);
			ShopData.Promotion pr = l.it.promotion;
			String gifts = "";
			if (pr != null) {
				for (ShopData.Gift g : pr.gifts) {
					gifts += g.giftItemName + "X" + Integer.parseInt(g.giftCount) * l.qty + ";";
				}
			}
			sum += l.sum;
			cut += l.cut;
			lines.add(obj("sellerid", l.it.sellerID, "skuid", l.s.skuID, "attributedesc", l.s.attri, "billdata", today,
					"cartstatus", c.isCashItem, "count", String.valueOf(l.qty), "enddate", pr == null ? "" : pr.endDate,
					"goodprice", num(l.unit), "goodsdirstructure", l.it.savePath, "goodPicName", l.it.pictures.get(0),
					"itemcode", l.it.itemCode, "itemname", l.it.itemName, "orderqty", String.valueOf(l.qty),
					"userid", u.userid, "totalprice", num(l.sum), "zengpininfo", gifts, "smalltotal", num(l.pay),
					"prmInfoReturnBean", obj("prmdesc", pr == null ? "" : pr.schemeDesc, "cutvalue", l.cut,
							"skuprice", num(l.unit))));
		}
		return json(obj("totalPrice", ShopData.r2(sum), "actualPrice", ShopData.r2(sum - cut),
				"discountPrice", ShopData.r2(cut), "recaddList", addresses, "itemCartList", lines));
	}

	// ---- shared with OrderApi

	static List<ShopData.CartLine> ticked(ShopData.User u) {
		List<ShopData.CartLine> list = new ArrayList<ShopData.CartLine>();
		for (ShopData.CartLine l : u.cart) {
			if ("Y".equals(l.isCashItem)) {
				list.add(l);
			}
		}
		return list;
	}

	/** Why these lines cannot be ordered, or null when they can. */
	static String check(ShopData d, List<ShopData.CartLine> lines) {
		if (lines.isEmpty()) {
			return "请选择要结算的商品";
		}
		for (ShopData.CartLine l : lines) {
			ShopData.Item it = d.item(l.skuID);
			ShopData.Sku s = d.sku(l.skuID);
			if (!"Y".equals(it.isenabled)) {
				return "商品“" + it.itemName + "”已下架，请删除后再结算";
			}
			if (l.orderQty > s.stock) {
				return "商品“" + it.itemName + "”库存不足，仅剩" + s.stock + it.unitName;
			}
			if (it.limit > 0 && l.orderQty > it.limit) {
				return "商品“" + it.itemName + "”每人限购" + it.limit + it.unitName;
			}
		}
		return null;
	}

	// ----

	/** The cart's lines per seller with the sums of the ticked ones. */
	private static List<Object> heads(ShopData d, List<ShopData.CartLine> cart, String userID) {
		Map<String, List<ShopData.CartLine>> bySeller = new LinkedHashMap<String, List<ShopData.CartLine>>();
		for (ShopData.CartLine l : cart) {
			if (!bySeller.containsKey(l.sellerID)) {
				bySeller.put(l.sellerID, new ArrayList<ShopData.CartLine>());
			}
			bySeller.get(l.sellerID).add(l);
		}
		List<Object> heads = new ArrayList<Object>();
		for (Map.Entry<String, List<ShopData.CartLine>> e : bySeller.entrySet()) {
			double sum = 0, cut = 0;
			List<Object> rows = new ArrayList<Object>();
			for (ShopData.CartLine c : e.getValue()) {
				ShopData.Line l = d.price(c.skuID, c.orderQty);
				if ("Y".equals(c.isCashItem)) {
					sum += l.sum;
					cut += l.cut;
				}
				rows.add(ShopData.cartRow(l, userID, c.isCashItem));
			}
			heads.add(obj("sellerID", e.getKey(), "userID", userID, "skuAMTSUM", ShopData.r2(sum), "cutAMTSUM", ShopData.r2(cut),
					"payAMTSUM", ShopData.r2(sum - cut), "cartDetailList", rows));
		}
		return heads;
	}

	private static ShopData.CartLine find(ShopData.User u, String skuID) {
		for (ShopData.CartLine l : u.cart) {
			if (l.skuID.equals(skuID)) {
				return l;
			}
		}
		return null;
	}

	private static ShopData.CartLine line(String sellerID, String skuID, int qty) {
		ShopData.CartLine l = new ShopData.CartLine();
		l.sellerID = sellerID;
		l.skuID = skuID;
		l.orderQty = qty;
		return l;
	}

	private static List<Object> list(Object o) {
		List<Object> l = new ArrayList<Object>();
		l.add(o);
		return l;
	}
}
