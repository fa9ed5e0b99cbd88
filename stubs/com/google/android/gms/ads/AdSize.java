// Stand-in for AdMob's AdSize (Google Mobile Ads SDK, not part of this project).
package com.google.android.gms.ads;

public class AdSize {
	/**
	 * Has no width or height, unlike AdMob's 320x50 banner.
	 */
	public static final AdSize BANNER = new AdSize();
}
