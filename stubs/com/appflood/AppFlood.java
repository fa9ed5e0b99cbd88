// Stand-in for the AppFlood ad SDK's entry class, which is not part of this project: no network. It
// keeps the calls it was given, in order, and the context it was initialised with.
package com.appflood;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppFlood {
	public static final List<String> calls = new ArrayList<String>();
	public static Context context = null;

	public static void initialize(Context context, String appKey, String secretKey, int adType) {
		AppFlood.context = context;
		calls.add("initialize " + appKey + " " + secretKey + " " + adType);
	}

	public static void destroy() {
		calls.add("destroy");
	}
}
