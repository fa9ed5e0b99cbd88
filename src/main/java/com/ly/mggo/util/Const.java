/*
 * Constants shared by the request bridge. Each ACT_ code is also the index of its name in
 * ACTION_TYPE, so the position found by J2C.callPlatformFunc is directly the code that processCmd
 * switches on. Interface fields are implicitly static final, which is what lets them serve as case
 * labels.
 */
package com.ly.mggo.util;

public interface Const {
	public static int    ACT_LOGIN_360			 = 0;         
	public static int    ACT_LOGIN_NATIVE		 = 1;         
	public static int    ACT_OPEN_UMENGSHARE	 = 2;
	public static int    ACT_OPEN_UMENGFEEDBACK  = 3;		
	public static int    ACT_PAY				 = 4;
	public static int	 ACT_SHOW_DIALOG		 = 5;
	public static int	 ACT_SHOW_TOAST			 = 6;
	public static int    ACT_IS_LINK 	         = 7;
	public static int    ACT_GET_MAC		 	 = 8;
	public static int    ACT_GET_IMEI			 = 9;
	public static int    ACT_GET_V 	             = 10;
	public static int    ACT_GET_VN		 		 = 11;	
	public static int    ACT_GET_CHANNEL 		 = 12;	
	public static int    ACT_OPEN_URL	 	     = 13;	
	public static int    ACT_CALL_PHONE 		 = 14;
	public static int    ACT_SHOWAD 		 	 = 15;	
	public static int    ACT_EXIT 		 	 	 = 16;	
	public static int	 ACT_CNT 	    		 = 17;	
	
	/**
	 * Entry i must be the name for ACT_ code i, e.g. "Get_Mac" sits at 8, matching ACT_GET_MAC;
	 * names exist for codes 0 through 14.
	 */
	public static String[] ACTION_TYPE = new String[] {
		"Login_360",
		"Login_Native",
		"Open_UmengShare",
		"Open_UmengFeedback",
		"Pay",
		"Show_Dialog",
		"Show_Toast",
		"Is_Link", 
		"Get_Mac",
		"Get_Imei",
		"Get_Version",
		"Get_VersionNumber",
		"Get_Channel",			
		"Open_Url",
		"Call_Phone",
	};
	
	public static String JSON_KEY_DIALOG_TITLE 		 = "JSON_KEY_DIALOG_TITLE";
	public static String JSON_KEY_DIALOG_MSG   		 = "JSON_KEY_DIALOG_MSG";
	public static String JSON_KEY_DIALOG_BTN   		 = "JSON_KEY_DIALOG_BTN";
	/**
	 * Bundle key under which processCmd attaches the raw JSON to each posted Message; a receiver
	 * reads it back with the same key.
	 */
	public static String MSG_JSON_KEY				 = "JsonContent";
	public static String CHARTBOOST_ID			 	 = "YOUR_CHARTBOOST_APP_ID";
	public static String CHARTBOOST_SIGN             = "YOUR_CHARTBOOST_APP_SIGNATURE";
	public static int    PayType_FullLevel 			 =0;
	public static int    PayType_gold1   			 =1;
	public static int    PayType_gold2	 			 =2;
	public static int    PayType_gold3   			 =3;
	public static int    PayType_gold4   			 =4;
	public static int    PayType_qiangGou   		 =5;
	public static int    PayType_fuHuo   			 =6;
	
}
