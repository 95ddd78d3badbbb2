// Stand-in for the Baidu game SDK's ad page, which can't be had here: it logs its lifecycle.
package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

public class ActivityAdPage {
	public interface Listener {
		void onClose();
	}

	public ActivityAdPage(Activity activity, Listener listener) {
	}

	public void onResume() {
		Log.d("ActivityAdPage", "onResume");
	}

	public void onPause() {
		Log.d("ActivityAdPage", "onPause");
	}

	public void onStop() {
		Log.d("ActivityAdPage", "onStop");
	}

	public void onDestroy() {
		Log.d("ActivityAdPage", "onDestroy");
	}
}
