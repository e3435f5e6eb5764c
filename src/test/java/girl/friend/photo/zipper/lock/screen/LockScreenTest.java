/*
 * Robolectric tests of the lock flow end to end. They cover Lock_1 bound through
 * LoaderServiceConnection, screen-off and phone-state broadcasts, the zipper drag, settings chosen
 * on other screens, the PIN pad and the clock format. setUp resets the static confirmingPin and
 * themeIndex so one test's leftovers cannot change the next. The helpers find the LockView among
 * the window manager's views, send broadcasts and drain the main looper, and lay the lock out at
 * 480x800 so touch positions fall on fixed bands.
 */
package girl.friend.photo.zipper.lock.screen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

/** Lock service and receivers, lock screen, PIN pad. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
	Uni_Loader app;
	SharedPreferences prefs;

	@Before
	public void setUp() {
		app = (Uni_Loader) RuntimeEnvironment.getApplication();
		idle(); // the app's own bind reports (null, null) under the host
		// The preferences the tests write keys into directly to switch the lock and the PIN on and
		// off.
		prefs = app.getSharedPreferences("zipper_lock_prefs", 0);
		LockApp.confirmingPin = false;
		LockView.themeIndex = 0;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lock_1 bound as Uni_Loader binds it: its LoaderServiceConnection gets the real binder. */
	ServiceController<Lock_1> bind() {
		Intent i = new Intent(app, Lock_1.class);
		ServiceController<Lock_1> s = Robolectric.buildService(Lock_1.class, i).create();
		// The connection receives the binder from the created service's onBind, as a real bind
		// would deliver it.
		new LoaderServiceConnection(app).onServiceConnected(new ComponentName(app, Lock_1.class), s.get().onBind(i));
		return s;
	}

	LockView shown() {
		// Returns the first LockView added to the window manager, or null when none is up; the
		// tests treat null as unlocked.
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews())
			if (v instanceof LockView) return (LockView) v;
		return null;
	}

	void send(String action, String state) {
		// The extra holds the phone state for phone-state broadcasts and is null for screen off.
		// idle delivers the broadcast before returning.
		app.sendBroadcast(new Intent(action).putExtra(TelephonyManager.EXTRA_STATE, state));
		idle();
	}

	void lockOn(boolean on) {
		// activepasss1 turns the lock on and deactivepass1 turns it off. commit writes
		// synchronously, so the next broadcast already sees the value.
		prefs.edit().putString("activepasss1", on ? "activepasss1" : "deactivepass1").commit();
	}

	/** Lock on, service bound, screen off: the lock window, laid out at 480x800. */
	LockView lockUp() {
		lockOn(true);
		bind();
		send(Intent.ACTION_SCREEN_OFF, null);
		LockView v = shown();
		// An exact measure and layout give the view a known 480x800 size, which the band positions
		// in the drag tests rely on.
		v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 480, 800);
		return v;
	}

	static void touch(LockView v, int action, float x, float y) {
		// Touches go straight to unzipImage with zero times, so only the action and the position
		// matter.
		v.unzipImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	static int res(View v) {
		// The resource id the background drawable was created from, used to tell zipper frames and
		// backgrounds apart.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	void type(LockView v, String digits) {
		for (char c : digits.toCharArray())
			v.findViewById(app.getResources().getIdentifier("button_" + c, "id", app.getPackageName())).performClick();
		idle();
	}

	@Test
	public void screenOffShowsTheLockWhenOnAndCallsTakeItDown() {
		ServiceController<Lock_1> service = bind();
		send(Intent.ACTION_SCREEN_OFF, null);
		// The service is bound but the lock is off, so screen off shows nothing.
		assertNull(shown());
		lockOn(true);
		send(Intent.ACTION_SCREEN_OFF, null);
		assertNotNull(shown());
		// A ringing call takes the lock window down, and going back to idle puts it up again while
		// the lock is on.
		send(TelephonyManager.ACTION_PHONE_STATE_CHANGED, TelephonyManager.EXTRA_STATE_RINGING);
		assertNull(shown());
		send(TelephonyManager.ACTION_PHONE_STATE_CHANGED, TelephonyManager.EXTRA_STATE_IDLE);
		assertNotNull(shown());
		// With the lock off, the return to idle after a call brings nothing back.
		lockOn(false);
		send(TelephonyManager.ACTION_PHONE_STATE_CHANGED, TelephonyManager.EXTRA_STATE_RINGING);
		send(TelephonyManager.ACTION_PHONE_STATE_CHANGED, TelephonyManager.EXTRA_STATE_IDLE);
		assertNull(shown());
		lockOn(true);
		send(Intent.ACTION_SCREEN_OFF, null);
		// Destroying the service removes the lock window it had put up.
		service.destroy();
		assertNull(shown());
	}

	@Test
	public void dragThroughEachBandUnlocksWithTheChosenTune() {
		AppPrefs.setTuneEnabled(app, true);
		AppPrefs.setTunePosition(app, 3);
		// Registers media info for the tune 3 resource URI so the shadow MediaPlayer can prepare
		// and play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.tune_3),
				new ShadowMediaPlayer.MediaInfo());
		LockView v = lockUp();
		touch(v, MotionEvent.ACTION_DOWN, 240, 50);
		for (int band = 1; band < 10; band++) {
			// y = band * 80 + 70, for example 390 for band 4, and the frame shown must be
			// zipperFrames[0][band].
			touch(v, MotionEvent.ACTION_MOVE, 240, band * 80 + 70);
			assertEquals(LockView.zipperFrames[0][band], res(v.unzipImage));
		}
		// Releasing at 780, near the bottom, completes the unzip: the window goes and the chosen
		// tune plays.
		touch(v, MotionEvent.ACTION_UP, 240, 780);
		assertNull(shown());
		assertTrue(v.tonePlayer.isPlaying());
	}

	@Test
	public void earlyReleaseOrGrabOutsideTheZoneKeepsItLocked() {
		LockView v = lockUp();
		touch(v, MotionEvent.ACTION_DOWN, 240, 50);
		touch(v, MotionEvent.ACTION_MOVE, 240, 450);
		// Letting go halfway, at 450, resets the image to the first frame.
		touch(v, MotionEvent.ACTION_UP, 240, 450);
		assertEquals(R.drawable.a_zip_1, res(v.unzipImage));
		// A grab at x 50, away from the 240 centre line, moves no frames even when dragged to the
		// bottom.
		touch(v, MotionEvent.ACTION_DOWN, 50, 50);
		touch(v, MotionEvent.ACTION_MOVE, 50, 780);
		assertEquals(R.drawable.a_zip_1, res(v.unzipImage));
		touch(v, MotionEvent.ACTION_UP, 50, 780);
		assertSame(v, shown());
		// showFrame(10) shows a_zip_10 and leaves frameIndex at 11, one past its argument.
		v.showFrame(10);
		assertEquals(11, v.frameIndex);
		assertEquals(R.drawable.a_zip_10, res(v.unzipImage));
	}

	@Test
	public void settingsChosenOnTheScreensShowOnTheLock() {
		// Theme bg3, the name Anna, background c and three text colours are chosen on their own
		// screens; the lock built afterwards must show each one.
		Robolectric.buildActivity(Act_Theme.class).setup().get().findViewById(R.id.img_bg3).performClick();
		Act_Name name = Robolectric.buildActivity(Act_Name.class).setup().get();
		((EditText) name.findViewById(R.id.ettext)).setText("Anna");
		name.findViewById(R.id.namebtn).performClick();
		Robolectric.buildActivity(Act_Bg.class).setup().get().findViewById(R.id.imageview_c).performClick();
		Act_Setting_2 s2 = Robolectric.buildActivity(Act_Setting_2.class).setup().get();
		new FirstColorPickListener(s2).onOk(null, Color.RED);
		new SecondColorPickListener(s2).onOk(null, Color.GREEN);
		new ThirdColorPickListener(s2).onOk(null, Color.BLUE);
		LockView.themeIndex = 0;
		LockView v = lockUp();
		assertEquals(R.drawable.c_zip_1, res(v.unzipImage));
		assertEquals(Color.RED, v.timeText.getCurrentTextColor());
		assertEquals(Color.GREEN, v.dateText.getCurrentTextColor());
		assertEquals(Color.BLUE, v.nameText.getCurrentTextColor());
		assertEquals("Anna", v.nameText.getText().toString());
		assertEquals(R.drawable.hd3, res(v.findViewById(R.id.mainREL1)));
	}

	LockView pinLock() {
		// Passcode on with PIN 1234, followed by the same lock-up as the zipper tests.
		prefs.edit().putBoolean("activepasscodees", true).putString("userpasswordss", "1234").commit();
		return lockUp();
	}

	@Test
	public void unzipRevealsThePinPadAndTheRightPinUnlocks() {
		LockView v = pinLock();
		touch(v, MotionEvent.ACTION_DOWN, 240, 50);
		touch(v, MotionEvent.ACTION_MOVE, 240, 780);
		touch(v, MotionEvent.ACTION_UP, 240, 780);
		// With a passcode set, the unzip hides the static mainView and shows the PIN pad instead
		// of unlocking.
		assertEquals(View.GONE, LockView.mainView.getVisibility());
		assertEquals(View.VISIBLE, v.findViewById(R.id.relView1).getVisibility());
		assertSame(v, shown());
		type(v, "1234");
		assertNull(shown());
	}

	@Test
	public void wrongPinBlocksInputUntilTheResetAndDeleteClears() throws Exception {
		LockView v = pinLock();
		// Four wrong digits lock input, so the fifth digit is ignored and the buffer stays 1111.
		type(v, "1111");
		assertTrue(v.locked);
		type(v, "2");
		assertEquals("1111", v.inputBuffer);
		// The reset happens after a delay; this polls up to 500 times at 20 ms, about 10 s, for
		// locked to clear.
		for (int i = 0; i < 500 && v.locked; i++) {
			Thread.sleep(20);
			idle();
		}
		assertFalse(v.locked);
		assertEquals("", v.inputBuffer);
		type(v, "99");
		// Delete must clear the whole partial 99, or the next four digits would not form 1234 on
		// their own.
		v.findViewById(R.id.button_delete).performClick();
		type(v, "1234");
		assertNull(shown());
	}

	@Test
	public void newPinIsChosenThenConfirmed() {
		// With this flag set, the pad asks for a new PIN and then its confirmation instead of
		// checking the stored one.
		prefs.edit().putBoolean("activechangelockpass", true).commit();
		LockView v = pinLock();
		assertEquals("Choose Passode", v.passHint.getText().toString());
		type(v, "5678");
		assertEquals("Conform Passode", v.passHint.getText().toString());
		// A confirmation that does not match starts over at the choose step.
		type(v, "5670");
		assertEquals("Choose Passode", v.passHint.getText().toString());
		type(v, "5678");
		assertSame(v, shown());
		// Choosing and then confirming 5678 saves the PIN, clears the flag and removes the lock.
		type(v, "5678");
		assertEquals("5678", prefs.getString("userpasswordss", null));
		assertFalse(prefs.getBoolean("activechangelockpass", true));
		assertNull(shown());
	}

	@Test
	public void enablingThePasscodeShowsTheLockToChooseIt() {
		// Both permissions are granted up front, so the click is expected to turn the passcode on
		// and show the lock in choose mode.
		ShadowSettings.setCanDrawOverlays(true);
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		bind();
		Robolectric.buildActivity(Act_Passcode.class).setup().get().findViewById(R.id.chk_active_pass).performClick();
		idle();
		assertTrue(prefs.getBoolean("activepasscodees", false));
		assertEquals("Choose Passode", shown().passHint.getText().toString());
	}

	@Test
	public void timeFollowsThe12Or24HourSetting() {
		Calendar c = Calendar.getInstance();
		c.clear();
		// Month 0 is January, and the clock is set to 13:05 local time.
		c.set(1970, 0, 5, 13, 5);
		SystemClock.setCurrentTimeMillis(c.getTimeInMillis());
		LockView v = new LockView(app);
		// The setting is changed after the view is built, so getTime must read it on every call.
		Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
		assertEquals("13:05", v.getTime());
		Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "12");
		// In 12-hour mode 13:05 shows as 01:05, with a leading zero and no AM/PM marker.
		assertEquals("01:05", v.getTime());
	}
}
