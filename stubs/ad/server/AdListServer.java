// Stand-in for the ad-list server the app fetches LockApp.startAdsUrl and
// LockApp.exitAdsUrl from, not the real thing: that server cannot be had here. It
// serves a fixed table of four apps (the last is the app's own market link, which
// the app swaps for its rate link) and a plain colour PNG icon for each, on
// 127.0.0.1 only, using nothing but the JDK.
package ad.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class AdListServer {

	static final String LIST_PATH = "/network/api/getNetWork.php";

	private static final String[] LINKS = {
		"market://details?id=com.example.clock",
		"market://details?id=com.example.torch",
		"market://details?id=com.example.notes",
		"market://details?id=girl.friend.photo.zipper.lock.screen",
	};
	private static final int[] COLOURS = { 0xE53935, 0x43A047, 0x1E88E5, 0xFDD835 };

	private final HttpServer server;
	private final ExecutorService executor;
	private final byte[][] icons;

	private AdListServer(HttpServer server, ExecutorService executor, byte[][] icons) {
		this.server = server;
		this.executor = executor;
		this.icons = icons;
	}

	/** Starts serving on 127.0.0.1; port 0 picks any free port. Returns at once. */
	public static AdListServer start(int port) throws IOException {
		if (System.getProperty("java.awt.headless") == null) {
			System.setProperty("java.awt.headless", "true");
		}
		byte[][] icons = new byte[COLOURS.length][];
		for (int i = 0; i < COLOURS.length; i++) {
			icons[i] = png(COLOURS[i]);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		ExecutorService executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "AdListServer");
			t.setDaemon(true);
			return t;
		});
		AdListServer s = new AdListServer(server, executor, icons);
		server.createContext("/", s::handle);
		server.setExecutor(executor);
		server.start();
		return s;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + port() + path;
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8123;
		AdListServer s = start(port);
		System.out.println(s.url(LIST_PATH + "?Account_Id=11&Account_Type=ticktostart"));
		System.out.println(s.url(LIST_PATH + "?Account_Id=11&Account_Type=exit"));
		// Serve until the process is killed.
		Thread.currentThread().join();
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (!"GET".equals(ex.getRequestMethod())) {
				send(ex, 405, "text/plain", "method not allowed\n".getBytes(StandardCharsets.UTF_8));
			} else if (LIST_PATH.equals(path)) {
				String type = param(ex.getRequestURI().getRawQuery(), "Account_Type");
				if ("ticktostart".equals(type)) {
					send(ex, 200, "application/json; charset=utf-8", list(ex, false));
				} else if ("exit".equals(type)) {
					send(ex, 200, "application/json; charset=utf-8", list(ex, true));
				} else {
					notFound(ex);
				}
			} else if (path.matches("/icons/[1-9]\\.png") && path.charAt(7) - '0' <= icons.length) {
				send(ex, 200, "image/png", icons[path.charAt(7) - '1']);
			} else {
				notFound(ex);
			}
		} finally {
			ex.close();
		}
	}

	/** The exit list gives the same apps in reverse order. */
	private byte[] list(HttpExchange ex, boolean reversed) {
		String host = ex.getRequestHeaders().getFirst("Host");
		if (host == null || host.isEmpty()) {
			host = "127.0.0.1:" + port();
		}
		StringBuilder json = new StringBuilder("{\"Applications\":[");
		for (int k = 0; k < LINKS.length; k++) {
			int i = reversed ? LINKS.length - 1 - k : k;
			if (k > 0) {
				json.append(',');
			}
			json.append("{\"ap_link\":").append(quote(LINKS[i]))
					.append(",\"ap_icon\":").append(quote("http://" + host + "/icons/" + (i + 1) + ".png"))
					.append('}');
		}
		json.append("]}");
		return json.toString().getBytes(StandardCharsets.UTF_8);
	}

	private static String param(String query, String name) {
		if (query == null) {
			return null;
		}
		for (String pair : query.split("&")) {
			if (pair.startsWith(name + "=")) {
				return pair.substring(name.length() + 1);
			}
		}
		return null;
	}

	private static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static byte[] png(int rgb) throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 64; y++) {
			for (int x = 0; x < 64; x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static void notFound(HttpExchange ex) throws IOException {
		send(ex, 404, "text/plain", "not found\n".getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
