// Stand-in for the Google Mobile Ads AdSize, not the real thing: the ad SDK
// cannot be had in this build, so this only holds the size it is given.
package com.google.android.gms.ads;

public class AdSize {

	public static final int FULL_WIDTH = -1;

	private final int width;
	private final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
