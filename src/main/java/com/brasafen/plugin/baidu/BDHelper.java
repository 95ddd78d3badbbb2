/*
 * Connects a Cocos2d-x Lua game to the Baidu game SDK. Lua passes integer function handles, which
 * are kept in static fields and later called with JSON result strings when SDK callbacks arrive.
 * init must run first: it stores the activity that every other method uses, builds the ad page and
 * analytics objects, reads the app id and key, and starts SDK initialization. Later, initSdk
 * either reports or restarts that initialization based on init_status. Most SDK calls are posted
 * to the UI thread.
 */
package com.brasafen.plugin.baidu;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.brasafen.plugins.AccountEnum;
import org.maifagame.game.ApiResult;
import org.maifagame.game.Utils;

public class BDHelper {
	public static Activity mActivity;
	public static Context mContext;
	private static ActivityAdPage mActivityAdPage;
	private static ActivityAnalytics mActivityAnalytics;
	
	/**
	 * Lua function handles; 0 means none is registered, and only the init callback checks for that
	 * before calling.
	 */
	public static int login_callfunc = 0;
	public static int logout_callfunc = 0;
	public static int purchase_callfunc = 0;
	public static int init_callfunc = 0;
	public static int quite_callfunc = 0;
	/**
	 * Values of the latest purchase call; each purchase call overwrites them.
	 */
	public static String requestId = "";
	public static int price = 0;
	public static int  APP_ID = 0;
	public static String  APP_KEY= "";
	public static String product_name = "";
	/**
	 * Moves through "no_begin", "running", "success" and "failure"; initSdk decides what to do
	 * from it.
	 */
	private static String init_status = "no_begin";
	
	public static void init(Activity activity,Context context){
		mActivity = activity;
		mContext = context;
		// The application is registered with the SDK before initActivityAnalytics starts SDK
		// initialization.
		BDGameSDK.initApplication(mActivity.getApplication());
		initActivityAnalytics();
	}
	private static void initActivityAnalytics(){
		mActivityAnalytics = new ActivityAnalytics(mActivity);
		APP_ID = Utils.getAppMetaData("BD_APPID", 0);
		APP_KEY = Utils.getAppMetaData("BD_APPKEY", "");
		init_status = "no_begin";
		BDHelper.initBDGameSDK();
		Log.d("initActivityAnalytics:", "APP_ID:"+APP_ID);
		
		// The ad page is used by the lifecycle hooks below, so those need init to have run.
		mActivityAdPage = new ActivityAdPage(mActivity, new ActivityAdPage.Listener() {
		    @Override
		    public void onClose() {
		    }
		});
	}
	
	/**
	 * On success, Lua is told at once. On failure, Lua gets failure and the state resets, so the
	 * next call starts a new attempt. On no_begin, a new initialization starts and its callback
	 * reports. While running, only the handle is stored, and the pending callback reports to it.
	 */
	public static void initSdk(String params,int callfunc){
		init_callfunc = callfunc;
		if (init_status == "success"){
			Cocos2dxLuaJavaBridge.callLuaFunctionWithString(init_callfunc,ApiResult.json_successed);
		}else if(init_status == "failure"){
			init_status = "no_begin";
			Cocos2dxLuaJavaBridge.callLuaFunctionWithString(init_callfunc,ApiResult.json_failure);
		}else if(init_status == "no_begin"){
			BDHelper.initBDGameSDK();
		}
	}
	
	private static void initBDGameSDK(){
		mActivity.runOnUiThread(new Runnable() {
	    	@Override
	    	public void run() {
	    		BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
	    		mBDGameSDKSetting.setAppID(APP_ID);
	    		mBDGameSDKSetting.setAppKey(APP_KEY);
	    		mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
	    		mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
	    		// Set once the runnable runs, so initSdk calls made during SDK init only store
	    		// their handle and start nothing new.
	    		init_status = "running";
	    		BDGameSDK.init(mActivity, mBDGameSDKSetting, new IResponse<Void>() {
	    			@Override
	    			public void onResponse(int resultCode, String resultDesc, Void extraData) {
		    			switch (resultCode) {
		    			// Result code 0 is success; the account-switch and session-invalid
		    			// listeners are registered only then, and both report through
		    			// logout_callfunc.
		    			case 0:
		    				init_status = "success";
		    				BDGameSDK.getAnnouncementInfo(mActivity);
		    				setSuspendWindowChangeAccountListener();
		    				setSessionInvalidListener();
		    				if (init_callfunc!=0){
		    					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(init_callfunc,ApiResult.json_successed);
		    				}
		    				break;
		    			default:
		    				init_status = "failure";
		    				if (init_callfunc!=0){
		    					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(init_callfunc,ApiResult.json_failure);
		    				}
		    				break;
		    			}
	       			}
	    		});
	    	}
		});
		
	}
	
	/**
	 * The logout handle stored here is the one the listeners registered at init will call.
	 */
	public static void login(int login_callfunc,int logout_callfunc){	
		BDHelper.login_callfunc = login_callfunc;
		BDHelper.logout_callfunc=logout_callfunc;
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdkLogin();
			}
		});
	}
	
	private static void sdkLogin(){		
		BDGameSDK.login(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				// 0 sends Lua a JSON string with account type, access token and result, then shows
				// the float view. -20 sends cancel, and any other code sends failure.
				switch (resultCode) {
				case 0:
					try {
						JSONObject playerInfoJsonObj = new JSONObject();
						playerInfoJsonObj.put("account_type",AccountEnum.baidu);
						playerInfoJsonObj.put("AccessToken", BDGameSDK.getLoginAccessToken());
						playerInfoJsonObj.put("result",ApiResult.successed);
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(login_callfunc,playerInfoJsonObj.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
					showFloatView();
					break;
				case -20:
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(login_callfunc,ApiResult.json_cancel);
					break;
				default:
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(login_callfunc,ApiResult.json_failure);
					break;
		    	}
		   	}
		});
	}
    
	private static void showFloatView(){
		BDGameSDK.showFloatView(mActivity);
	}
	
	private static void closeFloatView(){
		BDGameSDK.closeFloatView(mActivity);
	}
    
	private static void setSuspendWindowChangeAccountListener() {
		BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc,Void extraData) {
				// Code 0 from the floating window closes the float view and reports through the
				// logout handle; other codes are ignored.
				switch (resultCode) {
				case 0:
					BDHelper.closeFloatView();
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(logout_callfunc,ApiResult.json_successed);
					break;
				default:
					break;
		    	}
		   	}
		});
	}
	
	private static void setSessionInvalidListener() {
		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc,Void extraData) {
				// Same handling as the account-switch listener: code 0 closes the float view and
				// tells Lua through logout_callfunc.
				if (resultCode == 0 ) {
					BDHelper.closeFloatView();
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(logout_callfunc,ApiResult.json_successed);
				}
			}
		});
	}
	 
	public static void purchase(String purchase_id,int callfunc) {
		purchase_callfunc = callfunc;
		try {
			JSONObject data;

			// The argument is JSON with "order_id", "product_name" and an integer "price". If a
			// key is missing, a JSONException is thrown and Lua gets json_failure.
			data = new JSONObject(purchase_id);
    		requestId =  data.getString("order_id");
    		product_name =data.getString("product_name");
    		price = data.getInt("price");
    		// The price becomes cents for setTotalPriceCent, e.g. price 6 gives 600.
    		price = price*100;
    		if (data.has("env")){
    			// With "env":"dev" the amount sent is 1 cent whatever price was given, e.g.
    			// {"order_id":"A1","product_name":"Gem","price":6,"env":"dev"} pays 1.
    			if (data.getString("env").equals("dev")) price =1;
    		}
    		// The runnable and the pay callback read this call's own copies, as a second purchase
    		// call before this one finishes overwrites the static fields.
    		final String order_id = requestId, name = product_name;
    		final int cents = price;
    		mActivity.runOnUiThread(new Runnable() {
    			@Override
    			public void run() {
    				PayOrderInfo payOrderInfo = new PayOrderInfo();
    				payOrderInfo.setCooperatorOrderSerial(order_id);
    				payOrderInfo.setProductName(name);
    				payOrderInfo.setTotalPriceCent(cents);
    				// Ratio 1 and an empty extension string; the cooperator uid is the logged-in
    				// SDK user id.
    				payOrderInfo.setRatio(1);
    				payOrderInfo.setExtInfo("");
    				payOrderInfo.setCpUid(BDGameSDK.getLoginUid());// 游戏的U−ID
    				if (payOrderInfo != null) {
    					BDGameSDK.pay(payOrderInfo, null, new IResponse<PayOrderInfo>() {
    						@Override
    	   					public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
    							// -31 and any unlisted code send failure, -30 sends cancel, and 0
    							// sends JSON with the order id and the amount in cents.
    							switch (resultCode) {
    							case -31:
    								Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callfunc,ApiResult.json_failure);
    								break;
    							case 0:
    								try {
    									JSONObject playerInfoJsonObj = new JSONObject();
    									playerInfoJsonObj.put("requestId", order_id);
    									playerInfoJsonObj.put("price", cents);
    									playerInfoJsonObj.put("result",ApiResult.successed);
    									Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callfunc,playerInfoJsonObj.toString());
    								} catch (JSONException e) {
    									e.printStackTrace();
    								}
    								break;
    							case -30:
    								Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callfunc,ApiResult.json_cancel);
    								break;
    							default:
    								Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callfunc,ApiResult.json_failure);
    								break;
    							}
    						}
    					});
    				}
    			}
    		});
		} catch (JSONException e) {
			e.printStackTrace();
			// A parse error is reported to this call's handle, without posting anything to the UI
			// thread.
			Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callfunc,ApiResult.json_failure);
		}
	}
	  
	/**
	 * The float view is closed on the UI thread, while SDK logout runs at once on the calling
	 * thread. Lua gets no callback from this method.
	 */
	public static void logout() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				closeFloatView();
			}
		});
		BDGameSDK.logout();	
	}
		    
	/**
	 * Lua hears back only if the SDK calls onGameExit, and then always with success; no other exit
	 * outcome is reported.
	 */
	public static void showQuitePage(int callfunc) {
		quite_callfunc = callfunc;
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				BDGameSDK.gameExit(mActivity, new OnGameExitListener() {
					@Override
					public void onGameExit() {
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(quite_callfunc,ApiResult.json_successed);
					}
				});
			}
		});
	}
	
	public static void showUserCenter() {
		
	}
	
	/**
	 * Needs init first, since mActivityAdPage is created there.
	 */
	public static void onStop() {
		
		mActivityAdPage.onStop();
	}

	public static void onDestroy() {
		mActivityAdPage.onDestroy();
	}
	
	/**
	 * Forwards resume to the ad page, the analytics object and the SDK, in that order; onPause
	 * mirrors it.
	 */
	public static void onResume() {
		mActivityAdPage.onResume();
		mActivityAnalytics.onResume();
		BDGameSDK.onResume(mActivity);
	}

	public static void onPause() {
		mActivityAdPage.onPause();
		mActivityAnalytics.onPause();
		BDGameSDK.onPause(mActivity);
	}	

}
