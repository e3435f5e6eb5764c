/*
 * onCreate wires three buttons, prepares an interstitial, and builds image display options plus an
 * AppListLoadTask that fills the grid, but only when a network is available. The interstitial is
 * loaded at creation and shown by onSettingsOpened when it is ready. Otherwise that call starts a
 * load, and onInterstitialClosed starts a new load after each close. showAppList binds the grid to
 * AdData.appLinks, the start ad list.
 */
package girl.friend.photo.zipper.lock.screen;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import ad.my.network.AdData;

/**
 * Start screen: a grid of promoted apps from the start ad list, and buttons for the settings,
 * rating the app and more apps. Back asks before leaving.
 */
public class Slash extends Activity {

	GridView appGrid;
	DisplayImageOptions imageOptions;
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slash);

		appGrid = (GridView) findViewById(R.id.grid_apps);
		findViewById(R.id.btn_settings).setOnClickListener(new SettingsClickListener(this));
		findViewById(R.id.btn_rate).setOnClickListener(new RateAppClickListener(this));
		findViewById(R.id.btn_more).setOnClickListener(new PrivacyLinkClickListener(this));

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		interstitialAd.setAdListener(new AdCloseListener(this));
		loadInterstitial();

		// When offline, imageOptions stays null and no list task runs, so the grid gets no adapter
		// from this screen.
		if (LockApp.isNetworkAvailable(getApplicationContext())) {
			imageOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.ic_stub)
					.showImageForEmptyUri(R.drawable.ic_empty)
					.showImageOnFail(R.drawable.ic_error)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.considerExifParams(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();
			new AppListLoadTask(this).execute();
		}
	}

	final void loadInterstitial() {
		// The isLoaded guard keeps an ad that is already ready to show from being replaced by a
		// fresh request.
		if (!interstitialAd.isLoaded()) {
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}

	void showAppList() {
		appGrid.setAdapter(new AppListAdapter(this, AdData.appLinks));
	}

	void onSettingsOpened() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadInterstitial();
		}
	}

	void onInterstitialClosed() {
		loadInterstitial();
	}

	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this)
				.setMessage("Do you want to exit?")
				.setPositiveButton("Yes", new ExitDialogListener(this))
				.setNegativeButton("No", new CancelDialogListener(this))
				.show();
	}
}
