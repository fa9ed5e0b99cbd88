/*
 * Keys for ad and tracking services plus exit-dialog texts, with one four-entry array per
 * language; every array is laid out the same way, so one index means the same field in each.
 */
package com.ly.mggo.util;

public class GameADConst {
	
	public static final String ADMOB_ID="YOUR_ADMOB_INTERSTITIAL_ID";
	public static final String ADMOB_BANNER_ID="YOUR_ADMOB_BANNER_ID";
	public static final String AppFlood_KEY="YOUR_APPFLOOD_KEY";
	public static final String AppFlood_SECRET="YOUR_APPFLOOD_SECRET";
	public static final String ChartBoost_KEY="YOUR_CHARTBOOST_APP_ID";
	public static final String ChartBoost_SIGN = "YOUR_CHARTBOOST_APP_SIGNATURE";
	public final static String TRACK_ID = "YOUR_TRACKING_ID";
	
	/**
	 * Index 0 is the title, 1 the question, 2 the confirm label and 3 the cancel label.
	 */
	public final static String[] EXIT_MSG_EN = {
		"Notice", 
		"Exit: take a break?",
		"Exit", 
		 "Cancel" 
	};
	
	public final static String[] EXIT_MSG_ELS = {
		"Уведомление", 
		"Конец: сделать перерыв?",
		"Подтвердите", 
		 "Отменить" 
	};
	
	public final static String[] EXIT_MSG_PTY = {
		"Notificação", 
		"Exit: fazer uma pausa?",
		"Confirme", 
		"cancelar" 
	};
	
	public final static String[] EXIT_MSG_XBY = {
		"Aviso", 
		"Salir: tomar un descanso?",
		"confirmar", 
		 "Cancelar" 
	};
	
	public final static String[] EXIT_MSG_ALB = {
		"إشعار", 
		"خروج: أخذ قسط من الراحة؟",
		"تأكيد", 
		 "إلغاء" 
	};
}
