/*
 * Static helpers read orientation, manifest meta-data, version name, package name, app label and
 * resource ids from a Context. With a null context the string getters return "unknown",
 * getIdByName returns -1 and isPortrait returns true. Four methods catch lookup failures and log
 * them instead of throwing.
 */
package com.dalteren.yunbao.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;

public class ConfigurationTools {
	private static final String TAG = ConfigurationTools.class.getSimpleName();
	private static final String NULL_STRING = "unknown";

	/**
	 * Any orientation other than landscape, including undefined, counts as portrait.
	 */
	public static boolean isPortrait(Context context){
		if(context == null) return true;
		Configuration mConfiguration = context.getResources().getConfiguration(); //获取设置的配置信息
		int ori = mConfiguration.orientation; //获取屏幕方向
		return ori != Configuration.ORIENTATION_LANDSCAPE;
	}

    public static String getMetaData(Context context,String appKey) {
        if(context == null) {
        	Log.e(TAG,"getMetaData context is null");
        	return NULL_STRING;
        }
        String appKeyValue = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // A missing metaData bundle or key throws on the dereference; the catch then logs it
            // and the method returns null. Non-string values go through toString, so an integer 5
            // becomes "5".
            appKeyValue = appInfo.metaData.get(appKey).toString();
        } catch (Exception e) {
            Log.w(TAG, "getMetaData error : " + appKey,e);
        }
        return appKeyValue;
    }

	/**
	 * Returns the package's versionName string, or "unknown" if it is absent or the package is not
	 * found.
	 */
	public static String getVersionCode(Context context) {
		String version = NULL_STRING;
		if(context == null) {
			Log.e(TAG,"getVersionCode context is null");
			return NULL_STRING;
		}

		PackageManager pmManager = context.getPackageManager();
		PackageInfo pmInfo = null;
		try {
			pmInfo = pmManager.getPackageInfo(
					context.getPackageName(), 0);
			if (pmInfo != null) {
				version = pmInfo.versionName != null ? String
						.valueOf(pmInfo.versionName) : NULL_STRING;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * Returns null on a lookup failure, unlike the "unknown" returned for a null context.
	 */
	public synchronized static String getPackageName(Context context) {
		if (context == null) {
			Log.e(TAG,"getPackageName context is null");
			return NULL_STRING;
		}
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String getAppName(Context context){
		if(context == null) {
			Log.e(TAG,"getAppName context is null");
			return NULL_STRING;
		}
		try {
			// String.valueOf turns the CharSequence label into a String; any Throwable leads to
			// null.
			return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
		} catch (Throwable throwable) {
			Log.v(TAG,"getAppName >> e:" + throwable.toString());
			return null;
		}
	}

	/**
	 * getIdentifier returns 0 when no resource matches, so -1 only ever means a null context.
	 */
	public static int getIdByName(Context context, String name, String type) {
		if(context == null) {
			Log.e(TAG,"getIdByName context is null");
			return -1;
		}
		return context.getResources().getIdentifier(name, type,
				context.getPackageName());
	}
	
}
