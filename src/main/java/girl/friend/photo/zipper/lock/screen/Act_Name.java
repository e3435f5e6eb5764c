/*
 * Lets the user enter a name, stores it through AppPrefs.setUserName and then tries to show an
 * interstitial. onCreate builds and requests a large native ad inside the adView container in both
 * branches; when no network is found the container height is set to 0. The interstitial is created
 * before bindViews wires the click handlers, so any click can already reach it.
 */
package girl.friend.photo.zipper.lock.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class Act_Name extends Activity implements View.OnClickListener {

	private ImageButton backButton;
	private Button saveButton;
	private EditText nameEditText;
	private InterstitialAd interstitialAd;
	private NativeExpressAdView nativeAdView;

	private void bindViews() {
		backButton = (ImageButton) findViewById(R.id.ib_backact);
		saveButton = (Button) findViewById(R.id.namebtn);
		nameEditText = (EditText) findViewById(R.id.ettext);

		backButton.setOnClickListener(Act_Name.this);
		saveButton.setOnClickListener(Act_Name.this);
	}

	/**
	 * If no ad is ready it only starts a load, so the first save may show nothing.
	 */
	private void showInterstitial() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadInterstitial();
		}
	}

	/**
	 * Dereferences interstitialAd without a check, so it relies on onCreate having created it.
	 */
	final void loadInterstitial() {
		if (!interstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
	}

	@Override
	public void onClick(View view) {
		// Both buttons are routed here by bindViews and told apart by view id.
		if (view.getId() == R.id.ib_backact) {
			finish();
		} else if (view.getId() == R.id.namebtn) {
			// Empty text is rejected with a toast; spaces count toward the length, so a
			// blank-looking name is still saved.
			if (nameEditText.getText().length() > 0) {
				AppPrefs.setUserName(getApplicationContext(), nameEditText
						.getText().toString());
				Toast.makeText(getApplicationContext(),
						"Set name successfully", Toast.LENGTH_SHORT).show();
				showInterstitial();
			} else {
				Toast.makeText(getApplicationContext(), "Please enter text....",
						Toast.LENGTH_SHORT).show();
			}

		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		overridePendingTransition(android.R.anim.fade_in, R.anim.anim3);
		setContentView(R.layout.act_name);

		if (LockApp.isNetworkAvailable(getApplicationContext())) {
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
			nativeAdView = new NativeExpressAdView(this);
			// Ad height in dp is screen height over 1.9 times density, truncated: 1920 and 3.0
			// give 1920 / 5.7 ≈ 336.8, so 336.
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
			// Height 0 on the in-place params collapses the container, while the ad request above
			// still goes out.
			layoutParams.height = 0;
		}

		interstitialAd = new InterstitialAd(Act_Name.this);
		interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		interstitialAd.setAdListener(new NameAdListener(Act_Name.this));
		loadInterstitial();

		bindViews();
	}

	@Override
	public void onPause() {
		// Sets the exit transition for this screen.
		overridePendingTransition(R.anim.anim3, android.R.anim.fade_out);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
