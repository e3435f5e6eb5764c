/*
 * After an interstitial closes, makes Act_Setting_2 load the next one so it is ready for the
 * following showing.
 */
package girl.friend.photo.zipper.lock.screen;

import com.google.android.gms.ads.AdListener;

class Setting2AdListener extends AdListener {
    final Act_Setting_2 activity;

    Setting2AdListener(Act_Setting_2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitial();
    }
}
