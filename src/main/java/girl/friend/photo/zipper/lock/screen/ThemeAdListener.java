/*
 * Calls loadInterstitial on the Act_Theme this listener was built with each time an interstitial
 * ad closes.
 */
package girl.friend.photo.zipper.lock.screen;

import com.google.android.gms.ads.AdListener;

class ThemeAdListener extends AdListener {
    final Act_Theme activity;

    ThemeAdListener(Act_Theme activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitial();
    }
}
