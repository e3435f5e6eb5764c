/*
 * Lets the user pick one of ten tunes and saves the choice as a position from 1 to 10 through
 * AppPrefs. Row N and button N lead to the same branch in onClick. That branch stores N, gives
 * button N the done drawable and gives the other nine the clear_view drawable. The same marking is
 * rebuilt in onCreate from the stored position. onCreate also starts loading an interstitial and,
 * only when LockApp reports a network, a banner. The first tune pick in each activity instance
 * tries to show the interstitial, gated by adPending. The lifecycle callbacks pause, resume and
 * destroy the banner when it exists.
 */
package girl.friend.photo.zipper.lock.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Act_Tune extends Activity implements View.OnClickListener {
	/**
	 * Stays null when no network was available in onCreate, so every lifecycle callback
	 * null-checks it before use.
	 */
	private AdView bannerAd;
	/**
	 * Built in onCreate before any other use; loadInterstitial dereferences it without a null
	 * check, so it must not be called before onCreate has assigned this field.
	 */
	private InterstitialAd interstitialAd;
	/**
	 * True until the first tune pick of this instance, so each fresh opening of the screen gets at
	 * most one attempt to show the interstitial.
	 */
	private boolean adPending = true;

	private ImageButton backButton;
	/**
	 * Each row wraps a tune entry; tapping row N or button N selects the same tune N, because
	 * onClick tests both ids in one condition.
	 */
	private RelativeLayout rhornLayout1, rhornLayout2, rhornLayout3,
			rhornLayout4, rhornLayout5, rhornLayout6, rhornLayout7,
			rhornLayout8, rhornLayout9, rhornLayout10;
	/**
	 * Only the buttons carry the selection marker: the chosen one gets the done drawable and the
	 * other nine get clear_view.
	 */
	private Button hornButton1, hornButton2, hornButton3, hornButton4,
			hornButton5, hornButton6, hornButton7, hornButton8, hornButton9,
			hornButton10;

	/**
	 * Must run after setContentView, since findViewById searches the inflated layout; called
	 * earlier, every field would be null and the listener wiring in onCreate would throw.
	 */
	private void bindViews() {
		backButton = (ImageButton) findViewById(R.id.img_act_back);

		rhornLayout1 = (RelativeLayout) findViewById(R.id.rhorn1);
		rhornLayout2 = (RelativeLayout) findViewById(R.id.rhorn2);
		rhornLayout3 = (RelativeLayout) findViewById(R.id.rhorn3);
		rhornLayout4 = (RelativeLayout) findViewById(R.id.rhorn4);
		rhornLayout5 = (RelativeLayout) findViewById(R.id.rhorn5);
		rhornLayout6 = (RelativeLayout) findViewById(R.id.rhorn6);
		rhornLayout7 = (RelativeLayout) findViewById(R.id.rhorn7);
		rhornLayout8 = (RelativeLayout) findViewById(R.id.rhorn8);
		rhornLayout9 = (RelativeLayout) findViewById(R.id.rhorn9);
		rhornLayout10 = (RelativeLayout) findViewById(R.id.rhorn10);

		hornButton1 = (Button) findViewById(R.id.bhorn1);
		hornButton2 = (Button) findViewById(R.id.bhorn2);
		hornButton3 = (Button) findViewById(R.id.bhorn3);
		hornButton4 = (Button) findViewById(R.id.bhorn4);
		hornButton5 = (Button) findViewById(R.id.bhorn5);
		hornButton6 = (Button) findViewById(R.id.bhorn6);
		hornButton7 = (Button) findViewById(R.id.bhorn7);
		hornButton8 = (Button) findViewById(R.id.bhorn8);
		hornButton9 = (Button) findViewById(R.id.bhorn9);
		hornButton10 = (Button) findViewById(R.id.bhorn10);

	}

	/**
	 * If the ad is ready it is shown at once; otherwise this only requests a load and shows
	 * nothing. Because callers clear adPending first, a pick made while the ad is still loading
	 * gives up this instance's single chance.
	 */
	private void showInterstitial() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadInterstitial();
		}
	}

	/**
	 * Skips the request when an ad is already loaded, so a ready ad is not replaced by a new load.
	 */
	final void loadInterstitial() {
		if (!interstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * Dispatches on the clicked view's id, and ids matching no branch are ignored. Example:
	 * tapping rhorn3 or bhorn3 stores 3, gives hornButton3 the done drawable and the rest
	 * clear_view, and on the first pick calls showInterstitial. The back image ends the activity
	 * without changing the stored tune.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.img_act_back) {
			finish();
		} else if (v.getId() == R.id.rhorn1 || v.getId() == R.id.bhorn1) {
			// The value is saved before the buttons are restyled, so the choice persists even if
			// the activity closes right after the tap.
			AppPrefs.setTunePosition(getApplicationContext(), 1);
			hornButton1.setBackgroundResource(R.drawable.done);
			hornButton2.setBackgroundResource(R.drawable.clear_view);
			hornButton3.setBackgroundResource(R.drawable.clear_view);
			hornButton4.setBackgroundResource(R.drawable.clear_view);
			hornButton5.setBackgroundResource(R.drawable.clear_view);
			hornButton6.setBackgroundResource(R.drawable.clear_view);
			hornButton7.setBackgroundResource(R.drawable.clear_view);
			hornButton8.setBackgroundResource(R.drawable.clear_view);
			hornButton9.setBackgroundResource(R.drawable.clear_view);
			hornButton10.setBackgroundResource(R.drawable.clear_view);
			// The flag is cleared before the call, so whether or not the ad is ready, no later
			// pick in this instance tries again.
			if (adPending) {
				adPending = false;
				showInterstitial();
			}
		} else if (v.getId() == R.id.rhorn2 || v.getId() == R.id.bhorn2) {
			AppPrefs.setTunePosition(getApplicationContext(), 2);
			hornButton1.setBackgroundResource(R.drawable.clear_view);
			hornButton2.setBackgroundResource(R.drawable.done);
			hornButton3.setBackgroundResource(R.drawable.clear_view);
			hornButton4.setBackgroundResource(R.drawable.clear_view);
			hornButton5.setBackgroundResource(R.drawable.clear_view);
			hornButton6.setBackgroundResource(R.drawable.clear_view);
			hornButton7.setBackgroundResource(R.drawable.clear_view);
			hornButton8.setBackgroundResource(R.drawable.clear_view);
			hornButton9.setBackgroundResource(R.drawable.clear_view);
			hornButton10.setBackgroundResource(R.drawable.clear_view);
			if (adPending) {
				adPending = false;
				showInterstitial();
			}
		} else if (v.getId() == R.id.rhorn3 || v.getId() == R.id.bhorn3) {
			AppPrefs.setTunePosition(getApplicationContext(), 3);
			hornButton1.setBackgroundResource(R.drawable.clear_view);
			hornButton2.setBackgroundResource(R.drawable.clear_view);
			hornButton3.setBackgroundResource(R.drawable.done);
			hornButton4.setBackgroundResource(R.drawable.clear_view);
			hornButton5.setBackgroundResource(R.drawable.clear_view);
			hornButton6.setBackgroundResource(R.drawable.clear_view);
			hornButton7.setBackgroundResource(R.drawable.clear_view);
			hornButton8.setBackgroundResource(R.drawable.clear_view);
			hornButton9.setBackgroundResource(R.drawable.clear_view);
			hornButton10.setBackgroundResource(R.drawable.clear_view);
			if (adPending) {
				adPending = false;
				showInterstitial();
			}
		} else if (v.getId() == R.id.rhorn4 || v.getId() == R.id.bhorn4) {
			AppPrefs.setTunePosition(getApplicationContext(), 4);
			hornButton1.setBackgroundResource(R.drawable.clear_view);
			hornButton2.setBackgroundResource(R.drawable.clear_view);
			hornButton3.setBackgroundResource(R.drawable.clear_view);
			hornButton4.setBackgroundResource(R.drawable.done);
			hornButton5.setBackgroundResource(R.drawable.clear_view);
			hornButton6.setBackgroundResource(R.drawable.clear_view);
			hornButton7.setBackgroundResource(R.drawable.clear_view);
			hornButton8.setBackgroundResource(R.drawable.clear_view);
			hornButton9.setBackgroundResource(R.drawable.clear_view);
			hornButton10.setBackgroundResource(R.drawable.clear_view);
			if (adPending) {
				adPending = false;
				showInterstitial();
			}
		} else if (v.getId() == R.id.rhorn5 || v.getId() == R.id.bhorn5) {
			AppPrefs.setTunePosition(getApplicationContext(), 5);
			hornButton1.setBackgroundResource(R.drawable.clear_view);
			hornButton2.setBackgroundResource(R.drawable.clear_view);
			hornButton3.setBackgroundResource(R.drawable.clear_view);
			hornButton4.setBackgroundResource(R.drawable.clear_view);
			hornButton5.setBackgroundResource(R.drawable.done);
			hornButton6.setBackgroundResource(R.drawable.clear_view);
			hornButton7.setBackgroundResource(R.drawable.clear_view);
			hornButton8.setBackgroundResource(R.drawable.clear_view);
			hornButton9.setBackgroundResource(R.drawable.clear_view);
			hornButton10.setBackgroundResource(R.drawable.clear_view);
			if (adPending) {
				adPending = false;
				showInterstitial();
			}
		} else if (v.getId() == R.id.rhorn6 || v.getId() == R.id.bhorn6) {
			AppPrefs.setTunePosition(getApplicationContext(), 6);
			hornButton1.setBackgroundResource(R.drawable.clear_view);
			hornButton2.setBackgroundResource(R.drawable.clear_view);
			hornButton3.setBackgroundResource(R.drawable.clear_view);
			hornButton4.setBackgroundResource(R.drawable.clear_view);
			hornButton5.setBackgroundResource(R.drawable.clear_view);
			hornButton6.setBackgroundResource(R.drawable.done);
			hornButton7.setBackgroundResource(R.drawable.clear_view);
			hornButton8.setBackgroundResource(R.drawable.clear_view);
			hornButton9.setBackgroundResource(R.drawable.clear_view);
			hornButton10.setBackgroundResource(R.drawable.clear_view);
			if (adPending) {
				adPending = false;
				showInterstitial();
			}
		} else if (v.getId() == R.id.rhorn7 || v.getId() == R.id.bhorn7) {
			AppPrefs.setTunePosition(getApplicationContext(), 7);
			hornButton1.setBackgroundResource(R.drawable.clear_view);
			hornButton2.setBackgroundResource(R.drawable.clear_view);
			hornButton3.setBackgroundResource(R.drawable.clear_view);
			hornButton4.setBackgroundResource(R.drawable.clear_view);
			hornButton5.setBackgroundResource(R.drawable.clear_view);
			hornButton6.setBackgroundResource(R.drawable.clear_view);
			hornButton7.setBackgroundResource(R.drawable.done);
			hornButton8.setBackgroundResource(R.drawable.clear_view);
			hornButton9.setBackgroundResource(R.drawable.clear_view);
			hornButton10.setBackgroundResource(R.drawable.clear_view);
			if (adPending) {
				adPending = false;
				showInterstitial();
			}
		} else if (v.getId() == R.id.rhorn8 || v.getId() == R.id.bhorn8) {
			AppPrefs.setTunePosition(getApplicationContext(), 8);
			hornButton1.setBackgroundResource(R.drawable.clear_view);
			hornButton2.setBackgroundResource(R.drawable.clear_view);
			hornButton3.setBackgroundResource(R.drawable.clear_view);
			hornButton4.setBackgroundResource(R.drawable.clear_view);
			hornButton5.setBackgroundResource(R.drawable.clear_view);
			hornButton6.setBackgroundResource(R.drawable.clear_view);
			hornButton7.setBackgroundResource(R.drawable.clear_view);
			hornButton8.setBackgroundResource(R.drawable.done);
			hornButton9.setBackgroundResource(R.drawable.clear_view);
			hornButton10.setBackgroundResource(R.drawable.clear_view);
			if (adPending) {
				adPending = false;
				showInterstitial();
			}
		} else if (v.getId() == R.id.rhorn9 || v.getId() == R.id.bhorn9) {
			AppPrefs.setTunePosition(getApplicationContext(), 9);
			hornButton1.setBackgroundResource(R.drawable.clear_view);
			hornButton2.setBackgroundResource(R.drawable.clear_view);
			hornButton3.setBackgroundResource(R.drawable.clear_view);
			hornButton4.setBackgroundResource(R.drawable.clear_view);
			hornButton5.setBackgroundResource(R.drawable.clear_view);
			hornButton6.setBackgroundResource(R.drawable.clear_view);
			hornButton7.setBackgroundResource(R.drawable.clear_view);
			hornButton8.setBackgroundResource(R.drawable.clear_view);
			hornButton9.setBackgroundResource(R.drawable.done);
			hornButton10.setBackgroundResource(R.drawable.clear_view);
			if (adPending) {
				adPending = false;
				showInterstitial();
			}
		} else if (v.getId() == R.id.rhorn10 || v.getId() == R.id.bhorn10) {
			AppPrefs.setTunePosition(getApplicationContext(), 10);
			hornButton1.setBackgroundResource(R.drawable.clear_view);
			hornButton2.setBackgroundResource(R.drawable.clear_view);
			hornButton3.setBackgroundResource(R.drawable.clear_view);
			hornButton4.setBackgroundResource(R.drawable.clear_view);
			hornButton5.setBackgroundResource(R.drawable.clear_view);
			hornButton6.setBackgroundResource(R.drawable.clear_view);
			hornButton7.setBackgroundResource(R.drawable.clear_view);
			hornButton8.setBackgroundResource(R.drawable.clear_view);
			hornButton9.setBackgroundResource(R.drawable.clear_view);
			hornButton10.setBackgroundResource(R.drawable.done);
			if (adPending) {
				adPending = false;
				showInterstitial();
			}
		}
	}

	/**
	 * Order matters here: the layout is set before any findViewById, the interstitial is created
	 * before loadInterstitial uses it, and views are bound before listeners are attached and the
	 * stored position is applied.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs the enter animation for this screen; onPause sets the matching pair for leaving it.
		overridePendingTransition(android.R.anim.fade_in, R.anim.anim3);
		setContentView(R.layout.act_tune);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		// The listener receives this activity, giving it access to the activity's non-private
		// members such as loadInterstitial.
		interstitialAd.setAdListener(new InterstitialListener2(this));
		// Starts loading right away, so the ad may already be ready by the user's first tune pick.
		loadInterstitial();

		// Without a network the banner is not looked up or loaded, which leaves bannerAd null for
		// the lifecycle callbacks.
		if (LockApp.isNetworkAvailable(getApplicationContext())) {
			bannerAd = (AdView) this.findViewById(R.id.admob_banner);
			// Initiate a generic request to load it with an ad
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(
					AdRequest.DEVICE_ID_EMULATOR).build();
			// The request also registers the emulator as a test device.
			bannerAd.loadAd(adRequest);
		}

		bindViews();
		// The activity is the single click listener for the back image, all ten rows and all ten
		// buttons, and onClick tells them apart by id.
		backButton.setOnClickListener(this);
		rhornLayout1.setOnClickListener(this);
		rhornLayout2.setOnClickListener(this);
		rhornLayout3.setOnClickListener(this);
		rhornLayout4.setOnClickListener(this);
		rhornLayout5.setOnClickListener(this);
		rhornLayout6.setOnClickListener(this);
		rhornLayout7.setOnClickListener(this);
		rhornLayout8.setOnClickListener(this);
		rhornLayout9.setOnClickListener(this);
		rhornLayout10.setOnClickListener(this);

		hornButton1.setOnClickListener(this);
		hornButton2.setOnClickListener(this);
		hornButton3.setOnClickListener(this);
		hornButton4.setOnClickListener(this);
		hornButton5.setOnClickListener(this);
		hornButton6.setOnClickListener(this);
		hornButton7.setOnClickListener(this);
		hornButton8.setOnClickListener(this);
		hornButton9.setOnClickListener(this);
		hornButton10.setOnClickListener(this);

		// Restores the marker from the saved position. Example: a stored 7 gives hornButton7 done
		// and the other nine clear_view. A value outside 1 to 10 matches no branch, so every
		// button keeps its layout-defined background. The branches are mutually exclusive, so
		// their order, with 10 tested third, does not change the result.
		int horn = AppPrefs.getTunePosition(getApplicationContext());
		if (horn == 1) {
			hornButton1.setBackgroundResource(R.drawable.done);
			hornButton2.setBackgroundResource(R.drawable.clear_view);
			hornButton3.setBackgroundResource(R.drawable.clear_view);
			hornButton4.setBackgroundResource(R.drawable.clear_view);
			hornButton5.setBackgroundResource(R.drawable.clear_view);
			hornButton6.setBackgroundResource(R.drawable.clear_view);
			hornButton7.setBackgroundResource(R.drawable.clear_view);
			hornButton8.setBackgroundResource(R.drawable.clear_view);
			hornButton9.setBackgroundResource(R.drawable.clear_view);
			hornButton10.setBackgroundResource(R.drawable.clear_view);
		} else if (horn == 2) {
			hornButton1.setBackgroundResource(R.drawable.clear_view);
			hornButton2.setBackgroundResource(R.drawable.done);
			hornButton3.setBackgroundResource(R.drawable.clear_view);
			hornButton4.setBackgroundResource(R.drawable.clear_view);
			hornButton5.setBackgroundResource(R.drawable.clear_view);
			hornButton6.setBackgroundResource(R.drawable.clear_view);
			hornButton7.setBackgroundResource(R.drawable.clear_view);
			hornButton8.setBackgroundResource(R.drawable.clear_view);
			hornButton9.setBackgroundResource(R.drawable.clear_view);
			hornButton10.setBackgroundResource(R.drawable.clear_view);
		} else if (horn == 10) {
			hornButton1.setBackgroundResource(R.drawable.clear_view);
			hornButton2.setBackgroundResource(R.drawable.clear_view);
			hornButton3.setBackgroundResource(R.drawable.clear_view);
			hornButton4.setBackgroundResource(R.drawable.clear_view);
			hornButton5.setBackgroundResource(R.drawable.clear_view);
			hornButton6.setBackgroundResource(R.drawable.clear_view);
			hornButton7.setBackgroundResource(R.drawable.clear_view);
			hornButton8.setBackgroundResource(R.drawable.clear_view);
			hornButton9.setBackgroundResource(R.drawable.clear_view);
			hornButton10.setBackgroundResource(R.drawable.done);
		} else if (horn == 3) {
			hornButton1.setBackgroundResource(R.drawable.clear_view);
			hornButton2.setBackgroundResource(R.drawable.clear_view);
			hornButton3.setBackgroundResource(R.drawable.done);
			hornButton4.setBackgroundResource(R.drawable.clear_view);
			hornButton5.setBackgroundResource(R.drawable.clear_view);
			hornButton6.setBackgroundResource(R.drawable.clear_view);
			hornButton7.setBackgroundResource(R.drawable.clear_view);
			hornButton8.setBackgroundResource(R.drawable.clear_view);
			hornButton9.setBackgroundResource(R.drawable.clear_view);
			hornButton10.setBackgroundResource(R.drawable.clear_view);
		} else if (horn == 4) {
			hornButton1.setBackgroundResource(R.drawable.clear_view);
			hornButton2.setBackgroundResource(R.drawable.clear_view);
			hornButton3.setBackgroundResource(R.drawable.clear_view);
			hornButton4.setBackgroundResource(R.drawable.done);
			hornButton5.setBackgroundResource(R.drawable.clear_view);
			hornButton6.setBackgroundResource(R.drawable.clear_view);
			hornButton7.setBackgroundResource(R.drawable.clear_view);
			hornButton8.setBackgroundResource(R.drawable.clear_view);
			hornButton9.setBackgroundResource(R.drawable.clear_view);
			hornButton10.setBackgroundResource(R.drawable.clear_view);
		} else if (horn == 5) {
			hornButton1.setBackgroundResource(R.drawable.clear_view);
			hornButton2.setBackgroundResource(R.drawable.clear_view);
			hornButton3.setBackgroundResource(R.drawable.clear_view);
			hornButton4.setBackgroundResource(R.drawable.clear_view);
			hornButton5.setBackgroundResource(R.drawable.done);
			hornButton6.setBackgroundResource(R.drawable.clear_view);
			hornButton7.setBackgroundResource(R.drawable.clear_view);
			hornButton8.setBackgroundResource(R.drawable.clear_view);
			hornButton9.setBackgroundResource(R.drawable.clear_view);
			hornButton10.setBackgroundResource(R.drawable.clear_view);
		} else if (horn == 6) {
			hornButton1.setBackgroundResource(R.drawable.clear_view);
			hornButton2.setBackgroundResource(R.drawable.clear_view);
			hornButton3.setBackgroundResource(R.drawable.clear_view);
			hornButton4.setBackgroundResource(R.drawable.clear_view);
			hornButton5.setBackgroundResource(R.drawable.clear_view);
			hornButton6.setBackgroundResource(R.drawable.done);
			hornButton7.setBackgroundResource(R.drawable.clear_view);
			hornButton8.setBackgroundResource(R.drawable.clear_view);
			hornButton9.setBackgroundResource(R.drawable.clear_view);
			hornButton10.setBackgroundResource(R.drawable.clear_view);
		} else if (horn == 7) {
			hornButton1.setBackgroundResource(R.drawable.clear_view);
			hornButton2.setBackgroundResource(R.drawable.clear_view);
			hornButton3.setBackgroundResource(R.drawable.clear_view);
			hornButton4.setBackgroundResource(R.drawable.clear_view);
			hornButton5.setBackgroundResource(R.drawable.clear_view);
			hornButton6.setBackgroundResource(R.drawable.clear_view);
			hornButton7.setBackgroundResource(R.drawable.done);
			hornButton8.setBackgroundResource(R.drawable.clear_view);
			hornButton9.setBackgroundResource(R.drawable.clear_view);
			hornButton10.setBackgroundResource(R.drawable.clear_view);
		} else if (horn == 8) {
			hornButton1.setBackgroundResource(R.drawable.clear_view);
			hornButton2.setBackgroundResource(R.drawable.clear_view);
			hornButton3.setBackgroundResource(R.drawable.clear_view);
			hornButton4.setBackgroundResource(R.drawable.clear_view);
			hornButton5.setBackgroundResource(R.drawable.clear_view);
			hornButton6.setBackgroundResource(R.drawable.clear_view);
			hornButton7.setBackgroundResource(R.drawable.clear_view);
			hornButton8.setBackgroundResource(R.drawable.done);
			hornButton9.setBackgroundResource(R.drawable.clear_view);
			hornButton10.setBackgroundResource(R.drawable.clear_view);
		} else if (horn == 9) {
			hornButton1.setBackgroundResource(R.drawable.clear_view);
			hornButton2.setBackgroundResource(R.drawable.clear_view);
			hornButton3.setBackgroundResource(R.drawable.clear_view);
			hornButton4.setBackgroundResource(R.drawable.clear_view);
			hornButton5.setBackgroundResource(R.drawable.clear_view);
			hornButton6.setBackgroundResource(R.drawable.clear_view);
			hornButton7.setBackgroundResource(R.drawable.clear_view);
			hornButton8.setBackgroundResource(R.drawable.clear_view);
			hornButton9.setBackgroundResource(R.drawable.done);
			hornButton10.setBackgroundResource(R.drawable.clear_view);
		}

	}

	/**
	 * The banner is destroyed before the superclass tears the activity down.
	 */
	@Override
	public void onDestroy() {
		if (bannerAd != null) {
			bannerAd.destroy();
		}
		super.onDestroy();
	}

	/**
	 * The banner is paused before the superclass call; the exit transition pairs with the enter
	 * transition set in onCreate.
	 */
	@Override
	public void onPause() {
		if (bannerAd != null) {
			bannerAd.pause();
		}
		overridePendingTransition(R.anim.anim3, android.R.anim.fade_out);
		super.onPause();
	}

	/**
	 * The superclass resumes first and the banner resumes after it, mirroring onPause in reverse
	 * order.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (bannerAd != null) {
			bannerAd.resume();
		}
	}

}
