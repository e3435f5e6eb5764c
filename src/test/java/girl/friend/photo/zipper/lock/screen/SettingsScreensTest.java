/*
 * Robolectric tests for the settings screens: each builds one activity, clicks rows through click,
 * which also idles the main looper, and checks the stored preferences, the background drawable of
 * the row's checkbox, and which activity or service was started. The lock and passcode tests first
 * enable overlay drawing and then grant or deny READ_PHONE_STATE, because turning the lock on goes
 * through that permission request. reset clears the static Uni_Loader.lockBinder and
 * LockView.themeIndex so that values from one test do not carry into the next.
 */
package girl.friend.photo.zipper.lock.screen;

import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
	Application app = RuntimeEnvironment.getApplication();

	@Before
	public void reset() {
		Uni_Loader.lockBinder = null;
		LockView.themeIndex = 0;
	}

	SharedPreferences lockPrefs() {
		return app.getSharedPreferences("zipper_lock_prefs", 0);
	}

	/**
	 * Returns the resource id that the view's background was created from, so a toggle's state
	 * reads as R.drawable.chk_on or chk_off.
	 */
	static int bg(Activity a, int id) {
		return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
	}

	void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Takes the next started activity off the shadow's queue, so each call sees a new intent; with
	 * nothing queued the shadow returns null and getComponent throws.
	 */
	String next(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void lockToggleStoresStartsAndStopsTheLock() {
		ShadowSettings.setCanDrawOverlays(true);
		shadowOf(app).grantPermissions(READ_PHONE_STATE);
		Act_Seetting a = Robolectric.buildActivity(Act_Seetting.class).setup().get();
		click(a, R.id.active_lock);
		// The activation key holds a string rather than a boolean: activepasss1 when the lock is
		// on, deactivepass1 when it is off.
		assertEquals("activepasss1", lockPrefs().getString("activepasss1", null));
		assertEquals(R.drawable.chk_on, bg(a, R.id.chk_active));
		// getNextStartedService and getNextStoppedService consume the shadow's queues, so turning
		// the lock on must start Lock_1 and turning it off must stop it.
		assertEquals(Lock_1.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		click(a, R.id.chk_active);
		assertEquals("deactivepass1", lockPrefs().getString("activepasss1", null));
		assertEquals(R.drawable.chk_off, bg(a, R.id.chk_active));
		assertEquals(Lock_1.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void refusedPhonePermissionShowsDialogThatAsksAgain() {
		ShadowSettings.setCanDrawOverlays(true);
		shadowOf(app).denyPermissions(READ_PHONE_STATE);
		Act_Seetting a = Robolectric.buildActivity(Act_Seetting.class).setup().get();
		click(a, R.id.active_lock);
		// Keeps the first request object so that, after the dialog button is pressed,
		// assertNotSame can show a new request was made rather than the same one read again.
		Object first = shadowOf(a).getLastRequestedPermission();
		assertEquals(READ_PHONE_STATE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
		a.onRequestPermissionsResult(1, new String[] { READ_PHONE_STATE },
				new int[] { PackageManager.PERMISSION_DENIED });
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btn_letdothis).performClick();
		assertFalse(dialog.isShowing());
		assertNotSame(first, shadowOf(a).getLastRequestedPermission());
		a.onRequestPermissionsResult(1, new String[] { READ_PHONE_STATE },
				new int[] { PackageManager.PERMISSION_GRANTED });
		// The grant in the second result completes the activation the first click began, with no
		// further click.
		assertEquals("activepasss1", lockPrefs().getString("activepasss1", null));
		assertEquals(R.drawable.chk_on, bg(a, R.id.chk_active));
	}

	@Test
	public void soundToggleAndMoreSettingsRow() {
		Act_Seetting a = Robolectric.buildActivity(Act_Seetting.class).setup().get();
		click(a, R.id.chk_sound);
		// The checkbox and its row flip the same setting, so the second click, made on the row,
		// turns it back off.
		assertTrue(AppPrefs.isTuneEnabled(app));
		assertEquals(R.drawable.chk_on, bg(a, R.id.chk_sound));
		click(a, R.id.active_sound);
		assertFalse(AppPrefs.isTuneEnabled(app));
		assertEquals(R.drawable.chk_off, bg(a, R.id.chk_sound));
		click(a, R.id.rel_setting);
		assertEquals(Act_Setting_2.class.getName(), next(a));
	}

	@Test
	public void moreSettingsRowsOpenTheirScreens() {
		Act_Setting_2 a = Robolectric.buildActivity(Act_Setting_2.class).setup().get();
		// rows and screens are parallel arrays: row i must open screens[i], so both arrays need
		// the same order and length.
		int[] rows = { R.id.set_clock_position, R.id.set_passsword, R.id.set_zipper_bg, R.id.set_myphoto,
				R.id.set_zip_sound, R.id.set_name };
		Class<?>[] screens = { Act_Theme.class, Act_Passcode.class, Act_Bg.class, Act_MyPhoto.class,
				Act_Tune.class, Act_Name.class };
		for (int i = 0; i < rows.length; i++) {
			click(a, rows[i]);
			assertEquals(screens[i].getName(), next(a));
		}
		// The lock-disable row opens the system set-new-password action instead of an activity
		// class of the app.
		click(a, R.id.set_dis_lock);
		assertEquals("android.app.action.SET_NEW_PASSWORD", shadowOf(a).getNextStartedActivity().getAction());
	}

	/**
	 * Walks the view tree depth-first and returns the third SeekBar it meets; seen[0] is an array
	 * slot so that every level of the recursion shares one counter. Returns null if the tree has
	 * fewer than three.
	 */
	static SeekBar valueBar(View v, int[] seen) {
		// Because && short-circuits, the counter rises only for SeekBars.
		if (v instanceof SeekBar && ++seen[0] == 3)
			return (SeekBar) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				SeekBar s = valueBar(((ViewGroup) v).getChildAt(i), seen);
				if (s != null)
					return s;
			}
		return null;
	}

	@Test
	public void colourPickersStoreClockDateAndNameColours() {
		Act_Setting_2 a = Robolectric.buildActivity(Act_Setting_2.class).setup().get();
		int[] rows = { R.id.set_clockbg, R.id.set_datebg, R.id.set_namebg };
		for (int i = 0; i < 3; i++) {
			click(a, rows[i]);
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			// Progress 20 + 30*i gives 20, 50 and 80 for the clock, date and name rows; the
			// assertions below expect HSV value 0.2, 0.5 and 0.8 with hue and saturation 0, that
			// is progress/100.
			valueBar(d.getWindow().getDecorView(), new int[1]).setProgress(20 + 30 * i);
			d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(Color.HSVToColor(new float[] { 0, 0, .2f }), AppPrefs.getWatchColor(app));
		assertEquals(Color.HSVToColor(new float[] { 0, 0, .5f }), AppPrefs.getDateColor(app));
		assertEquals(Color.HSVToColor(new float[] { 0, 0, .8f }), AppPrefs.getNameColor(app));
	}

	@Test
	public void themePickReachesTheLock() {
		Act_Theme a = Robolectric.buildActivity(Act_Theme.class).setup().get();
		click(a, R.id.img_bg3);
		assertEquals(2, AppPrefs.getBackground(app));
		// Cleared after the pick so the assertion shows that constructing a LockView reads the
		// stored background, 2 from img_bg3, into themeIndex.
		LockView.themeIndex = 0;
		LockView lock = new LockView(app);
		assertEquals(2, LockView.themeIndex);
		assertEquals(R.drawable.c_zip_1,
				shadowOf(lock.findViewById(R.id.img_unzip).getBackground()).getCreatedFromResId());
	}

	@Test
	public void passcodeTogglesAndChangeNeedsItOn() {
		ShadowSettings.setCanDrawOverlays(true);
		shadowOf(app).grantPermissions(READ_PHONE_STATE);
		Act_Passcode a = Robolectric.buildActivity(Act_Passcode.class).setup().get();
		click(a, R.id.active_change_password);
		// Changing the passcode while it is off only shows a toast; the text is compared exactly,
		// so any change of wording breaks this check.
		assertEquals("Please Enable Passcode than Change Passcode.", ShadowToast.getTextOfLatestToast());
		click(a, R.id.active_password);
		assertTrue(lockPrefs().getBoolean("activepasscodees", false));
		assertEquals(R.drawable.chk_on, bg(a, R.id.chk_active_pass));
		click(a, R.id.chk_active_pass);
		assertFalse(lockPrefs().getBoolean("activepasscodees", true));
		assertEquals(R.drawable.chk_off, bg(a, R.id.chk_active_pass));
		// A cancelled result with empty arrays is expected to leave a dialog showing.
		a.onRequestPermissionsResult(1, new String[0], new int[0]); // request cancelled
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void tunePickStoresAndHighlights() {
		Act_Tune a = Robolectric.buildActivity(Act_Tune.class).setup().get();
		click(a, R.id.rhorn4);
		assertEquals(4, AppPrefs.getTunePosition(app));
		// Picking row 4 marks bhorn4 with the done drawable and leaves the others, such as bhorn1,
		// on clear_view; a freshly built activity shows the same mark, so the choice is read back
		// from storage.
		assertEquals(R.drawable.done, bg(a, R.id.bhorn4));
		assertEquals(R.drawable.clear_view, bg(a, R.id.bhorn1));
		Act_Tune again = Robolectric.buildActivity(Act_Tune.class).setup().get();
		assertEquals(R.drawable.done, bg(again, R.id.bhorn4));
	}

	@Test
	public void nameSavesAndEmptyNameToasts() {
		Act_Name a = Robolectric.buildActivity(Act_Name.class).setup().get();
		click(a, R.id.namebtn);
		// An empty field only shows a toast and saves nothing; the assertion expects the name that
		// is read back before any save.
		assertEquals("Please enter text....", ShadowToast.getTextOfLatestToast());
		assertEquals("John", AppPrefs.getUserName(app));
		((EditText) a.findViewById(R.id.ettext)).setText("Mia");
		click(a, R.id.namebtn);
		assertEquals("Mia", AppPrefs.getUserName(app));
	}
}
