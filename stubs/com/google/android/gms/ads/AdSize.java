// Stand-in for the ad library's AdSize: the ad library is served by no registry here, and an ad
// service is not rebuilt. Only the size that MainActivity asks for.
package com.google.android.gms.ads;

public final class AdSize {

	/** Full width; the stand-in banner is this many dp high. */
	public static final AdSize SMART_BANNER = new AdSize(50);

	final int heightDp;

	private AdSize(int heightDp) {
		this.heightDp = heightDp;
	}
}
