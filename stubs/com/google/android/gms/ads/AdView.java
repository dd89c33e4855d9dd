// Stand-in for the ad library's AdView: the ad library is served by no registry here, and an ad
// service is not rebuilt. It reaches no network: loadAd shows a plain strip with the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	private AdSize adSize;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	/** The stand-in has no ad units; the id is not used. */
	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		setHeight((int) (adSize.heightDp * getResources().getDisplayMetrics().density));
		setWidth(getResources().getDisplayMetrics().widthPixels);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.rgb(0x60, 0x7D, 0x8B));
		setTextColor(Color.WHITE);
		setText("Ad");
	}
}
