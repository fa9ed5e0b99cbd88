/*
 * Static helpers over Android system services: network-state checks, device identifiers, HTTP GET
 * and POST, opening links, placing calls and sending SMS. The Wi-Fi, connectivity and telephony
 * managers are fetched once, in static initializers, from MgGo.getAppContext(), so that context
 * has to be ready before this class is first touched. Both HTTP helpers call initAPN, which relies
 * on openWifi to decide whether to route through the carrier APN proxy. J2C uses openMobile,
 * openWifi, getMac and getIMEI to answer its queries.
 */
package com.ly.mggo.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.galdanex.parkoursg.gpcn.MgGo;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

///////////////////////////////////////////////////////////////////////////////////////
// 设备相关的静态函数类
// 1.提供了通讯的http post/get网络请求方法
// 2.WIFI和MOBILE状态检查
// 3.拨打电话及设备标识的获取
// 4.短信发送的操作
///////////////////////////////////////////////////////////////////////////////////////
public class DeviceTools {
	// APN消息
	private static final String APN_INFO = "content://telephony/carriers/preferapn";
	/**
	 * Default SmsManager, shared by both sendSMS overloads.
	 */
	public static final SmsManager m_smsManager = SmsManager.getDefault();
	private static final String PHONE_IMEI = "IMEI=";
	private static final String PHONE_IMSI = "IMSI=";
	private static final String PHONE_ICCID = "ICCID=";
	private static final String PHONE_MSISDN = "MSISDN=";
	/**
	 * Labels for the console line that sendSMS prints before sending.
	 */
	private static final String SMS_DEST = "目标号码:";
	private static final String SMS_CONTENT = "短信内容:";
	public static final String ACTION_SMS_RECEIVER = "android.provider.Telephony.SMS_RECEIVED";
	/**
	 * Broadcast actions for the sent and delivery PendingIntents built by the two-argument
	 * sendSMS.
	 */
	public static final String ACTION_SMS_SEND = "lab.sodino.sms.send";
	public static final String ACTION_SMS_DELIVERY = "lab.sodino.sms.delivery";
	public static final WifiManager m_oWM = (WifiManager) MgGo.getAppContext().getSystemService(Context.WIFI_SERVICE);
	public static final ConnectivityManager m_oCM = (ConnectivityManager) MgGo.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	public static final TelephonyManager m_oTM = (TelephonyManager) MgGo.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
	/**
	 * Shared buffer reused by getPhoneID, which clears it at the start of each call.
	 */
	public static final StringBuffer m_sb = new StringBuffer();

	/**
	 * Per-instance result of getMacAddress, also written later by the background thread it may
	 * start.
	 */
	private String m_sMacAddress;
	
	/**
	 * Reads the stream one byte at a time to its end, then closes both streams. The buffer is
	 * sized from available(), or 10240 bytes when that is zero, and doubles when it fills.
	 */
	public static byte[] loadData(InputStream is) throws IOException {
		byte[] data = null;
		int tmp_nBufferSize = 0;
		int tmp_nByte = 0;
		int tmp_nReadLen = 0;
		DataInputStream dis = new DataInputStream(is);
		tmp_nBufferSize = dis.available();
		if (tmp_nBufferSize < 1) {
			tmp_nBufferSize = 1024*10;
		}
		data = new byte[tmp_nBufferSize];
		try {
			while ((tmp_nByte = dis.read()) > -1) {
				// Doubling on overflow: from a 10240-byte start, reading byte 10241 grows the
				// array to 20480.
				if (tmp_nReadLen == data.length) {
					data = Arrays.copyOf(data, data.length * 2);
				}
				data[tmp_nReadLen] = (byte) (0xff & tmp_nByte);
				tmp_nReadLen++;
			}
			// Trims to the bytes actually read so callers get an exact-length array, e.g. 300
			// bytes read into a 10240 buffer yields 300 bytes.
			if (tmp_nReadLen != data.length) {
				byte[] tmp_ab = new byte[tmp_nReadLen];
				System.arraycopy(data, 0, tmp_ab, 0, tmp_nReadLen);
				data = tmp_ab;
			}
		} finally {
			dis.close();
			is.close();
		}
		return data;
	}
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public static void callPhone(Activity activity,String sTel){
		// ACTION_CALL places the call directly instead of opening the dialer; sTel is appended
		// after tel: unchanged.
		Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + sTel));
		activity.startActivity(phoneIntent);
	}
	/**
	 * Returns "" when the Wi-Fi manager gives no connection info; otherwise returns the MAC the
	 * platform reports.
	 */
	public static String getMac(){
		String sMacAddress = "";
		
		WifiInfo info = m_oWM.getConnectionInfo();
		if (info != null) {
			sMacAddress = info.getMacAddress();
		}
		
		return sMacAddress;
	}
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public String getMacAddress() {
		// The value is returned at once; if the fallback thread below starts, it fills
		// m_sMacAddress afterwards, not before this return.
		m_sMacAddress="";
		if (m_oWM != null) {
			WifiInfo info = m_oWM.getConnectionInfo();
			if (info != null) {
				m_sMacAddress = info.getMacAddress();
			}
			// WIFI关闭时取不到MAC，临时打开WIFI后台轮询获取
			if (m_sMacAddress == null && !m_oWM.isWifiEnabled()) {
				new Thread() {

					@Override
					public void run() {
						m_oWM.setWifiEnabled(true);
						WifiInfo info = null;
						// Polls up to 10 times, 500 ms apart, so Wi-Fi stays on for about five
						// seconds at most before it is switched off again.
						for (int i = 0; i < 10; i++) {
							try {
								info = m_oWM.getConnectionInfo();
								if (info != null) {
									m_sMacAddress = info.getMacAddress();
									if (m_sMacAddress != null) {
										break;
									}
								}
								Thread.sleep(500);
							} catch (InterruptedException e) {
								e.printStackTrace();
								break;
							}
						}
						// Runs after the loop however it ended (found, interrupted or exhausted),
						// turning Wi-Fi back off.
						m_oWM.setWifiEnabled(false);
					};
				}.start();
			}
		}
		return m_sMacAddress;
	}
	public static String getPhoneID(){
		// Builds IMEI=..|IMSI=..|ICCID=..|MSISDN=..; a null from the telephony manager appears as
		// the text null through string concatenation.
		m_sb.delete(0,m_sb.length());
		m_sb.append(PHONE_IMEI+m_oTM.getDeviceId()+"|");
		m_sb.append(PHONE_IMSI+m_oTM.getSubscriberId()+"|");
		m_sb.append(PHONE_ICCID+m_oTM.getSimSerialNumber()+"|");
		m_sb.append(PHONE_MSISDN+m_oTM.getLine1Number());
		return m_sb.toString();
	}
	public static String getIMSI(){
		return m_oTM.getSubscriberId();
	}
	public static String getIMEI(){
		return m_oTM.getDeviceId();
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public static String httpPost(String sUrl,
			List<NameValuePair> listParams) {
		// Sends listParams as a UTF-8 form body with a 10-second connect timeout; returns the body
		// only on status 200, and null for any other status or any exception.
		String tmp_sResponse = null;
		HttpPost tmp_hp = new HttpPost(sUrl);
		HttpClient hc = new DefaultHttpClient();
		hc.getParams().setParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
		initAPN(hc.getParams());
		HttpResponse tmp_hr = null;
		try {
			tmp_hp.setEntity(new UrlEncodedFormEntity(listParams,
					HTTP.UTF_8));
			tmp_hr = hc.execute(tmp_hp);
			if (tmp_hr.getStatusLine().getStatusCode() == 200) {
				tmp_sResponse = EntityUtils.toString(tmp_hr
						.getEntity());
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		// Shutdown runs after both success and a caught failure, so each call uses a fresh client
		// with no connection reuse.
		hc.getConnectionManager().shutdown();
		return tmp_sResponse;
	}
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public static String httpGet(String sUrl) {
		// Same contract as httpPost but without a body: the response text on 200, null otherwise.
		String tmp_sResponse = null;
		HttpGet tmp_hg = new HttpGet(sUrl);
		HttpClient hc = new DefaultHttpClient();
		hc.getParams().setParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
		initAPN(hc.getParams());
		HttpResponse tmp_hr = null;
		try {
			tmp_hr = hc.execute(tmp_hg);
			if (tmp_hr.getStatusLine().getStatusCode() == 200) {
				tmp_sResponse = EntityUtils.toString(tmp_hr
						.getEntity());
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		hc.getConnectionManager().shutdown();
		return tmp_sResponse;
	}
	
	public static void openUrl(String url){ 
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("http://" + url));
		MgGo.getInstance().startActivity(i);
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public static final void initAPN(HttpParams hp) {
		// Only when off Wi-Fi: reads the first row of the preferred APN, takes its proxy column
		// and, if non-blank, sets it as the default proxy on port 80. No cursor, no row or a blank
		// proxy leaves the params unchanged.
		Uri tmp_oUri = null;
		if (!openWifi()) {
			tmp_oUri = Uri.parse(APN_INFO);
			final Cursor mCursor = MgGo.getAppContext()
					.getContentResolver()
					.query(tmp_oUri, null, null, null, null);
			if (mCursor != null) {
				final String tmp_sProxy = mCursor.moveToNext() ? mCursor
						.getString(mCursor
								.getColumnIndex("proxy")) : null;
				mCursor.close();
				if (tmp_sProxy != null
						&& tmp_sProxy.trim().length() > 0) {
					hp.setParameter(
							ConnRoutePNames.DEFAULT_PROXY,
							new HttpHost(tmp_sProxy, 80));
				}
			}
		}
	}

	/**
	 * True only when Wi-Fi is enabled and its network is connected or still connecting, so a link
	 * in progress already counts as open.
	 */
	public static final boolean openWifi() {
		boolean tmp_bOpen = false;
		State tmp_stateWifi = m_oCM.getNetworkInfo(
				ConnectivityManager.TYPE_WIFI).getState();
		if (m_oWM.isWifiEnabled()
				&& ((State.CONNECTED == tmp_stateWifi) || (State.CONNECTING == tmp_stateWifi))) {
			tmp_bOpen = true;
		}
		return tmp_bOpen;
	}

	/**
	 * Like openWifi but for mobile data and with no enabled check; connecting counts as open.
	 */
	public static final boolean openMobile() {
		boolean tmp_bOpen = false;
		State tmp_stateMobile = m_oCM.getNetworkInfo(
				ConnectivityManager.TYPE_MOBILE).getState();
		if ((State.CONNECTED == tmp_stateMobile)
				|| (State.CONNECTING == tmp_stateMobile)) {
			tmp_bOpen = true;
		}
		return tmp_bOpen;
	}
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public static void sendSMS(String smsDest, String smsContent,
			PendingIntent request, PendingIntent response) {
		// Prints the destination and text to standard output, then sends them as a single text
		// message with the caller's sent and delivery intents.
		System.out.print(SMS_DEST + smsDest + SMS_CONTENT + smsContent);
		m_smsManager.sendTextMessage(smsDest, null, smsContent,
				request, response);
	}
	
	/**
	 * Builds broadcast PendingIntents for ACTION_SMS_SEND and ACTION_SMS_DELIVERY with request
	 * code 0 and no flags, then delegates to the four-argument overload.
	 */
	public static void sendSMS(String smsDest, String smsContent){
		Intent sentIntent = new Intent(ACTION_SMS_SEND);
		PendingIntent sentPI = PendingIntent.getBroadcast(MgGo.getAppContext(), 0,
				sentIntent, 0);
		Intent deliverIntent = new Intent(ACTION_SMS_DELIVERY);
		PendingIntent deliverPI = PendingIntent.getBroadcast(MgGo.getAppContext(), 0,
				deliverIntent, 0);

		ArrayList<PendingIntent> sendPIs = new ArrayList<PendingIntent>();
		ArrayList<PendingIntent> deliveryPIs = new ArrayList<PendingIntent>();
		for (int i = 0; i < m_smsManager.divideMessage(smsContent).size(); i++) {
			sendPIs.add(sentPI);
			deliveryPIs.add(deliverPI);
		}
		sendSMS(smsDest, smsContent, sentPI, deliverPI);
	}
}
