/*
 * Robolectric tests of MgGo's startup, lifecycle and static entry points, checked through the call
 * lists that the ad and analytics classes record. Those lists and Chartboost.shown are static, so
 * launch clears them before each test; otherwise one test would see another's calls. The static
 * entry points showAd, showInit and exit are followed by runMessages, and their effects are
 * checked only after the queued main-thread work has run.
 */
package com.galdanex.parkoursg.gpcn;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.appflood.AppFlood;
import com.chartboost.sdk.Chartboost;
import com.galdanex.parkoursg.gpcn.MgGo.TrackerName;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.Tracker;
import com.ly.mggo.cfg.CFG;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MgGoTest {
	private static final String CHARTBOOST_START = "startWithAppId YOUR_CHARTBOOST_APP_ID YOUR_CHARTBOOST_APP_SIGNATURE";
	private static final String INTERSTITIAL = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
	private ActivityController<MgGo> controller;
	private MgGo activity;

	@Before
	public void launch() {
		// Cleared before setup, because creating the activity already records calls that the
		// launch tests compare in full.
		Chartboost.calls.clear();
		Chartboost.shown = null;
		InterstitialAd.calls.clear();
		MobclickAgent.calls.clear();
		UMGameAgent.calls.clear();
		AppFlood.calls.clear();
		// setup() drives create, start, post-create, resume and visible, so every test begins with
		// a resumed activity.
		controller = Robolectric.buildActivity(MgGo.class).setup();
		activity = controller.get();
	}

	private static void runMessages() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launchReadsTheManifestAndShowsTheEngineView() {
		assertEquals("1.0", CFG.Client_Version);
		assertEquals("com.calsalia.app20.en", CFG.PakageName);
		assertEquals("testChannel", CFG.Channel);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The engine's GL view is expected as the first child of the content view.
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
	}

	@Test
	public void payReachesTheEngine() {
		activity.pay();
		assertEquals("001 null", System.getProperty("cocos2dcpp.callback"));
	}

	@Test
	public void launchStartsTheAdAndAnalyticsSdks() {
		assertEquals(asList(CHARTBOOST_START, "onCreate", "onStart", "onResume"), Chartboost.calls);
		assertEquals(asList("loadAd " + INTERSTITIAL), InterstitialAd.calls);
		// Hits are maps keyed by Google Analytics parameter names: &t is the hit type, &cd the
		// screen name, and &ec and &ea the event category and action. The screen view is expected
		// before the event.
		Map<String, String> screen = activity.getTracker(TrackerName.APP_TRACKER).hits.get(0);
		assertEquals("screenview", screen.get("&t"));
		assertEquals("HOME", screen.get("&cd"));
		Map<String, String> event = activity.getTracker(TrackerName.APP_TRACKER).hits.get(1);
		assertEquals("event", event.get("&t"));
		assertEquals("MainActivity", event.get("&ec"));
		assertEquals("MainActivity", event.get("&ea"));
		assertEquals("init", UMGameAgent.calls.get(0));
	}

	@Test
	public void lifecycleReachesTheSdks() {
		controller.pause().stop().destroy();
		assertEquals(asList(CHARTBOOST_START, "onCreate", "onStart", "onResume", "onPause", "onStop", "onDestroy"),
				Chartboost.calls);
		// UMGameAgent is expected to see resume and pause but not stop or destroy, and AppFlood
		// only destroy, since showInit never ran in this test.
		assertEquals(asList("init", "onResume", "onPause"), UMGameAgent.calls);
		assertEquals(asList("onPageStart MainScreen", "onPageEnd MainScreen"), MobclickAgent.calls);
		assertEquals(asList("destroy"), AppFlood.calls);
	}

	@Test
	public void showAdPlaysAdMobOrChartboost() {
		// Calls showAd until AdMob has recorded more than its launch loadAd, allowing up to 100
		// calls; a shown interstitial is expected to be followed by a fresh loadAd.
		for (int i = 0; i < 100 && InterstitialAd.calls.size() == 1; i++) {
			MgGo.showAd(0);
			runMessages();
		}
		assertEquals(asList("loadAd " + INTERSTITIAL, "show " + INTERSTITIAL, "loadAd " + INTERSTITIAL), InterstitialAd.calls);
		ViewGroup content = activity.findViewById(android.R.id.content);
		AdView banner = (AdView) ((ViewGroup) ((ViewGroup) content.getChildAt(1)).getChildAt(0)).getChildAt(0);
		assertEquals("YOUR_ADMOB_BANNER_UNIT_ID", banner.adUnitId);
		assertSame(AdSize.BANNER, banner.adSize);
		assertNotNull(banner.loaded);
		// getRule gives 0 for a rule that is not set, so nonzero means the banner is pinned to the
		// bottom.
		assertNotEquals(0, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		assertTrue(banner.isAttachedToWindow());

		// The same loop, now until a Chartboost page is on screen; showInterstitial sets shown.
		for (int i = 0; i < 100 && Chartboost.shown == null; i++) {
			MgGo.showAd(0);
			runMessages();
		}
		assertTrue(Chartboost.calls.contains("cacheInterstitial Default"));
		assertEquals("interstitial Default", Chartboost.shown);

		// Five calls means one more show and loadAd after the first three; the content view is
		// still expected to hold two children, so the banner layout is not added again.
		for (int i = 0; i < 100 && InterstitialAd.calls.size() < 5; i++) {
			MgGo.showAd(0);
			runMessages();
		}
		assertEquals(2, content.getChildCount());
	}

	@Test
	public void showInitStartsAppFlood() {
		MgGo.showInit(0);
		runMessages();
		// The AppFlood keys and ad type are expected to be passed through unchanged.
		assertEquals(asList("initialize YOUR_APPFLOOD_APP_KEY YOUR_APPFLOOD_SECRET_KEY 257"), AppFlood.calls);
		assertSame(activity, AppFlood.context);
	}

	@Test
	public void exitAsksFirstAndShowsMoreApps() throws InterruptedException {
		MgGo.exit(0);
		runMessages();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Notice", shadowOf(dialog).getTitle());
		assertEquals("Exit: take a break?", shadowOf(dialog).getMessage());
		assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		runMessages();
		// Cancel is expected only to close the dialog, leaving the activity running.
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		MgGo.exit(0);
		runMessages();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		runMessages();
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());

		// Polls for up to about 2 s (200 rounds of 10 ms) for the more-apps call after the
		// activity finishes.
		for (int i = 0; i < 200 && !Chartboost.calls.contains("showMoreApps Default"); i++) {
			Thread.sleep(10);
		}
		assertTrue(Chartboost.calls.contains("cacheMoreApps Default"));
		assertEquals("moreApps Default", Chartboost.shown);
	}

	@Test
	public void backClosesAChartboostPageFirst() {
		Chartboost.shown = "interstitial Default";
		// Chartboost.onBackPressed closes the open page and returns true, so this press is
		// expected to be used up without finishing the activity.
		activity.onBackPressed();
		assertEquals(null, Chartboost.shown);
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void getTrackerKeepsOneTrackerPerName() {
		Tracker app = activity.getTracker(TrackerName.APP_TRACKER);
		// Repeated requests for one name are expected to give the same Tracker, and each name has
		// its own tracking ID.
		assertSame(app, activity.getTracker(TrackerName.APP_TRACKER));
		assertEquals("YOUR_GA_TRACKING_ID", app.trackingId);
		assertEquals("YOUR_GA_GLOBAL_TRACKING_ID", activity.getTracker(TrackerName.GLOBAL_TRACKER).trackingId);
		assertEquals("YOUR_GA_ECOMMERCE_TRACKING_ID", activity.getTracker(TrackerName.ECOMMERCE_TRACKER).trackingId);
	}
}
