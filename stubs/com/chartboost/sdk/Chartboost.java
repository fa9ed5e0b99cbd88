// Stand-in for the Chartboost ad SDK, which is not part of this project: no network. It keeps the
// calls it was given, in order, and which interstitial or more-apps page is on screen.
package com.chartboost.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Chartboost {
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	/** The page on screen, such as "interstitial Default", or null. */
	public static volatile String shown = null;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		calls.add("startWithAppId " + appId + " " + appSignature);
	}

	public static void onCreate(Activity activity) {
		calls.add("onCreate");
	}

	public static void onStart(Activity activity) {
		calls.add("onStart");
	}

	public static void onResume(Activity activity) {
		calls.add("onResume");
	}

	public static void onPause(Activity activity) {
		calls.add("onPause");
	}

	public static void onStop(Activity activity) {
		calls.add("onStop");
	}

	public static void onDestroy(Activity activity) {
		calls.add("onDestroy");
	}

	public static void cacheInterstitial(String location) {
		calls.add("cacheInterstitial " + location);
	}

	public static void showInterstitial(String location) {
		calls.add("showInterstitial " + location);
		shown = "interstitial " + location;
	}

	public static void cacheMoreApps(String location) {
		calls.add("cacheMoreApps " + location);
	}

	public static void showMoreApps(String location) {
		calls.add("showMoreApps " + location);
		shown = "moreApps " + location;
	}

	/** Closes the page on screen and returns true; false when none is shown. */
	public static boolean onBackPressed() {
		if (shown == null) {
			return false;
		}
		shown = null;
		return true;
	}
}
