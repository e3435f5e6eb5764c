/*
 * Robolectric tests of the exit ad screen and of AdsJsonFetcher. Before each test an AdListServer
 * is started and LockApp.exitAdsUrl is pointed at it, so Ads loads its list over loopback HTTP;
 * after each test the server is stopped. One test walks the grid and its buttons, one runs
 * offline, and one checks the fetcher's null results.
 */
package ad.my.network;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.GridView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ad.server.AdListServer;
import girl.friend.photo.zipper.lock.screen.LockApp;
import girl.friend.photo.zipper.lock.screen.R;
import girl.friend.photo.zipper.lock.screen.Slash;

@RunWith(RobolectricTestRunner.class)
public class AdsScreenTest {
	AdListServer server;

	@Before
	public void startServer() throws Exception {
		server = AdListServer.start(0);
		LockApp.exitAdsUrl = server.url("/network/api/getNetWork.php?Account_Id=11&Account_Type=exit");
		LockApp.moreAppsUrlPrefix = "market://details?id=";
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Pops the next activity started by ads, checks that it is a view intent and returns its data
	 * URI. Each call consumes one started intent, so calls must follow clicks in order.
	 */
	static String viewed(Ads ads) {
		Intent i = shadowOf(ads).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		return i.getDataString();
	}

	@Test
	public void gridShowsExitListWithOwnAppAsRateLinkAndButtonsWork() throws Exception {
		Ads ads = Robolectric.buildActivity(Ads.class).setup().get();
		GridView grid = (GridView) ads.findViewById(R.id.gridads);
		// The list arrives from a background load. The loop sleeps and drains the main looper
		// until four cells exist, giving up after 800 tries of 25 ms, about 20 s.
		for (int i = 0; i < 800 && grid.getChildCount() < 4; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(4, grid.getChildCount());
		// the stand-in's exit list starts with the app's own market link
		assertEquals(LockApp.rateUrlPrefix, AdData.links.get(0));
		// Cell 1 is the second exit-list entry, so opening it must give that entry's market link.
		grid.getChildAt(1).performClick();
		assertEquals("market://details?id=com.example.notes", viewed(ads));
		ads.findViewById(R.id.btnright).performClick();
		assertEquals(LockApp.moreAppsSearchUrl, viewed(ads));
		ads.findViewById(R.id.btnleft).performClick();
		assertEquals(Slash.class.getName(),
				shadowOf(ads).getNextStartedActivity().getComponent().getClassName());
		assertTrue(ads.isFinishing());
	}

	@Test
	public void offlineToastsAndLoadsNothing() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active network info makes the device look offline, so only the toast
		// appears and the grid is left without an adapter.
		shadowOf(cm).setActiveNetworkInfo(null);
		Ads ads = Robolectric.buildActivity(Ads.class).setup().get();
		assertEquals("Please Cheack Your Internet Connection !!!", ShadowToast.getTextOfLatestToast());
		assertNull(((GridView) ads.findViewById(R.id.gridads)).getAdapter());
	}

	@Test
	public void fetcherGivesNullForUnreachableServerAndNonJsonBody() throws Exception {
		InetAddress lo = InetAddress.getLoopbackAddress();
		// Binding and then closing a socket leaves a port with nothing listening, so the
		// connection is refused and fetch returns null.
		ServerSocket closed = new ServerSocket(0, 1, lo);
		closed.close();
		assertNull(new AdsJsonFetcher().fetch("http://127.0.0.1:" + closed.getLocalPort() + "/"));
		HttpServer http = HttpServer.create(new InetSocketAddress(lo, 0), 0);
		// A 200 response whose body is HTML: reading succeeds, but JSONObject parsing throws and
		// fetch returns null.
		http.createContext("/", ex -> {
			byte[] body = "<html>not json</html>".getBytes();
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		http.start();
		try {
			assertNull(new AdsJsonFetcher().fetch("http://127.0.0.1:" + http.getAddress().getPort() + "/"));
		} finally {
			http.stop(0);
		}
	}
}
