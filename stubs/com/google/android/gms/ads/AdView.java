// Stand-in for AdMob's banner AdView (Google Mobile Ads SDK, not part of this project): an empty
// View, no network. It keeps its unit id, its size and the request it last loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public String adUnitId;
	public AdSize adSize;
	public AdRequest loaded;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void loadAd(AdRequest request) {
		// Only stores the request; AdMob's AdView fetches and shows an ad.
		loaded = request;
	}
}
