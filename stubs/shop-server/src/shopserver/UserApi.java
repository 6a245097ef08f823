/*
 * Stand-in for the shop's backend server (not part of the app), area "users": log in, register with an
 * SMS code, the two password resets, the address book and the favourites. phoneCkServlet is also the
 * stand-in for the SMS gateway: it makes a 6-digit code per phone, keeps it, and writes the message as a
 * line "<phone> <code>" to the log target/sms.log (system property sms.log) and to standard output.
 */
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static shopserver.ShopData.blank;
import static shopserver.ShopData.json;
import static shopserver.ShopData.num;
import static shopserver.ShopData.obj;
import static shopserver.ShopData.str;

class UserApi {
	static final int ADDRESS_MAX = 50;
	private static final SecureRandom RANDOM = new SecureRandom();

	static void register(Map<String, ShopServer.Endpoint> m) {
		m.put("userLogin", UserApi::userLogin);
		m.put("registerCommit", UserApi::registerCommit);
		m.put("phoneCkServlet", UserApi::phoneCkServlet);
		m.put("phoneUsedSer", UserApi::phoneUsedSer);
		m.put("passwordResetServlet", UserApi::passwordResetServlet);
		m.put("passwordReset", UserApi::passwordReset);
		m.put("userexsitedSer", UserApi::userexsitedSer);
		m.put("getAddressList", UserApi::getAddressList);
		m.put("addressAddSave", UserApi::addressAddSave);
		m.put("addressDel", UserApi::addressDel);
		m.put("addressSetDefault", UserApi::addressSetDefault);
		m.put("favoritesAdd", UserApi::favoritesAdd);
		m.put("favoritesDel", UserApi::favoritesDel);
		m.put("getFavorites", UserApi::getFavorites);
	}

	/** usercode (name or phone), password (double MD5) -> the user id, or "userIsNotExist" / "pwError" / "fail". */
	static String userLogin(ShopData d, Map<String, String> p) {
		String code = blank(p.get("usercode")), pw = blank(p.get("password"));
		if (code.isEmpty() || pw.isEmpty()) {
			return "fail";
		}
		ShopData.User u = d.account(code);
		if (u == null) {
			return "userIsNotExist";
		}
		return u.password.equalsIgnoreCase(pw) ? u.userid : "pwError";
	}

	/**
	 * regjson = [{phonecknum, userCode, phone, passWord}] -> the new user id, or "userCodeExist" / "phoneExist" /
	 * "ckerror" (not the SMS code sent to that phone) / "fail".
	 */
	static String registerCommit(ShopData d, Map<String, String> p) {
		JsonObject o = ShopData.first(p.get("regjson"));
		if (o == null) {
			return "fail";
		}
		String code = str(o, "userCode"), phone = str(o, "phone"), pw = str(o, "passWord"), ck = str(o, "phonecknum");
		if (code.isEmpty() || phone.isEmpty() || pw.isEmpty()) {
			return "fail";
		}
		if (d.account(code) != null) {
			return "userCodeExist";
		}
		if (d.account(phone) != null) {
			return "phoneExist";
		}
		if (ck.isEmpty() || !ck.equals(d.smsCodes.get(phone))) {
			return "ckerror";
		}
		d.smsCodes.remove(phone);
		int id = 10000;
		for (ShopData.User x : d.users) {
			id = Math.max(id, ShopData.intOf(x.userid, 0));
		}
		ShopData.User u = new ShopData.User();
		u.userid = String.valueOf(id + 1);
		u.usercode = code;
		u.phone = phone;
		u.password = pw.toLowerCase();
		d.users.add(u);
		return u.userid;
	}

	/** phone, stype ("RV" register: the phone must be new; "PV" password: it must be registered) -> "success" / "fail". */
	static String phoneCkServlet(ShopData d, Map<String, String> p) {
		String phone = blank(p.get("phone"));
		boolean known = d.account(phone) != null;
		if (!phone.matches("1\\d{10}") || ("RV".equals(p.get("stype")) && known) || ("PV".equals(p.get("stype")) && !known)) {
			return "fail";
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		d.smsCodes.put(phone, code);
		String line = phone + " " + code;
		Path log = Paths.get(System.getProperty("sms.log", "target/sms.log"));
		try {
			if (log.getParent() != null) {
				Files.createDirectories(log.getParent());
			}
			Files.write(log, (line + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		System.out.println("SMS " + line);
		return "success";
	}

	/** phone -> "fail" when it is registered, "success" when it is not. */
	static String phoneUsedSer(ShopData d, Map<String, String> p) {
		return d.account(blank(p.get("phone"))) != null ? "fail" : "success";
	}

	/** phone, usercode -> "success" when that user has that phone, else "error". */
	static String userexsitedSer(ShopData d, Map<String, String> p) {
		ShopData.User u = d.account(blank(p.get("usercode")));
		return u != null && u.phone.equals(blank(p.get("phone"))) ? "success" : "error";
	}

	/** phone, pass (double MD5), ck (SMS code), usercode -> the user's new password: "success" / "fail". */
	static String passwordResetServlet(ShopData d, Map<String, String> p) {
		String phone = blank(p.get("phone"));
		ShopData.User u = d.account(blank(p.get("usercode")));
		if (u == null || !u.phone.equals(phone) || blank(p.get("pass")).isEmpty()
				|| !blank(p.get("ck")).equals(d.smsCodes.get(phone))) {
			return "fail";
		}
		d.smsCodes.remove(phone);
		u.password = blank(p.get("pass")).toLowerCase();
		return "success";
	}

	/** phone, captcha (SMS code), newpw (double MD5) -> "success" / "userError" / "captchaError" / "resetFail". */
	static String passwordReset(ShopData d, Map<String, String> p) {
		String phone = blank(p.get("phone"));
		ShopData.User u = null;
		for (ShopData.User x : d.users) {
			if (x.phone.equals(phone)) {
				u = x;
			}
		}
		if (u == null) {
			return "userError";
		}
		if (blank(p.get("captcha")).isEmpty() || !blank(p.get("captcha")).equals(d.smsCodes.get(phone))) {
			return "captchaError";
		}
		if (blank(p.get("newpw")).isEmpty()) {
			return "resetFail";
		}
		d.smsCodes.remove(phone);
		u.password = blank(p.get("newpw")).toLowerCase();
		return "success";
	}

	/** userid -> the address book, as MyJson.getUserRecList reads it. */
	static String getAddressList(ShopData d, Map<String, String> p) {
		List<Object> rows = new ArrayList<Object>();
		ShopData.User u = d.user(blank(p.get("userid")));
		if (u != null) {
			for (ShopData.Address a : u.addresses) {
				rows.add(d.addressRow(a));
			}
		}
		return json(rows);
	}

	/**
	 * userid, addressaddjson = [{seqno (only when editing), address, province, city, county (codes), recname,
	 * telephone, isdefaultadd, email}] -> "success" / "error" (a field missing, no such user or address) /
	 * "addressIsTooLong" (over 50 characters) / "systemError" (not readable).
	 */
	static String addressAddSave(ShopData d, Map<String, String> p) {
		JsonObject o = ShopData.first(p.get("addressaddjson"));
		if (o == null) {
			return "systemError";
		}
		ShopData.User u = d.user(blank(p.get("userid")));
		if (u == null || str(o, "recname").isEmpty() || str(o, "telephone").isEmpty() || str(o, "address").isEmpty()) {
			return "error";
		}
		if (str(o, "address").length() > ADDRESS_MAX) {
			return "addressIsTooLong";
		}
		ShopData.Address a = null;
		if (!str(o, "seqno").isEmpty()) {
			a = address(u, str(o, "seqno"));
			if (a == null) {
				return "error";
			}
		} else {
			a = new ShopData.Address();
			int seq = 0;
			for (ShopData.Address x : u.addresses) {
				seq = Math.max(seq, ShopData.intOf(x.seqno, 0));
			}
			a.seqno = String.valueOf(seq + 1);
			a.isdefaultadd = u.addresses.isEmpty() ? "Y" : "N";
			u.addresses.add(a);
		}
		a.recname = str(o, "recname");
		a.telephone = str(o, "telephone");
		a.address = str(o, "address");
		a.province = str(o, "province");
		a.city = str(o, "city");
		a.county = str(o, "county");
		a.email = str(o, "email");
		if (!str(o, "isdefaultadd").isEmpty()) {
			a.isdefaultadd = str(o, "isdefaultadd");
		}
		return "success";
	}

	/** addrdeljson = [{userid, seqno}] -> the address leaves the book: "success" / "fail". */
	static String addressDel(ShopData d, Map<String, String> p) {
		JsonObject o = ShopData.first(p.get("addrdeljson"));
		ShopData.User u = o == null ? null : d.user(str(o, "userid"));
		ShopData.Address a = u == null ? null : address(u, str(o, "seqno"));
		if (a == null) {
			return "fail";
		}
		u.addresses.remove(a);
		return "success";
	}

	/** addrsetdefaultjson = [{userid, seqno}] -> that address becomes the only default: "success" / "fail". */
	static String addressSetDefault(ShopData d, Map<String, String> p) {
		JsonObject o = ShopData.first(p.get("addrsetdefaultjson"));
		ShopData.User u = o == null ? null : d.user(str(o, "userid"));
		ShopData.Address a = u == null ? null : address(u, str(o, "seqno"));
		if (a == null) {
			return "fail";
		}
		for (ShopData.Address x : u.addresses) {
			x.isdefaultadd = x == a ? "Y" : "N";
		}
		return "success";
	}

	/** favoritesaddjson = [{userid, skuid, sellerid}] -> kept as the user's favourite: "success" / "fail". */
	static String favoritesAdd(ShopData d, Map<String, String> p) {
		for (JsonElement e : JsonParser.parseString(blank(p.get("favoritesaddjson"))).getAsJsonArray()) {
			JsonObject o = e.getAsJsonObject();
			ShopData.User u = d.user(str(o, "userid"));
			ShopData.Item it = d.item(str(o, "skuid"));
			if (u == null || it == null) {
				return "fail";
			}
			if (favourite(u, str(o, "skuid")) == null) {
				ShopData.Favourite f = new ShopData.Favourite();
				f.skuid = str(o, "skuid");
				f.sellerid = it.sellerID;
				f.addtime = ShopData.now();
				u.favourites.add(f);
			}
		}
		return "success";
	}

	/** favoritesdeljson = [{userid, skuid, sellerid}] -> no longer a favourite: "success" / "fail". */
	static String favoritesDel(ShopData d, Map<String, String> p) {
		for (JsonElement e : JsonParser.parseString(blank(p.get("favoritesdeljson"))).getAsJsonArray()) {
			JsonObject o = e.getAsJsonObject();
			ShopData.User u = d.user(str(o, "userid"));
			if (u == null) {
				return "fail";
			}
			ShopData.Favourite f = favourite(u, str(o, "skuid"));
			if (f != null) {
				u.favourites.remove(f);
			}
		}
		return "success";
	}

	/**
	 * userid -> the favourites, newest first, as MyJson.getFavorites reads them ("goodprice" the price paid,
	 * "goodsellprice" the regular price).
	 */
	static String getFavorites(ShopData d, Map<String, String> p) {
		List<Object> rows = new ArrayList<Object>();
		ShopData.User u = d.user(blank(p.get("userid")));
		if (u != null) {
			List<ShopData.Favourite> list = new ArrayList<ShopData.Favourite>(u.favourites);
			Collections.sort(list, (a, b) -> b.addtime.compareTo(a.addtime));
			for (ShopData.Favourite f : list) {
				ShopData.Item it = d.item(f.skuid);
				ShopData.Sku s = d.sku(f.skuid);
				rows.add(obj("sellerid", it.sellerID, "itemcode", it.itemCode, "skuid", s.skuID, "userid", u.userid,
						"addtime", f.addtime, "itemname", it.itemName, "goodsellprice", num(s.goodSellPrice),
						"goodprice", num(ShopData.unitPrice(it, s)), "rownum", String.valueOf(rows.size() + 1),
						"goodPicName", it.pictures.get(0), "goodsdirstructure", it.savePath));
			}
		}
		return json(rows);
	}

	// ----

	private static ShopData.Address address(ShopData.User u, String seqno) {
		for (ShopData.Address a : u.addresses) {
			if (a.seqno.equals(seqno)) {
				return a;
			}
		}
		return null;
	}

	private static ShopData.Favourite favourite(ShopData.User u, String skuid) {
		for (ShopData.Favourite f : u.favourites) {
			if (f.skuid.equals(skuid)) {
				return f;
			}
		}
		return null;
	}
}
