package org.maifagame.game;

import com.brasafen.plugin.baidu.BDHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs BDHelper's calls in the order the game's Lua makes them; not part of the default test run.
 * mvn test -Dtest=Example [-Dorder='{"order_id":...,"product_name":...,"price":...}']
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(AppActivity.class).setup();
		BDHelper.initSdk("", 1);
		BDHelper.login(2, 3);
		BDHelper.purchase(System.getProperty("order", "{\"order_id\":\"1001\",\"product_name\":\"60 gems\",\"price\":6}"), 4);
		BDHelper.logout();
		BDHelper.showQuitePage(5);
	}
}
