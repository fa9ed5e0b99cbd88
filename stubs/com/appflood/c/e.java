// Stand-in for the AppFlood SDK's settings (the SDK is not part of this project): w is the base URL
// of the AppFlood server, taken from the system property appflood.server, by default this machine.
package com.appflood.c;

public final class e {
	public static String w = System.getProperty("appflood.server", "http://127.0.0.1:8080/");
}
