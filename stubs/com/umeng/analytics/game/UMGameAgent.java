// Stand-in for Umeng's UMGameAgent (Umeng game analytics SDK, not part of this project): no
// network; it keeps the calls it was given, in order.
package com.umeng.analytics.game;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class UMGameAgent {
	public static final List<String> calls = new ArrayList<String>();

	public static void init(Context context) {
		// Only recorded here; Umeng's agent starts reporting sessions.
		calls.add("init");
	}

	public static void onResume(Context context) {
		calls.add("onResume");
	}

	public static void onPause(Context context) {
		calls.add("onPause");
	}
}
