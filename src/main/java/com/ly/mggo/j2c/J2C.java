/*
 * Turns string-named platform requests into actions. callPlatformFunc finds the name's position in
 * ACTION_TYPE and passes it to processCmd as an ACT_ code. UI-style actions are wrapped in an
 * android Message that carries the raw JSON, handed to MgGo.sendMessage, and answered with an
 * empty string. Queries are answered at once from DeviceTools and the CFG fields.
 */
package com.ly.mggo.j2c;

import android.os.Message;

import com.galdanex.parkoursg.gpcn.MgGo;
import com.ly.mggo.cfg.CFG;
import com.ly.mggo.util.Const;
import com.ly.mggo.util.DeviceTools;

import org.json.JSONObject;

///////////////////////////////////////////////////////////////////////////////////////
// 负责解析发过来的平台请求
///////////////////////////////////////////////////////////////////////////////////////
public class J2C implements Const{	
	/**
	 * A null action or null JSON gets an empty string with no lookup; names are matched by exact,
	 * case-sensitive equality against ACTION_TYPE.
	 */
	public static String callPlatformFunc(String sAction, String sJson){
		String sResult ="";
		
		if (sAction==null || sJson==null){
			return sResult;
		}
		
		int i;
		for (i=0; i<ACTION_TYPE.length; i++){
			if (ACTION_TYPE[i].equals(sAction)==true){
				break;
			}
		}
		
		// 未匹配时 i == ACTION_TYPE.length，processCmd 返回空串
		sResult = processCmd(i, sJson);
		
		return sResult;
	}
	
	public static String processCmd(int nAction, String sJson){
		String sResult ="";
		switch(nAction){
			case ACT_LOGIN_360:
			case ACT_LOGIN_NATIVE:
			case ACT_OPEN_UMENGSHARE:
			case ACT_OPEN_UMENGFEEDBACK:
			case ACT_SHOW_DIALOG:	
			case ACT_SHOW_TOAST:
			case ACT_OPEN_URL:
			// Each of these returns an empty string; the message's what is the ACT_ code, and the
			// JSON is stored under MSG_JSON_KEY in its data bundle.
			case ACT_CALL_PHONE:{
				Message msg = new Message();
				msg.what   = nAction;
				msg.getData().putString(MSG_JSON_KEY, sJson);
				MgGo.sendMessage(msg);
			}break;
			case ACT_IS_LINK: {
				// Reports "1" when mobile data or Wi-Fi is connected or still connecting,
				// otherwise "0".
				if (DeviceTools.openMobile() || DeviceTools.openWifi()){
					sResult = "1";
				}else{
					sResult = "0";
				}
			}break;			
			case ACT_GET_MAC:
				sResult = DeviceTools.getMac();
				break;
			case ACT_GET_IMEI:
				sResult = DeviceTools.getIMEI();
				break;	
			case ACT_GET_V:
				sResult = getVersion();
				break;
			case ACT_GET_VN:
				sResult = getVersionNumber();
				break;
			case ACT_GET_CHANNEL :
				sResult = getChannel();
				break;
				
		}
		
		return sResult;
	}
	
	public static native String callbackPlatformFunc(String sAction, String sJson);
	
	public static void processUmengShare(JSONObject json){
		
	}
	
	public static void processUmengFeedback(){
	
	}
	
	public static void processPay(String json){
		
	}
	
	/**
	 * E.g. Client_Version "1.2" and Channel "gp" give "V1.2<gp>".
	 */
	public static String getVersion(){
		return "V"+CFG.Client_Version+"<"+CFG.Channel+">";
	}
	
	public static String getVersionNumber(){
		return CFG.Client_Version;
	}
	
	public static String getChannel(){
		return CFG.Channel;
	}
}
