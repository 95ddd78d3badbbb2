package org.maifagame.game;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Utils {
	private static Context mContext;

	/** Called by the activity before anything reads the meta-data. */
	public static void init(Context context) {
		mContext = context.getApplicationContext();
	}

	/** Reads the application's manifest meta-data, or gives the default when the key is missing. */
	public static int getAppMetaData(String key, int defValue) {
		Bundle data = metaData();
		return data == null ? defValue : data.getInt(key, defValue);
	}

	public static String getAppMetaData(String key, String defValue) {
		Bundle data = metaData();
		return data == null ? defValue : data.getString(key, defValue);
	}

	private static Bundle metaData() {
		try {
			return mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
