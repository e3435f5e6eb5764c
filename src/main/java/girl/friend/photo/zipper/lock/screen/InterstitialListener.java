/*
 * When an interstitial ad closes, calls loadInterstitialAd on the Act_Bg this listener was built
 * with; no other callback is overridden.
 */
package girl.friend.photo.zipper.lock.screen;

import com.google.android.gms.ads.AdListener;

class InterstitialListener extends AdListener {
    final Act_Bg activity;

    InterstitialListener(Act_Bg activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitialAd();
    }
}
