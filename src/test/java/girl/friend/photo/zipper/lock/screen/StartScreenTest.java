package girl.friend.photo.zipper.lock.screen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ad.my.network.Ads;
import ad.server.AdListServer;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
	AdListServer server;

	@Before
	public void startServer() throws Exception {
		server = AdListServer.start(0);
		LockApp.startAdsUrl = server.url("/network/api/getNetWork.php?Account_Id=11&Account_Type=ticktostart");
		LockApp.exitAdsUrl = server.url("/network/api/getNetWork.php?Account_Id=11&Account_Type=exit");
		LockApp.moreAppsUrlPrefix = "market://details?id=";
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Idles the main looper while background work (list task, image loader) finishes. */
	static void await(java.util.function.BooleanSupplier done) throws Exception {
		// Makes up to 800 tries 25 ms apart, about 20 s in all; the final assertTrue fails the
		// test if the condition never held.
		for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static String viewed(Slash slash) {
		Intent i = shadowOf(slash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		return i.getDataString();
	}

	@Test
	public void gridShowsStartListWithIconsAndTapOpensLink() throws Exception {
		Slash slash = Robolectric.buildActivity(Slash.class).setup().get();
		GridView grid = (GridView) slash.findViewById(R.id.grid_apps);
		// The list served by AdListServer holds four apps, so the grid is expected to reach four
		// cells.
		await(() -> grid.getChildCount() == 4);
		View cell = grid.getChildAt(2);
		ImageView icon = (ImageView) cell.findViewById(R.id.imageviewe);
		// the stand-in's icons are 64 px; the stub/error placeholders are 48 px
		await(() -> icon.getDrawable().getIntrinsicWidth() == 64
				&& cell.findViewById(R.id.progressbar1).getVisibility() == View.GONE);
		cell.performClick();
		// Cell 2 is the third entry of the start list, whose link is com.example.notes.
		assertEquals("market://details?id=com.example.notes", viewed(slash));
	}

	@Test
	public void buttonsOpenSettingsRateAndMoreApps() throws Exception {
		Slash slash = Robolectric.buildActivity(Slash.class).setup().get();
		// interstitialAd is private, so the test reads it through reflection to attach a counting
		// listener after setup.
		Field f = Slash.class.getDeclaredField("interstitialAd");
		f.setAccessible(true);
		InterstitialAd ad = (InterstitialAd) f.get(slash);
		// Slot 0 counts loads and slot 1 counts closes; both start at zero because the listener is
		// attached after setup.
		int[] loadedClosed = new int[2];
		ad.setAdListener(new AdCloseListener(slash) {
			public void onAdLoaded() { loadedClosed[0]++; }
			// Calling super keeps the app's own close handling; the {1, 1} check and isLoaded
			// below expect that handling to load a new ad once the shown one closes.
			public void onAdClosed() { loadedClosed[1]++; super.onAdClosed(); }
		});
		slash.findViewById(R.id.btn_settings).performClick();
		assertEquals(Act_Seetting.class.getName(),
				shadowOf(slash).getNextStartedActivity().getComponent().getClassName());
		assertArrayEquals(new int[] { 1, 1 }, loadedClosed);
		assertTrue(ad.isLoaded());
		slash.findViewById(R.id.btn_rate).performClick();
		// The rate button opens the market page of the app's own package name.
		assertEquals("market://details?id=" + slash.getPackageName(), viewed(slash));
		slash.findViewById(R.id.btn_more).performClick();
		assertEquals(LockApp.moreAppsSearchUrl, viewed(slash));
	}

	@Test
	public void backAsksBeforeExit() {
		Slash slash = Robolectric.buildActivity(Slash.class).setup().get();
		slash.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button must only dismiss the dialog; the positive button on a second dialog
		// must finish the activity.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(slash.isFinishing());
		slash.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(slash.isFinishing());
	}

	@Test
	public void settingsMoreAppsRowNeedsNetworkThenOpensAds() {
		Act_Seetting settings = Robolectric.buildActivity(Act_Seetting.class).setup().get();
		View row = settings.findViewById(R.id.active_moraeapp);
		row.performClick();
		assertEquals(Ads.class.getName(),
				shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With a null active network, the row shows a toast instead of starting Ads, so no further
		// activity is queued.
		shadowOf(cm).setActiveNetworkInfo(null);
		row.performClick();
		assertEquals("Opps !! Require internet connection", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(settings).getNextStartedActivity());
	}
}
