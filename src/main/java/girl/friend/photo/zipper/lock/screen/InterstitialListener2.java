/*
 * When an interstitial ad closes, calls loadInterstitial on the Act_Tune this listener was built
 * with; no other callback is overridden.
 */
package girl.friend.photo.zipper.lock.screen;

import com.google.android.gms.ads.AdListener;

class InterstitialListener2 extends AdListener {
    final Act_Tune activity;

    InterstitialListener2(Act_Tune activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitial();
    }
}
