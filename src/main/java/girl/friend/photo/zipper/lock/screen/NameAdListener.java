/*
 * Reloads Act_Name's interstitial once the shown ad is closed, so another is ready.
 */
package girl.friend.photo.zipper.lock.screen;

import com.google.android.gms.ads.AdListener;

class NameAdListener extends AdListener {
    final Act_Name activity;

    NameAdListener(Act_Name activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitial();
    }
}
