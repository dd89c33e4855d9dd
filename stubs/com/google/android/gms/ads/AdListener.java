// Stand-in for the ad library's AdListener: the ad library is served by no registry here, and an ad
// service is not rebuilt.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
