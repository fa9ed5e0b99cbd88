// Stand-in for AdMob's InterstitialAd (Google Mobile Ads SDK, not part of this project): no network.
// A request loads at once, and show() uses the loaded ad up. Every load and show is kept in calls.
package com.google.android.gms.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAd {
	public static final List<String> calls = new ArrayList<String>();
	private String adUnitId;
	private boolean loaded = false;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		calls.add("loadAd " + adUnitId);
		// Loaded at once here; AdMob loads asynchronously, and isLoaded stays false until the ad
		// arrives.
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		calls.add("show " + adUnitId);
		loaded = false;
	}
}
