/*
 * Robolectric tests of DeviceTools' static helpers, run after launching MgGo so that static
 * managers such as m_oCM, m_oWM and m_oTM are in place to be shadowed. The HTTP helpers are
 * checked against a local server, SMS through a registered telephony service, and the Wi-Fi MAC
 * lookup by polling, since part of it is expected to happen on another thread.
 */
package com.ly.mggo.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.os.Binder;
import android.os.IBinder;

import com.android.internal.telephony.ISms;
import com.galdanex.parkoursg.gpcn.MgGo;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceToolsTest {
	private MgGo activity;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(MgGo.class).setup().get();
	}

	private static void network(int type, State state) {
		// Marks one connection type as available in the given state.
		shadowOf(DeviceTools.m_oCM).setNetworkInfo(type, ShadowNetworkInfo.newInstance(null, type, 0, true, state));
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 1000 polls of 10 ms, about 10 s; the final assert fails the test if the condition
		// never held.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void httpGetAndPostTalkToTheServer() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Echoes the request body after got, and answers /missing with 404, so both the success
		// and the failure path are checked.
		server.createContext("/", exchange -> {
			byte[] body = ("got " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			// Wi-Fi is off, so each request looks up the APN's proxy first; no APN is preferred here.
			ShadowContentResolver.registerProviderInternal("telephony", new ContentProvider() {
				public boolean onCreate() { return true; }
				public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
					// A cursor with a proxy column but no rows.
					return new MatrixCursor(new String[] {"proxy"});
				}
				public String getType(Uri uri) { return null; }
				public Uri insert(Uri uri, ContentValues values) { return null; }
				public int delete(Uri uri, String where, String[] args) { return 0; }
				public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
			});
			network(ConnectivityManager.TYPE_WIFI, State.DISCONNECTED);
			String url = "http://127.0.0.1:" + server.getAddress().getPort();
			assertEquals("got ", DeviceTools.httpGet(url + "/page"));
			// A 404 is expected to give null rather than the body.
			assertNull(DeviceTools.httpGet(url + "/missing"));
			// The form is expected to be URL-encoded as UTF-8: the space becomes +, and é becomes
			// its two bytes C3 A9, each percent-escaped.
			assertEquals("got name=a+b&city=%C3%A9", DeviceTools.httpPost(url + "/form", Arrays.<NameValuePair>asList(
					new BasicNameValuePair("name", "a b"), new BasicNameValuePair("city", "\u00e9"))));
			assertNull(DeviceTools.httpPost(url + "/missing", Arrays.<NameValuePair>asList()));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void sendSmsSendsTheText() {
		// The Robolectric device has no SMS service until one is registered.
		ShadowServiceManager.addBinderService("isms", ISms.class, new ISms.Default() {
			@Override
			public IBinder asBinder() {
				// The AIDL Default class returns null from asBinder, so a real Binder is given for
				// the service to be registered.
				return new Binder();
			}
		});
		DeviceTools.sendSMS("5554", "hello");
		ShadowSmsManager.TextSmsParams sent = shadowOf(DeviceTools.m_smsManager).getLastSentTextMessageParams();
		assertEquals("5554", sent.getDestinationAddress());
		assertEquals("hello", sent.getText());
		// The sent and delivery PendingIntents are expected to wrap intents carrying DeviceTools'
		// two SMS actions, so the two results can be told apart.
		assertEquals(DeviceTools.ACTION_SMS_SEND, shadowOf(sent.getSentIntent()).getSavedIntent().getAction());
		assertEquals(DeviceTools.ACTION_SMS_DELIVERY, shadowOf(sent.getDeliveryIntent()).getSavedIntent().getAction());
	}

	@Test
	public void openUrlAndCallPhoneStartTheirActivities() {
		DeviceTools.openUrl("example.com/game");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://example.com/game", view.getDataString());
		DeviceTools.callPhone(activity, "10086");
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:10086", call.getDataString());
	}

	@Test
	public void phoneIdentity() {
		ShadowTelephonyManager phone = shadowOf(DeviceTools.m_oTM);
		phone.setDeviceId("imei1");
		phone.setSubscriberId("imsi1");
		phone.setSimSerialNumber("iccid1");
		phone.setLine1Number("5554");
		// Four fields in a fixed order, each written as NAME=value and joined by |.
		assertEquals("IMEI=imei1|IMSI=imsi1|ICCID=iccid1|MSISDN=5554", DeviceTools.getPhoneID());
		// Asked twice, to check that a repeated call gives the same string.
		assertEquals("IMEI=imei1|IMSI=imsi1|ICCID=iccid1|MSISDN=5554", DeviceTools.getPhoneID());
		assertEquals("imei1", DeviceTools.getIMEI());
		assertEquals("imsi1", DeviceTools.getIMSI());
	}

	@Test
	public void macAddressSwitchesWifiOnForItsLookupWhenItHasNone() throws Exception {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("aa:bb:cc:dd:ee:ff");
		shadowOf(DeviceTools.m_oWM).setConnectionInfo(info);
		assertEquals("aa:bb:cc:dd:ee:ff", DeviceTools.getMac());
		assertEquals("aa:bb:cc:dd:ee:ff", new DeviceTools().getMacAddress());

		shadowOf(info).setMacAddress(null);
		shadowOf(DeviceTools.m_oWM).setConnectionInfo(info);
		DeviceTools.m_oWM.setWifiEnabled(false);
		// With no MAC and Wi-Fi off, the lookup is expected to return null at once and to switch
		// Wi-Fi on in the background.
		assertNull(new DeviceTools().getMacAddress());
		waitFor(() -> DeviceTools.m_oWM.isWifiEnabled());
		// Once a MAC can be read, Wi-Fi is expected to be switched off again, as it was before the
		// lookup.
		shadowOf(info).setMacAddress("aa:bb:cc:dd:ee:ff");
		shadowOf(DeviceTools.m_oWM).setConnectionInfo(info);
		waitFor(() -> !DeviceTools.m_oWM.isWifiEnabled());
	}

	@Test
	public void wifiCountsOnlyWhileEnabled() {
		network(ConnectivityManager.TYPE_WIFI, State.CONNECTED);
		DeviceTools.m_oWM.setWifiEnabled(true);
		// The network info stays connected; only the enabled flag changes between the two asserts.
		assertTrue(DeviceTools.openWifi());
		DeviceTools.m_oWM.setWifiEnabled(false);
		assertFalse(DeviceTools.openWifi());
	}

	@Test
	public void loadDataReadsTheWholeStream() throws Exception {
		byte[] data = new byte[20000];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) i;
		}
		assertArrayEquals(data, DeviceTools.loadData(new ByteArrayInputStream(data)));
		// available() always reports 0 here, so the whole stream must be read by calling read
		// until it ends rather than by trusting available().
		assertArrayEquals(data, DeviceTools.loadData(new FilterInputStream(new ByteArrayInputStream(data)) {
			@Override
			public int available() {
				return 0;
			}
		}));
	}
}
