/*
 * Stand-in for the shop's backend server (not part of the app; the app reaches it at
 * http://127.0.0.1:8088/ through http.HttpPostThread): a small HTTP server over the shop's data in
 * memory (ShopData, seeded from stubs/shop-server/shop-data.json), with the endpoints split by area
 * (StoreApi, CatalogApi, CartApi, OrderApi, UserApi), the STATIC-INF/ pictures (one placeholder PNG)
 * and FileDownload?path= (the app's update package). It also stands in for the SMS gateway (UserApi).
 * Run it with: java -cp <test classes>:<gson jar> shopserver.ShopServer  (from the project root).
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class ShopServer {
	static final int PORT = Integer.getInteger("shop.port", 8088);
	/** Where a server started by another class loader (another Robolectric sandbox) leaves its stopper. */
	private static final String STOPPER = "shopserver.stopper";
	private static ShopServer instance;

	/** One endpoint: its form parameters in, the reply body out. */
	interface Endpoint {
		String call(ShopData d, Map<String, String> p) throws Exception;
	}

	private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
	private final HttpServer http;
	private final byte[] png;
	private ShopData data;

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("shop server on http://127.0.0.1:" + PORT + "/");
		Thread.currentThread().join();
	}

	/** Starts the server once (per JVM) and returns it. */
	public static synchronized ShopServer start() {
		if (instance == null) {
			Object old = System.getProperties().get(STOPPER);
			if (old instanceof Runnable) {
				((Runnable) old).run();
			}
			try {
				instance = new ShopServer();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			final HttpServer h = instance.http;
			System.getProperties().put(STOPPER, new Runnable() {
				public void run() {
					h.stop(0);
				}
			});
		}
		return instance;
	}

	private ShopServer() throws IOException {
		data = ShopData.load();
		png = placeholderPng();
		StoreApi.register(endpoints);
		CatalogApi.register(endpoints);
		CartApi.register(endpoints);
		OrderApi.register(endpoints);
		UserApi.register(endpoints);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "shop-server");
			t.setDaemon(true);
			return t;
		}));
		http.start();
	}

	/** Reloads the seed data: carts, orders, favourites, addresses, users made and SMS codes start over. */
	public synchronized void reset() {
		data = ShopData.load();
	}

	/** The last SMS code the gateway sent to this phone, or null. */
	public synchronized String lastSmsCode(String phone) {
		return data.smsCodes.get(phone);
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().substring(1);
			Map<String, String> p = params(ex);
			if (path.startsWith("STATIC-INF/")) {
				send(ex, 200, "image/png", png);
				return;
			}
			if (path.equals("FileDownload")) {
				byte[] apk;
				synchronized (this) {
					apk = StoreApi.download(data, p.get("path"));
				}
				if (apk == null) {
					send(ex, 404, "text/plain; charset=UTF-8", "fail".getBytes(StandardCharsets.UTF_8));
				} else {
					send(ex, 200, "application/vnd.android.package-archive", apk);
				}
				return;
			}
			Endpoint e = endpoints.get(path);
			if (e == null) {
				send(ex, 404, "text/plain; charset=UTF-8", "fail".getBytes(StandardCharsets.UTF_8));
				return;
			}
			String host = ex.getRequestHeaders().getFirst("Host");
			p.put("_base", "http://" + (host == null ? "127.0.0.1:" + PORT : host) + "/");
			String reply;
			synchronized (this) {
				try {
					reply = e.call(data, p);
				} catch (Exception x) {
					x.printStackTrace();
					reply = "fail";
				}
			}
			send(ex, 200, "text/plain; charset=UTF-8", reply.getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	/** The form parameters, from the query string and from a form-encoded (UTF-8) body. */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		decode(ex.getRequestURI().getRawQuery(), p);
		if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
			InputStream in = ex.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			decode(new String(body.toByteArray(), StandardCharsets.UTF_8), p);
		}
		return p;
	}

	private static void decode(String form, Map<String, String> p) throws UnsupportedEncodingException {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			if (!k.isEmpty()) {
				p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
			}
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		ex.getResponseBody().write(body);
	}

	/** The picture every STATIC-INF/ path gets: a 64x64 solid light grey-blue PNG. */
	private static byte[] placeholderPng() throws IOException {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 64; y++) {
			for (int x = 0; x < 64; x++) {
				img.setRGB(x, y, 0xC8D6E5);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
