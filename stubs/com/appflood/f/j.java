// Stand-in for the AppFlood SDK's call made after each download (the SDK is not part of this
// project): it does nothing.
package com.appflood.f;

public final class j {
	public static void a() {
	}
}
