/*
 * Sets up the meta-data reader and the Baidu helper when the activity is created, then passes
 * resume, pause, stop and destroy to the helper after the platform's own handling.
 */
package org.maifagame.game;

import android.app.Activity;
import android.os.Bundle;

import com.brasafen.plugin.baidu.BDHelper;

/** The game's activity: it starts BDHelper and hands it its lifecycle. */
public class AppActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Utils gets its context ahead of the helper, which needs it before any meta-data read.
		Utils.init(this);
		BDHelper.init(this, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		BDHelper.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		BDHelper.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		BDHelper.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BDHelper.onDestroy();
	}
}
