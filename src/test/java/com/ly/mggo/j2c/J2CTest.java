/*
 * Robolectric tests of J2C.callPlatformFunc, which takes an action name and a JSON string and
 * returns a string. MgGo is launched first because the checks then work on DeviceTools' static
 * manager fields through their shadows. Queries are expected to be answered at once, while UI
 * actions are posted to the main looper.
 */
package com.ly.mggo.j2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiInfo;
import android.os.Looper;
import android.os.Message;

import com.galdanex.parkoursg.gpcn.MgGo;
import com.ly.mggo.util.Const;
import com.ly.mggo.util.DeviceTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class J2CTest {
	@Before
	public void launch() {
		Robolectric.buildActivity(MgGo.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void network(int type, State state) {
		// Replaces the NetworkInfo of one connection type with an available one in the given
		// state.
		shadowOf(DeviceTools.m_oCM).setNetworkInfo(type, ShadowNetworkInfo.newInstance(null, type, 0, true, state));
	}

	@Test
	public void callPlatformFuncAnswersTheEnginesQueries() {
		// The version string is V, then the version, then the channel in angle brackets.
		assertEquals("V1.0<testChannel>", J2C.callPlatformFunc("Get_Version", "{}"));
		assertEquals("1.0", J2C.callPlatformFunc("Get_VersionNumber", "{}"));
		assertEquals("testChannel", J2C.callPlatformFunc("Get_Channel", "{}"));
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress("aa:bb:cc:dd:ee:ff");
		shadowOf(DeviceTools.m_oWM).setConnectionInfo(wifi);
		assertEquals("aa:bb:cc:dd:ee:ff", J2C.callPlatformFunc("Get_Mac", "{}"));
		shadowOf(DeviceTools.m_oTM).setDeviceId("356938035643809");
		assertEquals("356938035643809", J2C.callPlatformFunc("Get_Imei", "{}"));

		network(ConnectivityManager.TYPE_WIFI, State.DISCONNECTED);
		network(ConnectivityManager.TYPE_MOBILE, State.DISCONNECTED);
		assertEquals("0", J2C.callPlatformFunc("Is_Link", "{}"));
		// A mobile connection that is still connecting already counts as linked.
		network(ConnectivityManager.TYPE_MOBILE, State.CONNECTING);
		assertEquals("1", J2C.callPlatformFunc("Is_Link", "{}"));
		network(ConnectivityManager.TYPE_MOBILE, State.DISCONNECTED);
		// Mobile is down again and Wi-Fi is enabled, so only the connected Wi-Fi can give the 1
		// below.
		DeviceTools.m_oWM.setWifiEnabled(true);
		network(ConnectivityManager.TYPE_WIFI, State.CONNECTED);
		assertEquals("1", J2C.callPlatformFunc("Is_Link", "{}"));
	}

	@Test
	public void callPlatformFuncPostsUiActionsToMgGo() {
		assertEquals("", J2C.callPlatformFunc("Show_Toast", "{\"text\":\"hi\"}"));
		// Reads the head of the main queue's private message list; launch has idled the looper, so
		// the toast's message is expected to be first.
		Message posted = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
		assertEquals(Const.ACT_SHOW_TOAST, posted.what);
		assertEquals("{\"text\":\"hi\"}", posted.getData().getString("JsonContent"));
	}

	@Test
	public void callPlatformFuncGivesNothingForUnknownOrMissingInput() {
		assertEquals("", J2C.callPlatformFunc("No_Such_Action", "{}"));
		assertEquals("", J2C.callPlatformFunc(null, "{}"));
		assertEquals("", J2C.callPlatformFunc("Get_Channel", null));
		// An idle looper means none of these calls posted a message.
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
	}
}
