/*
 * Forwards the ad library's closed-ad callback to the Slash activity's onInterstitialClosed and
 * does nothing else.
 */
package girl.friend.photo.zipper.lock.screen;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener {
    final Slash activity;
    AdCloseListener(Slash slash) {
    	activity = slash;
    }
    
    @Override
    public void onAdClosed() {
    		activity.onInterstitialClosed();
    }
}
