/*
 * Runs the start screen end to end against a local ad-list server on a free port, after pointing
 * LockApp's start and exit list URLs at it. The test then sleeps, idles the main looper and forces
 * a measure and layout at full screen size, repeating until every grid cell shows a bitmap icon or
 * about 10 s have passed, before it reports and draws the screen.
 */
package girl.friend.photo.zipper.lock.screen;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ad.my.network.AdData;
import ad.server.AdListServer;

/**
 * The app's start under Robolectric (README): runs the ad-list stand-in, launches Slash as the
 * launcher does, prints what the screen shows and writes it to target/slash.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlashStart {

	@Test
	public void start() throws Exception {
		AdListServer server = AdListServer.start(0);
		// Both URLs are set before the activity is built, so its start-up sees these addresses.
		LockApp.startAdsUrl = server.url("/network/api/getNetWork.php?Account_Id=11&Account_Type=ticktostart");
		LockApp.exitAdsUrl = server.url("/network/api/getNetWork.php?Account_Id=11&Account_Type=exit");
		Slash slash = Robolectric.buildActivity(Slash.class).setup().get();
		GridView grid = (GridView) slash.findViewById(R.id.grid_apps);
		View root = slash.getWindow().getDecorView();
		DisplayMetrics metrics = slash.getResources().getDisplayMetrics();
		// Each pass lays out the decor view at the display's pixel size so that the grid creates
		// its cells and the final bitmap has a non-zero size; 100 passes of 100 ms give about 10
		// s.
		for (int i = 0; i < 100 && !iconsShown(grid); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
		}
		System.out.println("Screen: " + slash.getTitle());
		// Cell i is printed with entry i of AdData.appLinks and appIcons, which assumes the grid
		// lists them in the same order.
		for (int i = 0; i < grid.getChildCount(); i++) {
			System.out.println("  app " + (i + 1) + ": " + AdData.appLinks.get(i) + " icon "
					+ AdData.appIcons.get(i));
		}
		for (int id : new int[] { R.id.btn_settings, R.id.btn_rate, R.id.btn_more }) {
			System.out.println("  button: " + ((Button) slash.findViewById(id)).getText());
		}
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		FileOutputStream out = new FileOutputStream("target/slash.png");
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Picture: target/slash.png");
		server.stop();
	}

	/**
	 * Returns true only when the grid has at least one cell and the imageviewe of every cell holds
	 * a BitmapDrawable; an empty grid counts as not ready.
	 */
	private static boolean iconsShown(GridView grid) {
		if (grid.getChildCount() == 0) {
			return false;
		}
		for (int i = 0; i < grid.getChildCount(); i++) {
			ImageView icon = (ImageView) grid.getChildAt(i).findViewById(R.id.imageviewe);
			if (!(icon.getDrawable() instanceof android.graphics.drawable.BitmapDrawable)) {
				return false;
			}
		}
		return true;
	}
}
