// Stand-in for the Google Mobile Ads AdRequest, not the real thing: the ad SDK
// cannot be had in this build, so this carries no targeting and asks for nothing.
package com.google.android.gms.ads;

public class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "EMULATOR";

	AdRequest() {
	}

	public static class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
