/*
 * Main Cocos2d-x activity of the game: it loads the native cocos2dcpp library, builds the GL
 * surface, and forwards lifecycle events to the Chartboost and Umeng SDKs. The static methods
 * exit, showAd and showInit post typed Messages to m_handler, so code on any thread can ask for
 * the exit dialog, an interstitial or AppFlood setup. They depend on m_oMainActivity, which
 * initApp sets during onCreate. Interstitials come from AdMob or Chartboost, picked at random, and
 * Google Analytics trackers are created on first use and cached per TrackerName.
 */
package com.galdanex.parkoursg.gpcn;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.appflood.AppFlood;
import com.calsalia.app20.en.R;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ly.mggo.cfg.CFG;
import com.ly.mggo.j2c.J2C;
import com.ly.mggo.util.Const;
import com.ly.mggo.util.GameADConst;
import com.ly.mggo.util.MathTools;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MgGo extends Cocos2dxActivity  implements Const{
    
    /**
     * Set in initApp and never cleared; getInstance and sendMessage read it, so they need onCreate
     * to have run first.
     */
    private static MgGo m_oMainActivity = null;
    private static int payIndext = 0;
    /**
     * Application context, cleared in onDestroy, after which getAppContext returns null.
     */
    private static Context m_oContext = null;
    
    private InterstitialAd AdMobAdwall;
    private AdView adView;
    

    /**
     * Result code that pay passes to native code through J2C.
     */
    public static final String payScucess = "001";
    public static final String payCancel = "002";
    
	/**
	 * Built while the activity is constructed on the main thread, so dialogs and ad views are
	 * touched there even when requests come from other threads.
	 */
	private Handler m_handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ACT_EXIT:
				showDialog();
				break;
			case 13:
				AppFlood.initialize(MgGo.m_oMainActivity, "YOUR_APPFLOOD_APP_KEY", "YOUR_APPFLOOD_SECRET_KEY", 257);
				break;
			case ACT_SHOWAD:
				// 0 sends the request to AdMob; any other value sends it to Chartboost.
				int index = MathTools.getRandom(0, 1);
				if (index==0) {
					playAdWallByAdMob();
				}else {
					playAdWallbyChartBoost();
				}
				break;
			}
		}
    };
    
    public enum TrackerName {
    	APP_TRACKER,
    	GLOBAL_TRACKER,
    	ECOMMERCE_TRACKER,
    }
    
    /**
     * Filled by getTracker, one tracker per key.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        initApp();
        initAdSDK();
    }

    /**
     * Loads the native game library when the class is loaded, before onCreate runs.
     */
    static  
    {  
        System.loadLibrary("cocos2dcpp");  
    }  
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	
    	// Asks for RGB 565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil
    	// buffer.
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	
    	return glSurfaceView;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        Chartboost.onStart(this);
    }  

    @Override
    public void onStop() {
        super.onStop();
        Chartboost.onStop(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Chartboost.onResume(this);
        UMGameAgent.onResume(this);
        MobclickAgent.onPageStart("MainScreen");
    }  
    @Override
    protected void onPause() {
        super.onPause();
        Chartboost.onPause(this);
        UMGameAgent.onPause(this);
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    public void onBackPressed() {
        // When Chartboost consumes the back press, the activity does not handle it.
        if (Chartboost.onBackPressed())
            return;
        else
            super.onBackPressed();
    }
    
    
    @Override
    protected void onDestroy() {
    	m_oContext = null;
        super.onDestroy();
        AppFlood.destroy();
        Chartboost.onDestroy(this);
    }

    private void initApp(){
    	m_oMainActivity = this;
    	m_oContext = m_oMainActivity.getApplicationContext();
		try {
			PackageInfo packInfo;
			packInfo = m_oMainActivity.getPackageManager().getPackageInfo(
					getContext().getPackageName(), 0);
			CFG.Client_Version = packInfo.versionName;
			CFG.PakageName = packInfo.packageName;
		} catch (PackageManager.NameNotFoundException e2) {
			e2.printStackTrace();
		}
		CFG.Channel = "testChannel";
    }
    
    public static MgGo getInstance(){
    	return m_oMainActivity;
    }
    
    public void pay(){
    	// Always reports success, with the literal string "null" as data.
    	J2C.callbackPlatformFunc(payScucess,"null");
    }
    
    public static Context getAppContext(){
    	return m_oContext;
    }
    
	public static void sendMessage(Message msg) {
		// Needs onCreate to have run, since m_oMainActivity is null until then.
		m_oMainActivity.m_handler.sendMessage(msg);
	}
	
	public static void exit(int payID){
		//exit
		Message msg = new Message();
		// The dialog is built later on the handler's thread, not on the caller's.
		msg.what = ACT_EXIT;
		sendMessage(msg);
	}
	
	public static void showAd(int num){
		//请求广告
		Message msg = new Message();
		// The handler then picks AdMob or Chartboost at random.
		msg.what = ACT_SHOWAD;
		sendMessage(msg);
	}
	
	public static void showInit(int num) {
		//初始化
		Message msg = new Message();
		// Handled by the case that initializes AppFlood.
		msg.what = 13;
		sendMessage(msg);
	}
	/**
	 * Synchronized so two threads cannot both create a tracker for one key. APP_TRACKER is built
	 * from a tracking id, GLOBAL_TRACKER from global_tracker, and any other key from
	 * ecommerce_tracker; later calls return the cached tracker.
	 */
	synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker t = null;
			if (trackerId == TrackerName.APP_TRACKER) {
				t = analytics.newTracker("YOUR_GA_TRACKING_ID");
			} else if (trackerId == TrackerName.GLOBAL_TRACKER) {
				t = analytics.newTracker(R.xml.global_tracker);
			} else {
				t = analytics.newTracker(R.xml.ecommerce_tracker);
			}
			mTrackers.put(trackerId, t);
			
		}
		return mTrackers.get(trackerId);
	}
	
	   //ad wall 
	 
	private void initAdSDK(){

		//Chartboost
		Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
		Chartboost.onCreate(this);
		
        //AdMob
		AdMobAdwall  = new InterstitialAd(this);
		AdMobAdwall.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder().build();
		// Loading the first interstitial here lets the first ACT_SHOWAD request show it once
		// loading has finished.
		AdMobAdwall.loadAd(adRequest);
		GoogleAnalytics.getInstance(this).newTracker("YOUR_GA_TRACKING_ID");
		// Creates and caches the app tracker, then sends a view hit under the screen name HOME and
		// a MainActivity event.
		Tracker t = m_oMainActivity.getTracker(TrackerName.APP_TRACKER);
		t.setScreenName("HOME");
		t.send(new HitBuilders.AppViewBuilder().build());
		t.send(new HitBuilders.EventBuilder()
										               .setCategory("MainActivity")
										               .setAction("MainActivity")
										               .setLabel("")
										               .build());
		UMGameAgent.init(this);
	
	}
	
	private void playAdWallbyChartBoost(){
		// Uses the "Default" location both to cache and to show.
		Chartboost.cacheInterstitial("Default");
	    Chartboost.showInterstitial("Default");
	}
	
	private void playAdWallByAdMob() {
		// A request that arrives before loading finishes shows nothing; either way a new load
		// starts for the next request.
		if (AdMobAdwall.isLoaded()) {
			AdMobAdwall.show();
		}
		AdRequest adRequest = new AdRequest.Builder().build();
		AdMobAdwall.loadAd(adRequest);
		// The banner is made and added once; it stays on screen for later requests.
		if (adView == null) {
			adView = new AdView(this);
			adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
			adView.setAdSize(AdSize.BANNER);
			AdRequest adBannerRequest = new AdRequest.Builder().build();
			adView.loadAd(adBannerRequest);
			LinearLayout mainLayout = new LinearLayout(this);
			mainLayout.setOrientation(LinearLayout.VERTICAL);
			// The banner sits in a RelativeLayout aligned to the bottom, inside a vertical
			// LinearLayout added on top of the existing content.
			addContentView(mainLayout, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT));
			RelativeLayout adViewLayout = new RelativeLayout(this);
			RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			adView.setLayoutParams(layoutParam);
			adViewLayout.addView(adView);
			mainLayout.addView(adViewLayout);
		}
	}
	
	
	private void playMoerAdWall(){
		// More-apps screen for the Default location, opened from showDialog.
		Chartboost.cacheMoreApps("Default");
		Chartboost.showMoreApps("Default");
	}
	
	private Thread adThread=null;
	/**
	 * Each call replaces adThread with a new thread.
	 */
	private void showDialog(){
		// 设置点击退出游戏弹出框
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle(GameADConst.EXIT_MSG_EN[0]);
		builder.setMessage(GameADConst.EXIT_MSG_EN[1]);
		builder.setPositiveButton(GameADConst.EXIT_MSG_EN[2],
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						finish();
						// Kills the process right after finish, so later lifecycle callbacks such
						// as onDestroy may not run.
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				});
		builder.setNegativeButton(GameADConst.EXIT_MSG_EN[3],
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		builder.create().show();
		
    	// Started just after the dialog is shown, so the more-apps screen is requested while the
    	// dialog is still open.
    	adThread= new Thread(new Runnable() {
    		public void run() {
    			playMoerAdWall();
    		}
    	});
    	adThread.start();
	}
}
