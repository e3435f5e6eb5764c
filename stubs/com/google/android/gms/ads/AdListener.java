// Stand-in for the Google Mobile Ads AdListener, not the real thing: the ad SDK
// cannot be had in this build. Every callback does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLoaded() {
	}
}
