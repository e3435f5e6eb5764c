/*
 * Lets the user choose one of four lock-screen backgrounds, numbered 0 to 3, by tapping its image;
 * a back button closes the screen. Each tap stores the index through AppPrefs and copies the
 * stored value into LockView.themeIndex, then shows a toast and offers an interstitial. A native
 * ad is always created in onCreate, whether or not the device is online, so the lifecycle methods
 * call it without null checks. Offline, its container is given zero height.
 */
package girl.friend.photo.zipper.lock.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class Act_Theme extends Activity implements android.view.View.OnClickListener

{

	private ImageButton backButton;

	private ImageView themeImage1, themeImage2, themeImage3, themeImage4;

	private NativeExpressAdView nativeAdView;

	private InterstitialAd interstitialAd;

	/**
	 * Lets the first theme tap make one extra showInterstitial call; after that each tap makes one
	 * call.
	 */
	private boolean firstClick = true;

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	private void bindViews() {

		backButton = (ImageButton) findViewById(R.id.img_backact);
		themeImage1 = (ImageView) findViewById(R.id.img_bg1);
		themeImage2 = (ImageView) findViewById(R.id.img_bg2);
		themeImage3 = (ImageView) findViewById(R.id.img_bg3);
		themeImage4 = (ImageView) findViewById(R.id.img_bg4);
	}

	/**
	 * Shows a ready interstitial, or else starts a load so a later call can show it.
	 */
	private void showInterstitial() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadInterstitial();
		}
	}

	/**
	 * Depends on onCreate having created interstitialAd; it requests a new ad only while none is
	 * loaded.
	 */
	final void loadInterstitial() {
		if (interstitialAd.isLoaded() == false) {
			AdRequest adRequest;
			adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
	}

	@Override
	protected void onPause() {
		// nativeAdView is set in both branches of onCreate, so this call and those in onResume and
		// onDestroy need no null check.
		nativeAdView.pause();
		super.onPause();
		overridePendingTransition(R.anim.anim3, android.R.anim.fade_out);
	}

	@Override
	protected void onResume() {
		super.onResume();
		nativeAdView.resume();
	}

	@Override
	protected void onDestroy() {
		nativeAdView.destroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.img_backact) {

			finish();

		} else if (v.getId() == R.id.img_bg1) {

			// Stores the index and then reads it back into LockView.themeIndex, so the shared
			// field matches exactly what AppPrefs saved.
			AppPrefs.setBackground(getApplicationContext(), 0);
			LockView.themeIndex = AppPrefs.getBackground(Act_Theme.this);
			showInterstitial();
			Toast.makeText(getApplicationContext(),
					"Change Theme Successfully !!", Toast.LENGTH_SHORT).show();

			// Only the first tap reaches this block, so it makes a second showInterstitial call
			// right after the one above.
			if (firstClick == true) {
				firstClick = false;
				showInterstitial();
			}

		} else if (v.getId() == R.id.img_bg2) {

			AppPrefs.setBackground(getApplicationContext(), 1);
			LockView.themeIndex = AppPrefs.getBackground(Act_Theme.this);
			showInterstitial();
			Toast.makeText(getApplicationContext(),
					"Change Theme Successfully !!", Toast.LENGTH_SHORT).show();

			if (firstClick == true) {
				firstClick = false;
				showInterstitial();
			}

		} else if (v.getId() == R.id.img_bg3) {

			AppPrefs.setBackground(getApplicationContext(), 2);
			LockView.themeIndex = AppPrefs.getBackground(Act_Theme.this);
			showInterstitial();
			Toast.makeText(getApplicationContext(),
					"Change Theme Successfully !!", Toast.LENGTH_SHORT).show();

			if (firstClick == true) {
				firstClick = false;
				showInterstitial();
			}

		} else if (v.getId() == R.id.img_bg4) {

			AppPrefs.setBackground(getApplicationContext(), 3);
			LockView.themeIndex = AppPrefs.getBackground(Act_Theme.this);
			showInterstitial();
			Toast.makeText(getApplicationContext(),
					"Change Theme Successfully !!", Toast.LENGTH_SHORT).show();

			if (firstClick == true) {
				firstClick = false;
				showInterstitial();
			}

		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(android.R.anim.fade_in, R.anim.anim3);
		setContentView(R.layout.act_theme);

		if (LockApp.isNetworkAvailable(getApplicationContext()) == true) {

			final RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.adView);
			nativeAdView = new NativeExpressAdView(this);
			// Computed in double; for example 1920 / (3.0 × 1.9) ≈ 336.8, which the int cast turns
			// into 336 dp.
			double eachAdHeight = LockApp.screenHeight / (LockApp.density * 1.9);
			AdSize adSize = new AdSize(AdSize.FULL_WIDTH, (int) eachAdHeight);
			nativeAdView.setAdSize(adSize);
			nativeAdView.setAdUnitId(getResources().getString(
					R.string.ad_unit_id_Native_large));

			AdRequest.Builder builder = new AdRequest.Builder();
			final AdRequest adRequest = builder
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			adLayout.addView(nativeAdView);
			nativeAdView.loadAd(adRequest);
		}

		else {

			final RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.adView);
			nativeAdView = new NativeExpressAdView(this);
			double eachAdHeight = LockApp.screenHeight / (LockApp.density * 1.9);
			AdSize adSize = new AdSize(AdSize.FULL_WIDTH, (int) eachAdHeight);
			nativeAdView.setAdSize(adSize);
			nativeAdView.setAdUnitId(getResources().getString(
					R.string.ad_unit_id_Native_large));

			AdRequest.Builder builder = new AdRequest.Builder();
			final AdRequest adRequest = builder
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			adLayout.addView(nativeAdView);
			nativeAdView.loadAd(adRequest);

			// Offline: the ad area is collapsed
			ViewGroup.LayoutParams params = adLayout.getLayoutParams();
			// The ad view stays attached and loading, and only its container is collapsed.
			params.height = 0;

		}

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		interstitialAd.setAdListener(new ThemeAdListener(this));
		loadInterstitial();

		// The views are looked up before the listeners are set below; with the order reversed,
		// those calls would act on null fields.
		bindViews();

		backButton.setOnClickListener(this);
		themeImage1.setOnClickListener(this);
		themeImage2.setOnClickListener(this);
		themeImage3.setOnClickListener(this);
		themeImage4.setOnClickListener(this);

	}

}
