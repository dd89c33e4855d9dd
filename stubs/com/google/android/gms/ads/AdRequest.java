// Stand-in for the ad library's AdRequest: the ad library is served by no registry here, and an ad
// service is not rebuilt. The stand-in serves no ads, so a request carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "EMULATOR";

	private AdRequest() {
	}

	public static final class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
