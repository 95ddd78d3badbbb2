// Stand-in for the Baidu game SDK's analytics, which can't be had here: it logs its lifecycle.
package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

public class ActivityAnalytics {
	public ActivityAnalytics(Activity activity) {
	}

	public void onResume() {
		Log.d("ActivityAnalytics", "onResume");
	}

	public void onPause() {
		Log.d("ActivityAnalytics", "onPause");
	}
}
