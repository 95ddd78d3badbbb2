/*
 * Drives BDHelper through the activity under Robolectric and checks two things: the last "id
 * value" entry the Lua bridge recorded, and what the SDK classes logged. BDGameSDK's static answer
 * codes pick each path. For login, 0, -20 and -1 give account, cancel and failure. For pay, 0, -30
 * and -31 give success, cancel and failure, and any other code gives failure. Each test first puts
 * those codes back and rebuilds the activity, since static fields outlive a test.
 */
package org.maifagame.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.gamesdk.BDGameSDK;
import com.brasafen.plugin.baidu.BDHelper;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BDHelperTest {
	private ActivityController<AppActivity> controller;

	@Before
	public void launch() {
		BDGameSDK.loginResult = 0;
		BDGameSDK.payResult = -31;
		controller = Robolectric.buildActivity(AppActivity.class).setup();
	}

	/** What Lua received last at the given function id. */
	private static String answer(int callfunc) {
		// Only the newest bridge entry counts; the prefix check makes a wrong function id fail,
		// with the entry as the message.
		String last = Cocos2dxLuaJavaBridge.calls.get(Cocos2dxLuaJavaBridge.calls.size() - 1);
		assertTrue(last, last.startsWith(callfunc + " "));
		return last.substring(last.indexOf(' ') + 1);
	}

	/** What the stand-ins logged, as "tag message". */
	private static List<String> logs() {
		List<String> logs = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			logs.add(item.tag + " " + item.msg);
		}
		return logs;
	}

	@Test
	public void startReadsManifestAndInitsSdk() {
		// Expects the id and key that were read from the app's manifest meta-data when the
		// activity started.
		assertEquals(1000, BDHelper.APP_ID);
		assertEquals("app_key", BDHelper.APP_KEY);
		BDHelper.initSdk("", 1);
		assertEquals(ApiResult.json_successed, answer(1));
	}

	@Test
	public void refusedInitAnswersFailureThenStartsAgain() {
		// Drops BD_APPKEY from the installed package's meta-data, then rebuilds the activity so
		// the helper starts again without a key, and init answers failure at id 2.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("org.maifagame.game").applicationInfo.metaData.remove("BD_APPKEY");
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		BDHelper.initSdk("", 2);
		assertEquals(ApiResult.json_failure, answer(2));
		// Setting the key directly is enough for a later init to succeed, with no new activity.
		BDHelper.APP_KEY = "app_key";
		BDHelper.initSdk("", 3);
		assertEquals(ApiResult.json_successed, answer(3));
	}

	@Test
	public void loginAnswersAccountCancelOrFailure() throws Exception {
		// Id 4 gets the login answer; id 5 is kept for the logout answer that an account switch or
		// a lost session sends later.
		BDHelper.login(4, 5);
		JSONObject player = new JSONObject(answer(4));
		assertEquals("baidu", player.getString("account_type"));
		assertEquals(BDGameSDK.getLoginAccessToken(), player.getString("AccessToken"));
		assertEquals(ApiResult.successed, player.getString("result"));
		assertTrue(BDGameSDK.floatViewShown);
		BDGameSDK.loginResult = -20;
		BDHelper.login(4, 5);
		assertEquals(ApiResult.json_cancel, answer(4));
		BDGameSDK.loginResult = -1;
		BDHelper.login(4, 5);
		assertEquals(ApiResult.json_failure, answer(4));
	}

	@Test
	public void accountSwitchAndInvalidSessionLogOut() {
		BDHelper.login(4, 5);
		// Fires the listener the helper registered, as if the user switched account from the
		// floating window.
		BDGameSDK.changeAccountListener.onResponse(0, "", null);
		assertFalse(BDGameSDK.floatViewShown);
		assertEquals(ApiResult.json_successed, answer(5));
		BDHelper.login(4, 6);
		BDGameSDK.sessionInvalidListener.onResponse(0, "", null);
		assertFalse(BDGameSDK.floatViewShown);
		assertEquals(ApiResult.json_successed, answer(6));
	}

	@Test
	public void purchaseAnswersByPayResult() throws Exception {
		// Left without its closing brace so each call can finish it, with or without an env field.
		String order = "{\"order_id\":\"o1\",\"product_name\":\"gems\",\"price\":6";
		BDGameSDK.payResult = 0;
		BDHelper.purchase(order + "}", 7);
		JSONObject paid = new JSONObject(answer(7));
		assertEquals("o1", paid.getString("requestId"));
		// A price of 6 is answered, and logged as paid, as 600 cents.
		assertEquals(600, paid.getInt("price"));
		assertEquals(ApiResult.successed, paid.getString("result"));
		// With env set to dev, the answered price becomes 1.
		BDHelper.purchase(order + ",\"env\":\"dev\"}", 7);
		assertEquals(1, new JSONObject(answer(7)).getInt("price"));
		assertTrue(logs().contains("BDGameSDK pay o1 gems 600 cents"));
		BDGameSDK.payResult = -30;
		BDHelper.purchase(order + "}", 7);
		assertEquals(ApiResult.json_cancel, answer(7));
		BDGameSDK.payResult = -31;
		BDHelper.purchase(order + "}", 7);
		assertEquals(ApiResult.json_failure, answer(7));
		BDGameSDK.payResult = -2;
		BDHelper.purchase(order + "}", 7);
		assertEquals(ApiResult.json_failure, answer(7));
		// The order has no product_name, so it fails at id 11.
		BDHelper.purchase("{\"order_id\":\"o2\",\"price\":6}", 11);
		assertEquals(ApiResult.json_failure, answer(11));
	}

	@Test
	public void secondPurchaseBeforeFirstIsPaidKeepsEachOrder() throws Exception {
		BDGameSDK.payResult = 0;
		// Both purchases are made back to back off the main thread, before either is answered.
		Thread lua = new Thread(() -> {
			BDHelper.purchase("{\"order_id\":\"o3\",\"product_name\":\"gems\",\"price\":2}", 9);
			BDHelper.purchase("{\"order_id\":\"o4\",\"product_name\":\"gold\",\"price\":3}", 10);
		});
		lua.start();
		lua.join();
		// Runs what the calls posted to the main looper; only then are the answers recorded.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> calls = Cocos2dxLuaJavaBridge.calls;
		// Each answer keeps its own order id and price, so the second order did not overwrite the
		// first.
		assertEquals("9 {\"requestId\":\"o3\",\"price\":200,\"result\":\"success\"}", calls.get(calls.size() - 2));
		assertEquals("10 {\"requestId\":\"o4\",\"price\":300,\"result\":\"success\"}", calls.get(calls.size() - 1));
		assertTrue(logs().contains("BDGameSDK pay o3 gems 200 cents"));
	}

	@Test
	public void logoutClosesFloatViewAndForgetsLogin() {
		BDHelper.login(4, 5);
		BDHelper.logout();
		assertFalse(BDGameSDK.floatViewShown);
		assertNull(BDGameSDK.getLoginAccessToken());
	}

	@Test
	public void quitPageConfirmationAnswersSuccess() {
		// gameExit confirms at once, so the quit page answers success at id 8 with no user input.
		BDHelper.showQuitePage(8);
		assertEquals(ApiResult.json_successed, answer(8));
	}

	@Test
	public void lifecycleReachesAdPageAnalyticsAndSdk() {
		// setup already resumed the activity; this runs the rest of the lifecycle so each
		// forwarded call gets logged.
		controller.pause().stop().destroy();
		List<String> logs = logs();
		for (String call : new String[] {"ActivityAdPage onResume", "ActivityAdPage onPause", "ActivityAdPage onStop",
				"ActivityAdPage onDestroy", "ActivityAnalytics onResume", "ActivityAnalytics onPause",
				"BDGameSDK onResume", "BDGameSDK onPause"}) {
			assertTrue(call, logs.contains(call));
		}
	}
}
