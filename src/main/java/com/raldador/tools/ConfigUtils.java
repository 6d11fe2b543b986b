/*
 * Loads boolean switches and a config URL from the Android string resources of the running
 * RaceActivity, then asks a remote endpoint to override three of them. init must run after
 * RaceActivity.getInstance() returns an activity. synInit relies on URL being set by init first,
 * and its callback later rewrites SWINDLE_CUSTOMER, POP_GIFT_DELAY and MM_OFFICAL asynchronously.
 */
package com.raldador.tools;

import android.app.Activity;
import android.util.Log;

import com.raldador.http.HttpCallback;
import com.raldador.http.HttpClient;
import com.raldador.http.HttpRequest;
import com.raldador.race.app.RaceActivity;

public class ConfigUtils {

	public static boolean MM_OFFICAL = false;
	public static boolean LOW_CHARGE = false;
	public static boolean POP_GIFT_DELAY = false;
	public static boolean POP_GIFT_FIRST = false;
	public static boolean POP_ONCE_ONLY = false;
	public static boolean SWINDLE_CUSTOMER = false;
	
	public static boolean CT_OFFICAL = false;
	private static String URL = "";
	public static boolean RACER_BAIDU_PROPAGANDA = false;
	public static boolean RACER_COBAT_SWITCH = false;
	public static boolean RACER_CM_OFFICL = false;
	public static boolean RACER_YY_LUCK = false;
	public static boolean RACER_YY_GIFTCODE = false;
	
	/**
	 * Resolves the resource by name at runtime. A missing resource gives id 0 and so returns "",
	 * which Boolean.parseBoolean turns into false.
	 */
	private static String getString(String name){
		Activity activity = RaceActivity.getInstance();
		int resId = activity.getResources().getIdentifier(name,"string", activity.getPackageName());
		if(resId > 0)
			return activity.getString(resId);
		else 
			return "";
	}
	/**
	 * Array counterpart of getString. A missing resource returns an empty array rather than null.
	 */
	private static String[] getStrings(String name){
		Activity activity = RaceActivity.getInstance();
		int resId = activity.getResources().getIdentifier(name,"array", activity.getPackageName());
		if(resId > 0)
			return activity.getResources().getStringArray(resId);
		else 
			return new String[]{};
	}
	public static void init(){
		MM_OFFICAL = Boolean.parseBoolean(getString("racer_mm_offical"));
		LOW_CHARGE = Boolean.parseBoolean(getString("racer_low_charge"));
		POP_GIFT_DELAY = Boolean.parseBoolean(getString("racer_pop_gift_delay"));
		POP_GIFT_FIRST = Boolean.parseBoolean(getString("racer_pop_gift_first"));
		POP_ONCE_ONLY = Boolean.parseBoolean(getString("racer_pop_once_only"));
		RACER_BAIDU_PROPAGANDA = Boolean.parseBoolean(getString("racer_baidu_propaganda"));
		RACER_COBAT_SWITCH = Boolean.parseBoolean(getString("racer_combat_switch"));
		// If this resource is missing, URL stays "" and the request below targets the bare game
		// id.
		URL = getString("racer_config_url");
		RACER_CM_OFFICL = Boolean.parseBoolean(getString("racer_cm_officl"));
		CT_OFFICAL = Boolean.parseBoolean(getString("racer_ct_officl"));
		RACER_YY_LUCK = Boolean.parseBoolean(getString("racer_yy_luck"));
		RACER_YY_GIFTCODE = Boolean.parseBoolean(getString("racer_yy_giftcode"));
		
		synInit();
	}
	// Fetches the remote switch for this game id; a response of 0 enables the official mode.
	public static void synInit(){
		Log.e("回调", "synInit()");
		String id = getString("glib_user_record_info_game_id");
		Log.e("回调", URL + id);
		// The game id is appended directly to URL with no separator, so the resource must already
		// end where the id belongs.
		HttpClient.instance().sendHttpResquest(HttpRequest.create(URL+id, new HttpCallback() {
			@Override
			public boolean httpCallback(HttpRequest request) {
				Log.e("回调", "message: " + request.content);
				try{
					// Only a body parsing to exactly 0 takes this branch. For example, "0" sets
					// MM_OFFICAL true, while "1" or "-1" sets it false.
					if(Integer.parseInt(request.content) == 0){
						SWINDLE_CUSTOMER = false;
						POP_GIFT_DELAY = true;
						MM_OFFICAL = true;
					}else{
						SWINDLE_CUSTOMER = true;
						POP_GIFT_DELAY = false;
						MM_OFFICAL = false;
					}
				}catch(Exception e){}
				return false;
			}
		}));
	}
}
