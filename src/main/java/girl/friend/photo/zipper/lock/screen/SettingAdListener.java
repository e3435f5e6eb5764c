/*
 * Reloads Act_Seetting's interstitial whenever the one on screen is closed by the user.
 */
package girl.friend.photo.zipper.lock.screen;

import com.google.android.gms.ads.AdListener;

class SettingAdListener extends AdListener {
    final Act_Seetting activity;

    SettingAdListener(Act_Seetting activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitial();
    }
}
