/*
 * Shows a second settings menu in which each row either opens a setting screen, opens a color
 * picker or opens the system screen for setting a device password. Tapping a row that opens a
 * screen also calls showInterstitial, which shows a preloaded interstitial or starts loading one.
 * The interstitial is created and loaded in onCreate before any click can arrive. A banner is
 * loaded only when the network is available, so every banner lifecycle call is guarded against
 * null.
 */
package girl.friend.photo.zipper.lock.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Act_Setting_2 extends Activity implements View.OnClickListener

{

    private RelativeLayout clockPositionLayout, passwordLayout,
            zipperBgLayout, myPhotoLayout, clockBgLayout, dateBgLayout,
            zipSoundLayout, nameBgLayout, nameLayout, disLockLayout;

    private ImageButton backButton;
    /**
     * Remains null when onCreate finds no network, which is why onPause, onResume and onDestroy
     * check it before use.
     */
    private AdView bannerView;
    private InterstitialAd interstitialAd;

    boolean adPending = true;
    boolean adReady = true;

    /**
     * Looks up every row and the back button and sends all of their clicks to onClick; it must run
     * after setContentView, or each lookup finds nothing.
     */
    private void bindViews() {

        backButton = (ImageButton) findViewById(R.id.ib_backact);

        clockPositionLayout = (RelativeLayout) findViewById(R.id.set_clock_position);
        passwordLayout = (RelativeLayout) findViewById(R.id.set_passsword);
        zipperBgLayout = (RelativeLayout) findViewById(R.id.set_zipper_bg);
        myPhotoLayout = (RelativeLayout) findViewById(R.id.set_myphoto);
        clockBgLayout = (RelativeLayout) findViewById(R.id.set_clockbg);
        dateBgLayout = (RelativeLayout) findViewById(R.id.set_datebg);
        nameBgLayout = (RelativeLayout) findViewById(R.id.set_namebg);
        zipSoundLayout = (RelativeLayout) findViewById(R.id.set_zip_sound);
        nameLayout = (RelativeLayout) findViewById(R.id.set_name);
        disLockLayout = (RelativeLayout) findViewById(R.id.set_dis_lock);

        passwordLayout.setOnClickListener(this);
        clockPositionLayout.setOnClickListener(this);
        zipperBgLayout.setOnClickListener(this);
        myPhotoLayout.setOnClickListener(this);
        clockBgLayout.setOnClickListener(this);
        dateBgLayout.setOnClickListener(this);
        zipSoundLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        disLockLayout.setOnClickListener(this);
        nameBgLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);

    }

    /**
     * When no ad is ready, this starts a load instead, so the current tap shows nothing and a
     * later tap may show the ad.
     */
    final void showInterstitial() {

        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitial();
        }

    }

    /**
     * Needs interstitialAd already set, because there is no null check; it skips the request while
     * an ad is loaded.
     */
    final void loadInterstitial() {

        if (interstitialAd.isLoaded() == false) {

            AdRequest adRequest;
            adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);

        }

    }

    @Override
    public void onClick(View v) {

        // The new screen is started before the interstitial is offered, so any ad appears over
        // that screen.
        if (v.getId() == R.id.set_clock_position) {

            startActivity(new Intent(Act_Setting_2.this, Act_Theme.class));
            showInterstitial();

        } else if (v.getId() == R.id.set_passsword) {

            startActivity(new Intent(Act_Setting_2.this, Act_Passcode.class));
            showInterstitial();

        } else if (v.getId() == R.id.set_zipper_bg) {

            startActivity(new Intent(Act_Setting_2.this, Act_Bg.class));
            showInterstitial();

        } else if (v.getId() == R.id.set_myphoto) {

            startActivity(new Intent(Act_Setting_2.this, Act_MyPhoto.class));
            showInterstitial();

        } else if (v.getId() == R.id.set_clockbg) {

            // Each of the three color rows builds its own listener around this activity and opens
            // the picker starting at black.
            final FirstColorPickListener listener = new FirstColorPickListener(
                    this);

            AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.BLACK,
                    true, listener);
            dialog.show();

        } else if (v.getId() == R.id.set_datebg) {

            final SecondColorPickListener listener = new SecondColorPickListener(
                    this);

            AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.BLACK,
                    true, listener);
            dialog.show();

        } else if (v.getId() == R.id.set_namebg) {

            final ThirdColorPickListener listener = new ThirdColorPickListener(
                    this);

            AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.BLACK,
                    true, listener);
            dialog.show();

        } else if (v.getId() == R.id.set_zip_sound) {

            startActivity(new Intent(Act_Setting_2.this, Act_Tune.class));
            showInterstitial();

        } else if (v.getId() == R.id.set_name) {

            startActivity(new Intent(Act_Setting_2.this, Act_Name.class));
            showInterstitial();

        } else if (v.getId() == R.id.ib_backact) {

            finish();

        } else if (v.getId() == R.id.set_dis_lock) {

            // Uses the system action for setting a new device password, so that screen belongs to
            // the system and not to this app.
            Intent devicemanger = new Intent();
            devicemanger.setAction(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
            startActivity(devicemanger);

        }

    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(android.R.anim.fade_in, R.anim.anim3);
        setContentView(R.layout.act_setting2);

        // Created and loading before bindViews wires up the clicks, so showInterstitial always has
        // an object to use.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
        interstitialAd.setAdListener(new Setting2AdListener(this));
        loadInterstitial();

        // Offline, no banner request is made and bannerView stays null.
        if (LockApp.isNetworkAvailable(getApplicationContext())) {

            bannerView = (AdView) findViewById(R.id.admob_banner);

            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
            bannerView.loadAd(adRequest);

        }

        bindViews();

    }

    @Override
    public void onDestroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (bannerView != null) {
            bannerView.pause();
        }
        overridePendingTransition(R.anim.anim3, android.R.anim.fade_out);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null) {
            bannerView.resume();
        }
    }

}
