package girl.friend.photo.zipper.lock.screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.my.network.AdData;
import ad.server.AdListServer;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
	AdListServer server;

	@Before
	public void startServer() throws Exception {
		server = AdListServer.start(0);
		LockApp.startAdsUrl = server.url("/network/api/getNetWork.php?Account_Id=11&Account_Type=ticktostart");
		LockApp.exitAdsUrl = server.url("/network/api/getNetWork.php?Account_Id=11&Account_Type=exit");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void startScreenShowsTheStartList() throws Exception {
		Slash slash = Robolectric.buildActivity(Slash.class).setup().get();
		for (int i = 0; i < 100 && AdData.appLinks.isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) slash.findViewById(R.id.grid_apps);
		assertEquals(4, grid.getAdapter().getCount());
	}
}
