/*
 * Runs the lock screen's main settings screen, where the user turns the lock service and its sound
 * on or off, opens further settings and opens a more-apps page. Activation state lives in the
 * "zipper_lock_prefs" SharedPreferences under the key "activepasss1": the value "activepasss1"
 * means on, and any other value means off. Lock_1 is started and stopped as a service to match
 * that state. From Android M on, turning it on first needs overlay permission (through
 * onActivityResult) and READ_PHONE_STATE (through onRequestPermissionsResult). Either route ends
 * by storing the on value and starting the service. A native ad and an interstitial are set up in
 * onCreate, and the interstitial is offered after some taps.
 */
package girl.friend.photo.zipper.lock.screen;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class Act_Seetting extends Activity implements
		android.view.View.OnClickListener

{

	private RelativeLayout activeLayout, soundLayout, settingLayout,
			moreAppLayout;
	private Button activeButton, soundButton;
	/**
	 * activePass holds the stored activation value read from preferences, and passcode holds the
	 * "pass" entry read at the end of onCreate.
	 */
	private String passcode, activePass;
	private SharedPreferences prefs;
	/**
	 * Created at the end of onCreate and again on each activation tap; the permission callbacks
	 * write through it, so they depend on onCreate having run.
	 */
	private SharedPreferences.Editor prefsEditor;
	private NativeExpressAdView nativeAdView;
	private InterstitialAd interstitialAd;

	/**
	 * Cleared by the first activation or sound tap, so only that one tap tries to show an
	 * interstitial.
	 */
	private boolean firstClick = true;

	/**
	 * Shows the interstitial if one is ready; otherwise it starts a load so a later call can show
	 * it.
	 */
	private void showAd() {

		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadInterstitial();
		}
	}

	/**
	 * Dereferences interstitialAd without a null check, so onCreate must create it first; it skips
	 * the request while an ad is already loaded.
	 */
	final void loadInterstitial() {

		if (interstitialAd.isLoaded() == false) {

			AdRequest adRequest;
			adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);

		}

	}

	private void stopLockService() {
		Intent intent = new Intent(this, Lock_1.class);
		stopService(intent);
	}

	@Override
	public void onDestroy() {

		// Starts Lock_1 whenever this screen is destroyed, whatever the stored activation state
		// is.
		startService(new Intent(Act_Seetting.this, Lock_1.class));

		super.onDestroy();
	}

	private void startLockService() {
		Intent intent = new Intent(this, Lock_1.class);
		startService(intent);
	}

	private void showPermissionDialog() {

		final Dialog dialog = new Dialog(Act_Seetting.this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.permission_dialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		dialog.setCanceledOnTouchOutside(false);

		final Button btnLater = (Button) dialog.findViewById(R.id.btn_later);
		final Button btnLetDoThis = (Button) dialog
				.findViewById(R.id.btn_letdothis);

		btnLater.setOnClickListener(new DismissSettingClickListener(this,
				dialog));
		btnLetDoThis.setOnClickListener(new GrantClickListener(this, dialog));

		dialog.show();

	}

	@SuppressLint("NewApi")
	public void requestOverlayPermission() {
		// Without overlay permission the system settings page for this package opens, and the
		// answer comes back in onActivityResult under request code 123.
		if (!Settings.canDrawOverlays(this)) {
			Intent intent = new Intent(
					Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
					Uri.parse("package:" + getPackageName()));
			startActivityForResult(intent, 123);
		} else {
			// With overlay permission already granted, activation is stored only if phone-state
			// permission is also held; otherwise the permission request finishes the job in
			// onRequestPermissionsResult.
			if (checkPhonePermission()) {
				prefsEditor.putString("activepasss1", "activepasss1");
				prefsEditor.commit();
				startLockService();
				activeButton.setBackgroundResource(R.drawable.chk_on);
			}

		}
	}

	@SuppressLint("NewApi")
	public boolean checkPhonePermission() {
		// Below Android M permissions are granted at install time, so the method returns true
		// without asking.
		boolean phoneStatePermission = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M;

		if (phoneStatePermission
				&& checkSelfPermission(permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			// Returns false at once; the result reaches onRequestPermissionsResult, which does not
			// check the request code 1.
			ActivityCompat.requestPermissions(Act_Seetting.this, new String[] {
					permission.READ_PHONE_STATE, }, 1);
			return false;
		}
		return true;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 123:
			// The user can come back from the settings page without granting, in which case
			// nothing is stored and the button keeps its off image.
			if (Settings.canDrawOverlays(this)) {
				if (checkPhonePermission()) {
					prefsEditor.putString("activepasss1", "activepasss1");
					prefsEditor.commit();
					startLockService();
					activeButton.setBackgroundResource(R.drawable.chk_on);
				}

			}

			break;

		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {

		// The settings row and its label lead to the same place.
		if (v.getId() == R.id.rel_setting || v.getId() == R.id.txtsetting) {

			Intent intent = new Intent(Act_Seetting.this, Act_Setting_2.class);
			startActivity(intent);
			showAd();

		} else if (v.getId() == R.id.active_lock || v.getId() == R.id.chk_active) {

			prefs = getSharedPreferences("zipper_lock_prefs", MODE_PRIVATE);
			prefsEditor = prefs.edit();

			// The default differs by version: with no stored value, a device on M or later reads
			// "deactivepass1" and a tap starts the permission path, while an older device reads
			// "activepasss1" and a tap turns the lock off.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
				activePass = prefs.getString("activepasss1", "deactivepass1");
			} else {
				activePass = prefs.getString("activepasss1", "activepasss1");
			}

			if (activePass != null) {
				// Case is ignored when matching; an active state is switched off and the service
				// stopped, and any other value goes to the turn-on path.
				if (activePass.equalsIgnoreCase("activepasss1")) {
					prefsEditor.putString("activepasss1", "deactivepass1");
					prefsEditor.commit();
					activeButton.setBackgroundResource(R.drawable.chk_off);
					stopLockService();
				} else {

					// From Android M on, the overlay and phone state permissions are needed first
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
						requestOverlayPermission();
					} else {
						prefsEditor.putString("activepasss1", "activepasss1");
						prefsEditor.commit();
						startLockService();
						activeButton.setBackgroundResource(R.drawable.chk_on);
					}

				}
			}

			if (firstClick == true) {
				firstClick = false;
				showAd();
			}

		} else if (v.getId() == R.id.active_sound || v.getId() == R.id.chk_sound) {

			// Reads the tune flag fresh from AppPrefs, flips it and updates the button image; a
			// null flag leaves everything unchanged.
			LockApp.musicOn = AppPrefs.isTuneEnabled(Act_Seetting.this);

			if (LockApp.musicOn != null) {
				if (LockApp.musicOn) {
					AppPrefs.setTuneEnabled(Act_Seetting.this, false);
					soundButton.setBackgroundResource(R.drawable.chk_off);

				} else {
					AppPrefs.setTuneEnabled(Act_Seetting.this, true);
					soundButton.setBackgroundResource(R.drawable.chk_on);
				}
			}

			if (firstClick == true) {
				firstClick = false;
				showAd();
			}

		} else if (v.getId() == R.id.active_moraeapp) {

			// The more-apps page opens only with a network connection; without one, a short toast
			// is shown instead.
			if (!LockApp.isNetworkAvailable(this)) {
				Toast.makeText(getApplicationContext(),
						"Opps !! Require internet connection",
						Toast.LENGTH_SHORT).show();
			} else {
				startActivity(new Intent(Act_Seetting.this, ad.my.network.Ads.class));
			}

		}

	}

	@SuppressLint({ "NewApi", "InflateParams" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(android.R.anim.fade_in, R.anim.anim3);
		setContentView(R.layout.act_setting1);

		// Both branches build and load the same native ad, and only the offline branch then
		// collapses its container.
		if (LockApp.isNetworkAvailable(getApplicationContext()) == true) {

			final RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.adView);
			nativeAdView = new NativeExpressAdView(this);
			// Half the screen height in dp; for example a 1920 px screen at density 3.0 gives 1920
			// / 6 = 320 dp.
			float eachAdHeight = LockApp.screenHeight / (LockApp.density * 2.0F);
			AdSize adSize = new AdSize(AdSize.FULL_WIDTH, (int) eachAdHeight);
			nativeAdView.setAdSize(adSize);
			nativeAdView.setAdUnitId(getResources().getString(
					R.string.ad_unit_id_Native_large));

			AdRequest.Builder builder = new AdRequest.Builder();
			final AdRequest adRequest = builder.addTestDevice(
					AdRequest.DEVICE_ID_EMULATOR).build();
			adLayout.addView(nativeAdView);
			nativeAdView.loadAd(adRequest);

		} else {

			final RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.adView);
			nativeAdView = new NativeExpressAdView(this);
			float eachAdHeight = LockApp.screenHeight / (LockApp.density * 2.0F);
			AdSize adSize = new AdSize(AdSize.FULL_WIDTH, (int) eachAdHeight);
			nativeAdView.setAdSize(adSize);
			nativeAdView.setAdUnitId(getResources().getString(
					R.string.ad_unit_id_Native_large));

			AdRequest.Builder builder = new AdRequest.Builder();
			final AdRequest adRequest = builder.addTestDevice(
					AdRequest.DEVICE_ID_EMULATOR).build();
			adLayout.addView(nativeAdView);
			nativeAdView.loadAd(adRequest);

			// Offline: the ad area is collapsed
			ViewGroup.LayoutParams params = adLayout.getLayoutParams();
			// Setting the height to 0 hides the container while the ad view stays attached.
			params.height = 0;

		}

		// The interstitial must exist before loadInterstitial and the click handlers run.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		interstitialAd.setAdListener(new SettingAdListener(this));
		loadInterstitial();

		activeButton = (Button) findViewById(R.id.chk_active);
		soundButton = (Button) findViewById(R.id.chk_sound);
		activeLayout = (RelativeLayout) findViewById(R.id.active_lock);
		soundLayout = (RelativeLayout) findViewById(R.id.active_sound);
		settingLayout = (RelativeLayout) findViewById(R.id.rel_setting);
		moreAppLayout = (RelativeLayout) findViewById(R.id.active_moraeapp);

		settingLayout.setOnClickListener(this);
		activeButton.setOnClickListener(this);
		soundButton.setOnClickListener(this);
		activeLayout.setOnClickListener(this);
		soundLayout.setOnClickListener(this);
		moreAppLayout.setOnClickListener(this);

		prefs = getSharedPreferences("zipper_lock_prefs", MODE_PRIVATE);
		activePass = prefs.getString("activepasss1", "deactivepass1");

		// Replaces the read just above, applying the same version-based default as the click
		// handler.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			activePass = prefs.getString("activepasss1", "deactivepass1");
		} else {
			activePass = prefs.getString("activepasss1", "activepasss1");
		}

		LockApp.vibrationOn = AppPrefs
				.isVibrateActive(getApplicationContext());
		LockApp.musicOn = AppPrefs.isTuneEnabled(getApplicationContext());

		// Sets the activation button's image from the stored state, so the screen opens showing
		// what was last saved.
		if (activePass.equalsIgnoreCase("activepasss1")) {
			activeButton.setBackgroundResource(R.drawable.chk_on);
		} else {
			activeButton.setBackgroundResource(R.drawable.chk_off);
		}

		if (LockApp.musicOn) {
			soundButton.setBackgroundResource(R.drawable.chk_on);
		} else {
			soundButton.setBackgroundResource(R.drawable.chk_off);
		}

		// The editor is created only here in onCreate, so every later preference write depends on
		// this line having run.
		prefs = getApplicationContext().getSharedPreferences("zipper_lock_prefs", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		passcode = prefs.getString("pass", "passcode");

	}

	@Override
	public void onPause() {

		overridePendingTransition(R.anim.anim3, android.R.anim.fade_out);

		super.onPause();
	}

	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first result is checked, and that is the single phone-state permission
		// requested; a grant completes activation.
		if (grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			prefsEditor.putString("activepasss1", "activepasss1");
			prefsEditor.commit();
			startLockService();
			activeButton.setBackgroundResource(R.drawable.chk_on);
		} else {
			// A denial or an empty result array opens the full-screen permission dialog, whose two
			// buttons receive both this activity and the dialog.
			showPermissionDialog();
		}
	}

}
