/*
 * Runnable that sends a form-encoded POST to one server interface and delivers the outcome to a
 * Handler. run tags the message with a code looked up from the interface name, so the receiving
 * handler can tell replies apart. It then stores the trimmed reply text, or null from doPost, as
 * the message object. All four fields are fixed at construction, and run blocks on network I/O
 * until doPost returns; sending through the Handler moves the result onto that Handler's looper.
 */
package com.jalmetec.taobaoprogect.http;

import android.os.Handler;
import android.os.Message;

import com.jalmetec.taobaoprogect.entity.Model;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * POST 请求线程：把 params 按 encoding 表单编码后发往 Model.HTTPURL + 接口名，
 * 再给 hand 发一条消息：what 为该接口的代码，obj 为去掉首尾空白的返回内容，请求失败时为 null。
 */
public class HttpPostThread implements Runnable {

	private Handler hand;
	private String url;
	private String encoding;
	private Map<String, String> params;

	/**
	 * params must be non-null and its iteration order decides the field order in the body; a null
	 * key or value makes encoding throw, which doPost turns into a null reply. encoding serves
	 * both for URL-encoding the body and for decoding the reply.
	 */
	public HttpPostThread(Handler hand, String url, String encoding, Map<String, String> params) {
		this.hand = hand;
		this.url = url;
		this.encoding = encoding;
		this.params = params;
	}

	@Override
	public void run() {
		// obtainMessage takes a pooled Message already targeted at hand.
		Message msg = hand.obtainMessage();
		msg.what = getWhat(url);
		msg.obj = doPost();
		hand.sendMessage(msg);
	}

	private String doPost() {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			// Builds key=value pairs joined by '&' in map order, e.g. {a=1, b=x y} gives
			// a=1&b=x+y.
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(entry.getKey(), encoding)).append('=')
						.append(URLEncoder.encode(entry.getValue(), encoding));
			}
			// The body is measured in bytes after encoding, because the fixed streaming length
			// must equal exactly what is written.
			byte[] data = body.toString().getBytes(encoding);
			// The interface name is appended directly to the base URL with no separator added.
			conn = (HttpURLConnection) new URL(Model.HTTPURL + url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + encoding);
			// Fixed-length mode streams the body without buffering and sends a Content-Length
			// header; writing a different byte count fails.
			conn.setFixedLengthStreamingMode(data.length);
			OutputStream out = conn.getOutputStream();
			out.write(data);
			out.close();
			// Any status other than 200 is reported the same way as an exception: a null obj.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				reply.write(buffer, 0, len);
			}
			in.close();
			// Trimming drops surrounding whitespace, such as a trailing newline, before the caller
			// parses the reply.
			return new String(reply.toByteArray(), encoding).trim();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on every path, including the early returns, so the connection is always
			// released.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 接口名对应的消息代码
	 */
	private static int getWhat(String url) {
		// A switch on String compares with equals, so names are case-sensitive and an unknown name
		// yields 0. Two names share 232, so a handler cannot tell those replies apart by what
		// alone.
		switch (url) {
		case "getTopItemType": return 200;
		case "getSearchItem": return 201;
		case "getSearchType": return 202;
		case "getItemDetailInfo": return 203;
		case "syncAndGetCartData": return 204;
		case "addToCart": return 205;
		case "updateCartQty": return 206;
		case "deleteCartItem": return 207;
		case "updateCartIsCash": return 208;
		case "cartToOrder": return 209;
		case "submitOrderV2": return 210;
		case "getHomePageInfo": return 211;
		case "userLogin": return 212;
		case "addressAddSave": return 213;
		case "storeHouseDefineSer": return 214;
		case "getOrderList": return 215;
		case "getAddressList": return 216;
		case "updateServlet": return 217;
		case "registerCommit": return 218;
		case "addressDel": return 219;
		case "orderCancel": return 220;
		case "orderReceive": return 221;
		case "getSellerItemCmtList": return 222;
		case "addressSetDefault": return 223;
		case "phoneCkServlet": return 230;
		case "phoneUsedSer": return 231;
		case "passwordResetServlet": return 232;
		case "passwordReset": return 232;
		case "userexsitedSer": return 233;
		case "getPrmPage": return 234;
		case "getItemInfoHTML": return 235;
		case "favoritesAdd": return 236;
		case "favoritesDel": return 237;
		case "getFavorites": return 238;
		case "updateCartSelcetAll": return 240;
		case "updateCartCancelAll": return 241;
		case "getCityInfo": return 242;
		case "getSelleridByCity": return 243;
		case "submitItemCom": return 245;
		case "getSellerItemCmtCount": return 246;
		case "cartPayCheck": return 247;
		default: return 0;
		}
	}
}
