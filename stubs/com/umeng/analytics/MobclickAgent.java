// Stand-in for Umeng's MobclickAgent (Umeng analytics SDK, not part of this project): no network;
// it keeps the page calls it was given, in order.
package com.umeng.analytics;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
	public static final List<String> calls = new ArrayList<String>();

	public static void onPageStart(String page) {
		// Only recorded here; Umeng's agent times the page.
		calls.add("onPageStart " + page);
	}

	public static void onPageEnd(String page) {
		calls.add("onPageEnd " + page);
	}
}
