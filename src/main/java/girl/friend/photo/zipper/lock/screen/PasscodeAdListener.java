/*
 * When an interstitial is closed, asks Act_Passcode to load a fresh one for its next display.
 */
package girl.friend.photo.zipper.lock.screen;

import com.google.android.gms.ads.AdListener;

class PasscodeAdListener extends AdListener {
    final Act_Passcode activity;

    PasscodeAdListener(Act_Passcode activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitial();
    }
}
