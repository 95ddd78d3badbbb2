// Stand-in for the Baidu game SDK (sign-in, billing, ad and analytics services), which can't be had
// here. It answers at once: init checks the setting, login hands out a fresh token, pay answers
// unpaid (-31). Tests may set other answers; the listeners are kept so a try or a test fires them.
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {
	private static final String TAG = "BDGameSDK";
	public static int loginResult = 0;
	public static int payResult = -31;
	public static boolean floatViewShown;
	public static IResponse<Void> changeAccountListener;
	public static IResponse<Void> sessionInvalidListener;
	private static String accessToken;
	private static String uid;

	public static void initApplication(Application application) {
		Log.d(TAG, "initApplication");
	}

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
		boolean valid = setting.appId > 0 && setting.appKey != null && !setting.appKey.isEmpty();
		response.onResponse(valid ? 0 : -10, valid ? "init ok" : "no app id or key", null);
	}

	public static void getAnnouncementInfo(Activity activity) {
		Log.d(TAG, "getAnnouncementInfo");
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	public static void login(IResponse<Void> response) {
		if (loginResult == 0) {
			accessToken = UUID.randomUUID().toString();
			uid = UUID.randomUUID().toString();
		}
		response.onResponse(loginResult, "login", null);
	}

	public static String getLoginAccessToken() {
		return accessToken;
	}

	public static String getLoginUid() {
		return uid;
	}

	public static void logout() {
		accessToken = null;
		uid = null;
	}

	public static void showFloatView(Activity activity) {
		floatViewShown = true;
	}

	public static void closeFloatView(Activity activity) {
		floatViewShown = false;
	}

	public static void pay(PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
		Log.i(TAG, "pay " + order.cooperatorOrderSerial + " " + order.productName + " " + order.totalPriceCent + " cents");
		response.onResponse(payResult, "pay", order);
	}

	public static void gameExit(Activity activity, OnGameExitListener listener) {
		listener.onGameExit();
	}

	public static void onResume(Activity activity) {
		Log.d(TAG, "onResume");
	}

	public static void onPause(Activity activity) {
		Log.d(TAG, "onPause");
	}
}
