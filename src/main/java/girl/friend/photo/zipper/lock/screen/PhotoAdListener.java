/*
 * When an interstitial is closed, asks Act_MyPhoto to load a fresh one for its next display.
 */
package girl.friend.photo.zipper.lock.screen;

import com.google.android.gms.ads.AdListener;

class PhotoAdListener extends AdListener {
    final Act_MyPhoto activity;

    PhotoAdListener(Act_MyPhoto activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitial();
    }
}
