/*
 * Robolectric tests for the wallpaper and album-photo screens: each test builds an activity,
 * clicks a control, then checks the values left in the zipper_lock_prefs preferences and in the
 * static LockApp.photoBitmap. The album tests go through pickAlbumPicture, which answers the
 * ACTION_PICK request with a generated PNG and returns the crop dialog, so later steps act on that
 * dialog's buttons. photoBitmap is static and outlives each test, so reset clears it and grants
 * storage permission before every test.
 */
package girl.friend.photo.zipper.lock.screen;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PhotoScreensTest {
	Application app = RuntimeEnvironment.getApplication();
	/**
	 * The file name must match the one the screens write to, or every getInt and getString below
	 * returns its default.
	 */
	SharedPreferences prefs = app.getSharedPreferences("zipper_lock_prefs", 0);

	@Before
	public void reset() {
		LockApp.photoBitmap = null;
		shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * Runs the tasks queued on the main looper; posted work, such as showing the crop dialog after
	 * the result arrives, only happens after this call.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the picker button, hands back a 40x20 PNG and returns the crop dialog. */
	Dialog pickAlbumPicture(Activity a, int button) throws Exception {
		a.findViewById(button).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The file Uri of this PNG is passed back as the data of the pick result.
		File png = new File(app.getCacheDir(), "pick.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// Width 40 and height 20 make a rotation visible: after one rotate click the
			// assertions expect width 20 and height 40.
			Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		idle();
		Dialog crop = ShadowDialog.getLatestDialog();
		assertTrue(crop.isShowing());
		assertNotNull(crop.findViewById(R.id.touch_view));
		return crop;
	}

	@Test
	public void wallpaperPickStoresItsDrawable() {
		Act_Bg a = Robolectric.buildActivity(Act_Bg.class).setup().get();
		a.findViewById(R.id.imageview_c).performClick();
		assertEquals(R.drawable.hd3, prefs.getInt("wallpaperssd", 0));
	}

	@Test
	public void albumPictureIsCroppedRotatedAndStoredAsBackground() throws Exception {
		Act_Bg a = Robolectric.buildActivity(Act_Bg.class).setup().get();
		Dialog crop = pickAlbumPicture(a, R.id.from_album);
		assertEquals(40, LockApp.photoBitmap.getWidth());
		crop.findViewById(R.id.btn_rotate).performClick();
		assertEquals(20, LockApp.photoBitmap.getWidth());
		assertEquals(40, LockApp.photoBitmap.getHeight());
		crop.findViewById(R.id.btn_done).performClick();
		idle();
		assertFalse(crop.isShowing());
		assertEquals(83, prefs.getInt("wallpaperssd", 0));
		Bitmap stored = LockApp.decodeBitmap(prefs.getString("fromalbumss", null));
		// The stored bitmap is compared with the crop view's width, not with the photo's 20 px, so
		// the saved image takes the view's size.
		assertEquals(crop.findViewById(R.id.main_rel_crop).getWidth(), stored.getWidth());
	}

	@Test
	public void albumPictureIsSavedAsMyPhoto() throws Exception {
		Act_MyPhoto a = Robolectric.buildActivity(Act_MyPhoto.class).setup().get();
		// A cancelled permission request arrives with empty arrays; the screen must handle
		// zero-length results without failing before the pick goes on.
		a.onRequestPermissionsResult(1, new String[0], new int[0]); // request cancelled
		Dialog crop = pickAlbumPicture(a, R.id.select_button);
		crop.findViewById(R.id.btn_done).performClick();
		ImageView photo = (ImageView) a.findViewById(R.id.myphoto);
		// The drawable only appears after later work, so this polls up to 500 times, 20 ms apart
		// (about 10 s), idling the looper each time.
		for (int i = 0; i < 500 && photo.getDrawable() == null; i++) {
			Thread.sleep(20);
			idle();
		}
		Bitmap stored = LockApp.decodeBitmap(prefs.getString("savinggggg", null));
		assertEquals(LockApp.photoBitmap.getWidth(), stored.getWidth());
		// assertSame requires the view to hold the very bitmap object in LockApp.photoBitmap, not
		// an equal copy.
		assertSame(LockApp.photoBitmap, ((BitmapDrawable) photo.getDrawable()).getBitmap());
	}
}
