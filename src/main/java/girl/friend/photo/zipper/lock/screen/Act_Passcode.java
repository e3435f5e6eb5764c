/*
 * Turning the lock off only writes "activepasscodees" false. Turning it on below Android 6.0
 * writes both flags at once; on 6.0 and above it first needs the overlay permission, granted in
 * system settings and reported with request code 123, and then READ_PHONE_STATE, reported through
 * onRequestPermissionsResult. Only when both are held does it set "activechangelockpass" and
 * "activepasscodees" to true, switch the toggle to chk_on and call Uni_Loader.onLock, a sequence
 * repeated in four places. The shared prefs field is assigned in onCreate, which therefore has to
 * run before any of these paths.
 */
package girl.friend.photo.zipper.lock.screen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * Settings screen for turning the passcode lock on or off and for asking to change it. The state
 * lives in "zipper_lock_prefs" under "activepasscodees" and is mirrored into LockApp.passcodeOn.
 */
public class Act_Passcode extends Activity implements View.OnClickListener {

	RelativeLayout passcodeLayout;
	RelativeLayout changePasscodeLayout;
	/**
	 * Assigned in onCreate; enablePasscode, onActivityResult and onRequestPermissionsResult write
	 * through it.
	 */
	SharedPreferences prefs;

	private ImageButton backButton;
	private InterstitialAd interstitialAd;
	private NativeExpressAdView nativeAdView;
	private Button toggleButton;
	/**
	 * Cleared after the first toggle-driven interstitial, so toggling shows at most one per
	 * activity instance; the change-passcode path calls showInterstitial without checking it.
	 */
	private boolean adShown = true;

	private void bindViews() {
		backButton = (ImageButton) findViewById(R.id.img_bacact);
		passcodeLayout = (RelativeLayout) findViewById(R.id.active_password);
		changePasscodeLayout = (RelativeLayout) findViewById(R.id.active_change_password);
		toggleButton = (Button) findViewById(R.id.chk_active_pass);
	}

	private void showInterstitial() {
		// When no ad is ready this only starts a load, so the call may show nothing.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadInterstitial();
		}
	}

	final void loadInterstitial() {
		if (!interstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
	}

	// permission dialog ...
	private void showPermissionDialog() {
		final Dialog dialog = new Dialog(Act_Passcode.this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.permission_dialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);
		Button btnLater = (Button) dialog.findViewById(R.id.btn_later);
		Button btnLetDoThis = (Button) dialog.findViewById(R.id.btn_letdothis);
		btnLater.setOnClickListener(new DismissPasscodeClickListener(
				Act_Passcode.this, dialog));
		btnLetDoThis.setOnClickListener(new PasscodeAllowClick(
				Act_Passcode.this, dialog));
		dialog.show();
	}

	// phone state permission check ...
	@SuppressLint("NewApi")
	public boolean checkPhoneStatePermission() {
		// Always true below Android 6.0. Otherwise, when READ_PHONE_STATE is missing it starts a
		// request with code 1 and returns false, and enabling continues in
		// onRequestPermissionsResult.
		boolean retValue = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				retValue = false;
				ActivityCompat
						.requestPermissions(
								this,
								new String[] { Manifest.permission.READ_PHONE_STATE },
								1);
			}
		}
		return retValue;
	}

	// enable passcode for android 6.0 & above ...
	@SuppressLint("NewApi")
	public void enablePasscode() {
		// Settings.canDrawOverlays exists only from API 23, and onClick calls this only on 6.0 and
		// above. Without overlay permission it opens the system screen for this package and waits
		// for result 123; with it, it moves on to the phone-state check.
		if (!Settings.canDrawOverlays(this)) {

			Intent intent = new Intent(
					Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:"
					+ getPackageName()));
			startActivityForResult(intent, 123);

		} else {
			if (checkPhoneStatePermission()) {
				SharedPreferences.Editor  PrefEdit = prefs.edit();
				PrefEdit.putBoolean("activechangelockpass", true);
			    PrefEdit.putBoolean("activepasscodees", true);
			    PrefEdit.commit();
			    toggleButton.setBackgroundResource(R.drawable.chk_on);
			    Uni_Loader.onLock();
			}
		}
	}
	
	/**
	 * resultCode is not consulted; the grant is re-read with canDrawOverlays, so a user who backs
	 * out without granting leaves the toggle off. Other request codes are ignored.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Check if the overlay permission is granted or not.
		if (requestCode == 123) {

			if (Settings.canDrawOverlays(this)) {
				if (checkPhoneStatePermission()) {
					SharedPreferences.Editor  PrefEdit = prefs.edit();
					PrefEdit.putBoolean("activechangelockpass", true);
				    PrefEdit.putBoolean("activepasscodees", true);
				    PrefEdit.commit();
				    toggleButton.setBackgroundResource(R.drawable.chk_on);
				    Uni_Loader.onLock();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.img_bacact) {
			finish();

		} else if (v.getId() == R.id.active_password
				|| v.getId() == R.id.chk_active_pass) {

			// Re-reads the stored flag rather than trusting LockApp.passcodeOn and refreshes that
			// static copy; this local prefs shadows the field.
			SharedPreferences prefs = getApplicationContext()
					.getSharedPreferences("zipper_lock_prefs", MODE_PRIVATE);
			LockApp.passcodeOn = prefs.getBoolean("activepasscodees", false);
			
			if (LockApp.passcodeOn) {
				SharedPreferences.Editor  PrefEdit = prefs.edit();
				PrefEdit.putBoolean("activepasscodees", false);
			    PrefEdit.commit();
			    toggleButton.setBackgroundResource(R.drawable.chk_off);
			          
			    // Disabling leaves "activechangelockpass" untouched.
			    if (adShown) {
			    	adShown = false;
			    	showInterstitial();
				}
			} else {
				// On 6.0 and above the permission chain decides the outcome, and no interstitial
				// is shown along it.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					enablePasscode();
				} else {
					SharedPreferences.Editor  PrefEdit = prefs.edit();
					PrefEdit.putBoolean("activechangelockpass", true);
				    PrefEdit.putBoolean("activepasscodees", true);
				    PrefEdit.commit();
				    toggleButton.setBackgroundResource(R.drawable.chk_on);
				    Uni_Loader.onLock();
				    if (adShown) {
				    	adShown = false;
				    	showInterstitial();
					}
				}
			}
		    
		} else if (v.getId() == R.id.active_change_password) {
			// Changing the passcode is allowed only while the lock is on; it raises
			// "activechangelockpass" and calls Uni_Loader.onLock. Exceptions here are caught and
			// dropped, so a failure ends with no message.
			SharedPreferences prefs = getApplicationContext()
					.getSharedPreferences("zipper_lock_prefs", MODE_PRIVATE);
			LockApp.passcodeOn = prefs.getBoolean("activepasscodees", false);
			
			try {
				if (LockApp.passcodeOn) {
					SharedPreferences.Editor  PrefEdit = prefs.edit();
					PrefEdit.putBoolean("activechangelockpass", true);
				    PrefEdit.commit();
				    Uni_Loader.onLock();
					showInterstitial();
				} else {
					Toast.makeText(
							getApplicationContext(),"Please Enable Passcode than Change Passcode.",
							Toast.LENGTH_SHORT).show();
				}
				
			} catch (Exception e) {
			}
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_passcode);

		if (LockApp.isNetworkAvailable(getApplicationContext())) {
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);

			nativeAdView = new NativeExpressAdView(this);
			// Height in dp is screen height divided by 1.9 times density, truncated, e.g. 1920 and
			// 3.0 give 336.
			nativeAdView
					.setAdSize(new AdSize(AdSize.FULL_WIDTH,
							(int) (LockApp.screenHeight / (LockApp.density * 1.9))));
			nativeAdView.setAdUnitId(getResources().getString(
					R.string.ad_unit_id_Native_large));

			// Create ad request.
			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);

			layout.addView(nativeAdView);

			nativeAdView.loadAd(adRequestBuilder.build());

		} else {
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
			nativeAdView = new NativeExpressAdView(this);
			nativeAdView
					.setAdSize(new AdSize(AdSize.FULL_WIDTH,
							(int) (LockApp.screenHeight / (LockApp.density * 1.9))));
			nativeAdView.setAdUnitId(getResources().getString(
					R.string.ad_unit_id_Native_large));

			// Create ad request.
			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);

			layout.addView(nativeAdView);
			nativeAdView.loadAd(adRequestBuilder.build());

			ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
			// Collapses the container when offline, though the ad is still built and requested.
			layoutParams.height = 0;
		}

		interstitialAd = new InterstitialAd(Act_Passcode.this);
		interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		interstitialAd.setAdListener(new PasscodeAdListener(Act_Passcode.this));
		loadInterstitial();

		bindViews();

		// Back, toggle and both rows share onClick and are told apart by id; bindViews must run
		// before these lines.
		backButton.setOnClickListener(Act_Passcode.this);
		toggleButton.setOnClickListener(Act_Passcode.this);
		changePasscodeLayout.setOnClickListener(Act_Passcode.this);
		passcodeLayout.setOnClickListener(Act_Passcode.this);

		// The toggle drawable starts from the stored flag, which reads as off when the key is
		// absent.
		prefs = getApplicationContext().getSharedPreferences("zipper_lock_prefs", MODE_PRIVATE);
		LockApp.passcodeOn = prefs.getBoolean("activepasscodees", false);
		if (LockApp.passcodeOn) {
			toggleButton.setBackgroundResource(R.drawable.chk_on);
		} else {
			toggleButton.setBackgroundResource(R.drawable.chk_off);
		}
	}

	// on request permission ...
	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Reads only the first result, matching the single permission in
		// checkPhoneStatePermission; every request code is treated the same way. A denial, or an
		// empty result (request cancelled), shows the explanation dialog instead.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			SharedPreferences.Editor  PrefEdit = prefs.edit();
			PrefEdit.putBoolean("activechangelockpass", true);
		    PrefEdit.putBoolean("activepasscodees", true);
		    PrefEdit.commit();
		    toggleButton.setBackgroundResource(R.drawable.chk_on);
		    Uni_Loader.onLock();
		} else {
			showPermissionDialog();
		}
	}
}
