/*
 * Stand-in for the shop's backend server (not part of the app), area "orders": placing an order from the
 * ticked cart lines, the orders by status, cancelling, confirming receipt, and reviewing a bought line.
 */
package shopserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.ShopData.blank;
import static shopserver.ShopData.json;
import static shopserver.ShopData.obj;
import static shopserver.ShopData.str;

class OrderApi {
	static void register(Map<String, ShopServer.Endpoint> m) {
		m.put("submitOrderV2", OrderApi::submitOrderV2);
		m.put("getOrderList", OrderApi::getOrderList);
		m.put("orderCancel", OrderApi::orderCancel);
		m.put("orderReceive", OrderApi::orderReceive);
		m.put("submitItemCom", OrderApi::submitItemCom);
	}

	/**
	 * orderjson = {userID, orderSeqno (the address), paytype, sendtype ("S" delivery, "M" pickup), ziticode (the
	 * pickup store), remark, sendtimedate, sendtimeclock, storeCode}, address, city -> one order per seller from
	 * the ticked lines, which leave the cart. Reply as MyJson.getOrderConfirmModel reads it; errors "" when made.
	 */
	static String submitOrderV2(ShopData d, Map<String, String> p) {
		JsonObject o = ShopData.first(p.get("orderjson"));
		if (o == null) {
			return confirm("", "CP", 0, "", "订单数据有误", "");
		}
		String sendtype = str(o, "sendtype").equals("M") ? "M" : "S";
		String paytype = str(o, "paytype").isEmpty() ? "CP" : str(o, "paytype");
		ShopData.User u = d.user(str(o, "userID"));
		if (u == null) {
			return confirm("", "CP", 0, sendtype, "用户未登录", "");
		}
		List<ShopData.CartLine> lines = CartApi.ticked(u);
		String problem = CartApi.check(d, lines);
		if (problem != null) {
			return confirm("", "CP", 0, sendtype, problem, u.userid);
		}
		ShopData.Store pick = null;
		String recaddress;
		if (sendtype.equals("M")) {
			pick = d.store(str(o, "ziticode"));
			if (pick == null) {
				return confirm("", "CP", 0, sendtype, "请选择自提点", u.userid);
			}
			recaddress = "上门自提:" + pick.storename + "(" + pick.address + ")";
		} else {
			ShopData.Address a = null;
			for (ShopData.Address x : u.addresses) {
				if (x.seqno.equals(str(o, "orderSeqno"))) {
					a = x;
				}
			}
			if (a == null) {
				return confirm("", "CP", 0, sendtype, "请填写收货地址", u.userid);
			}
			recaddress = d.region(a.province) + d.region(a.city) + d.region(a.county) + a.address;
		}
		Map<String, List<ShopData.CartLine>> bySeller = new LinkedHashMap<String, List<ShopData.CartLine>>();
		for (ShopData.CartLine l : lines) {
			if (!bySeller.containsKey(l.sellerID)) {
				bySeller.put(l.sellerID, new ArrayList<ShopData.CartLine>());
			}
			bySeller.get(l.sellerID).add(l);
		}
		List<String> numbers = new ArrayList<String>();
		double total = 0;
		for (Map.Entry<String, List<ShopData.CartLine>> e : bySeller.entrySet()) {
			ShopData.Order ord = new ShopData.Order();
			ord.billno = nextBillno(d);
			ord.userid = u.userid;
			ord.sellerid = e.getKey();
			ord.billdata = ord.enterdata = ShopData.now();
			ord.recaddress = recaddress;
			ord.isziti = pick == null ? "N" : "Y";
			ShopData.Seller seller = d.seller(e.getKey());
			ord.dcstorecode = pick != null ? pick.storecode : !str(o, "storeCode").isEmpty() ? str(o, "storeCode")
					: seller.stores.isEmpty() ? "" : seller.stores.get(0).storecode;
			ord.sendtype = sendtype;
			ord.paytype = paytype;
			ord.remark = str(o, "remark");
			double pay = 0, cut = 0;
			for (ShopData.CartLine c : e.getValue()) {
				ShopData.Line l = d.price(c.skuID, c.orderQty);
				ShopData.OrderLine ol = new ShopData.OrderLine();
				ol.seqno = String.valueOf(ord.lines.size() + 1);
				ol.skuid = c.skuID;
				ol.qty = c.orderQty;
				ol.itemprice = l.unit;
				ol.amt = l.pay;
				ord.lines.add(ol);
				pay += l.pay;
				cut += l.cut;
				l.s.stock -= c.orderQty;
				l.it.totalSales += c.orderQty;
				u.cart.remove(c);
			}
			ord.billamt = ShopData.r2(pay);
			ord.billdiscountamt = ShopData.num(cut);
			d.orders.add(ord);
			numbers.add(ord.billno);
			total += ord.billamt;
		}
		return confirm(String.join(",", numbers), paytype, ShopData.r2(total), sendtype, "", u.userid);
	}

	/** userid, status ("" all, or a billstatus: "N", "A", "K", "D", "C", "E") -> the orders, newest first. */
	static String getOrderList(ShopData d, Map<String, String> p) {
		String userid = blank(p.get("userid"));
		String status = blank(p.get("status"));
		List<ShopData.Order> list = new ArrayList<ShopData.Order>();
		for (ShopData.Order o : d.orders) {
			if (o.userid.equals(userid) && (status.isEmpty() || status.equals(o.billstatus))) {
				list.add(o);
			}
		}
		Collections.sort(list, (a, b) -> b.billdata.compareTo(a.billdata));
		List<Object> rows = new ArrayList<Object>();
		for (ShopData.Order o : list) {
			rows.add(d.orderRow(o));
		}
		return json(rows);
	}

	/** userid, billno -> an order still to be confirmed ("N") or confirmed ("A") is cancelled, its stock put back. */
	static String orderCancel(ShopData d, Map<String, String> p) {
		ShopData.Order o = d.order(blank(p.get("userid")), blank(p.get("billno")));
		if (o == null || !(o.billstatus.equals("N") || o.billstatus.equals("A"))) {
			return "fail";
		}
		o.billstatus = "C";
		for (ShopData.OrderLine l : o.lines) {
			d.sku(l.skuid).stock += l.qty;
			d.item(l.skuid).totalSales -= l.qty;
		}
		return "success";
	}

	/** userid, billno -> an order on its way ("K") is received and so done ("D"). */
	static String orderReceive(ShopData d, Map<String, String> p) {
		ShopData.Order o = d.order(blank(p.get("userid")), blank(p.get("billno")));
		if (o == null || !o.billstatus.equals("K")) {
			return "fail";
		}
		o.billstatus = "D";
		o.isreceipt = "Y";
		o.issend = "Y";
		return "success";
	}

	/**
	 * billno, skuid, cmtscore ("1".."5"), cmtcontent, userid -> the comment on a line of a done order is kept and
	 * the line marked reviewed (the order too once all its lines are): "success" / "fail".
	 */
	static String submitItemCom(ShopData d, Map<String, String> p) {
		ShopData.User u = d.user(blank(p.get("userid")));
		ShopData.Order o = d.order(blank(p.get("userid")), blank(p.get("billno")));
		int score = ShopData.intOf(blank(p.get("cmtscore")), 0);
		if (u == null || o == null || !o.billstatus.equals("D") || score < 1 || score > 5) {
			return "fail";
		}
		ShopData.OrderLine line = null;
		for (ShopData.OrderLine l : o.lines) {
			if (l.skuid.equals(blank(p.get("skuid"))) && l.iseval.equals("N")) {
				line = l;
			}
		}
		if (line == null) {
			return "fail";
		}
		ShopData.Comment c = new ShopData.Comment();
		c.cmtcode = "C" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (d.comments.size() + 1);
		c.sellerid = o.sellerid;
		c.skuid = line.skuid;
		c.billno = o.billno;
		c.userid = u.userid;
		c.username = mask(u.usercode);
		c.vip = u.vip;
		c.cmtscore = String.valueOf(score);
		c.cmtcontent = blank(p.get("cmtcontent")).isEmpty() ? "此用户没有填写评价。" : blank(p.get("cmtcontent"));
		c.cmttime = ShopData.now();
		c.buytime = o.billdata;
		c.itemattri = d.sku(line.skuid).attri;
		c.province = d.seller(o.sellerid).provincename;
		d.comments.add(c);
		line.iseval = "Y";
		boolean all = true;
		for (ShopData.OrderLine l : o.lines) {
			all &= l.iseval.equals("Y");
		}
		if (all) {
			o.iseval = "Y";
		}
		return "success";
	}

	// ----

	private static String confirm(String orderNo, String payType, double actualPrice, String sendType, String errors,
			String userID) {
		return json(obj("orderNo", orderNo, "payType", payType, "actualPrice", actualPrice, "sendType", sendType,
				"errors", errors, "userID", userID));
	}

	private static String nextBillno(ShopData d) {
		String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
		for (int n = d.orders.size() + 1;; n++) {
			String no = "SO" + day + String.format("%04d", n);
			boolean used = false;
			for (ShopData.Order o : d.orders) {
				used |= o.billno.equals(no);
			}
			if (!used) {
				return no;
			}
		}
	}

	/** A name as comments show it: "138****0001", "z***i". */
	private static String mask(String name) {
		if (name.matches("\\d{11}")) {
			return name.substring(0, 3) + "****" + name.substring(name.length() - 4);
		}
		return name.isEmpty() ? "匿名" : name.charAt(0) + "***" + name.charAt(name.length() - 1);
	}
}
