/*
 * Stand-in for the shop's backend server (not part of the app), area "stores": the seller of a city,
 * the sellers of a province and city, the stores of a seller, and the app update (updateServlet,
 * FileDownload).
 */
package shopserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static shopserver.ShopData.json;
import static shopserver.ShopData.obj;

class StoreApi {
	static void register(Map<String, ShopServer.Endpoint> m) {
		m.put("getCityInfo", StoreApi::getCityInfo);
		m.put("getSelleridByCity", StoreApi::getSelleridByCity);
		m.put("storeHouseDefineSer", StoreApi::storeHouseDefineSer);
		m.put("updateServlet", StoreApi::updateServlet);
	}

	/** cityname -> "sellerid#orderMessage" of the city's first seller; a city it does not serve gets the first seller of its data. */
	static String getCityInfo(ShopData d, Map<String, String> p) {
		List<ShopData.Seller> list = sellersOf(d, "", p.get("cityname"));
		ShopData.Seller s = list.isEmpty() ? d.sellers.get(0) : list.get(0);
		return s.sellerid + "#" + s.orderMessage;
	}

	/** provincename, cityname -> the sellers there, as MyJson.getMoreSupplier reads them. */
	static String getSelleridByCity(ShopData d, Map<String, String> p) {
		List<Object> rows = new ArrayList<Object>();
		for (ShopData.Seller s : sellersOf(d, p.get("provincename"), p.get("cityname"))) {
			rows.add(obj("sellerid", s.sellerid, "sellername", s.sellername, "enterprisecode", s.enterprisecode,
					"enterprisename", s.enterprisename, "mobilephone", s.mobilephone, "telephone", s.telephone, "email", s.email,
					"provincename", s.provincename, "isallcitysell", s.isallcitysell, "countyname", s.countyname,
					"cityname", s.cityname, "hqlocation", s.hqlocation, "isenabled", s.isenabled,
					"isenableddesc", s.isenableddesc, "sendamt", s.sendamt,
					"freightamt", s.freightamt, "remark", s.remark, "businesstype", s.businesstype,
					"businessname", s.businessname, "shopdata", s.shopdata, "detail", s.detail));
		}
		return json(rows);
	}

	/** sellerid -> its stores with their housing estates, as MyJson.getStoreInfo reads them. */
	static String storeHouseDefineSer(ShopData d, Map<String, String> p) {
		List<Object> rows = new ArrayList<Object>();
		ShopData.Seller s = d.seller(ShopData.blank(p.get("sellerid")));
		if (s != null) {
			for (ShopData.Store st : s.stores) {
				List<Object> houses = new ArrayList<Object>();
				for (ShopData.House h : st.houselist) {
					houses.add(obj("coverrange", h.coverrange, "housecode", h.housecode, "housename", h.housename,
							"latitude", h.latitude, "longitude", h.longitude));
				}
				rows.add(obj("coverrange", st.coverrange, "latitude", st.latitude, "longitude", st.longitude,
						"sellerid", s.sellerid, "storecode", st.storecode, "storename", st.storename, "houselist", houses));
			}
		}
		return json(rows);
	}

	/** version -> "NOUPDATE" while it is not older than the current one, else the current apk's name. */
	static String updateServlet(ShopData d, Map<String, String> p) {
		String v = ShopData.blank(p.get("version"));
		if (v.isEmpty() || compare(v, d.app.version) >= 0) {
			return "NOUPDATE";
		}
		return d.app.apk;
	}

	/** FileDownload?path=NAME: the bytes of the current apk (generated), null for any other name. */
	static byte[] download(ShopData d, String name) {
		if (name == null || !name.equals(d.app.apk)) {
			return null;
		}
		byte[] b = new byte[4096];
		byte[] head = ("PK shop app update " + d.app.apk + " ").getBytes(java.nio.charset.StandardCharsets.UTF_8);
		for (int i = 0; i < b.length; i++) {
			b[i] = i < head.length ? head[i] : (byte) (i * 31);
		}
		return b;
	}

	private static List<ShopData.Seller> sellersOf(ShopData d, String province, String city) {
		List<ShopData.Seller> list = new ArrayList<ShopData.Seller>();
		String want = ShopData.blank(city).replaceAll("市$", "");
		for (ShopData.City c : d.cities) {
			boolean provinceOk = ShopData.blank(province).isEmpty() || c.province.equals(province.trim());
			if (provinceOk && !want.isEmpty() && c.city.replaceAll("市$", "").equals(want)) {
				for (String id : c.sellers) {
					ShopData.Seller s = d.seller(id);
					if (s != null) {
						list.add(s);
					}
				}
			}
		}
		return list;
	}

	/** Compares dotted versions number by number: "1.0" < "1.0.1" < "1.1" < "1.10". */
	private static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int xi = i < x.length ? ShopData.intOf(x[i].replaceAll("\\D", ""), 0) : 0;
			int yi = i < y.length ? ShopData.intOf(y[i].replaceAll("\\D", ""), 0) : 0;
			if (xi != yi) {
				return xi < yi ? -1 : 1;
			}
		}
		return 0;
	}
}
