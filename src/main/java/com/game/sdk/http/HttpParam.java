/*
 * Serialises a parameter map to JSON with Gson and wraps it in HttpParams with a JSON content type
 * and fixed headers. The headers come from the login state, SDK constants, the AppLog device id
 * and the app's version name. Header values are read once, at construction, so a later login
 * change does not reach an existing instance.
 */
package com.game.sdk.http;

import android.content.pm.PackageManager;
import android.util.Log;

import com.bytedance.embedapplog.AppLog;
import com.game.sdk.SdkConstant;
import com.game.sdk.domain.NotProguard;
import com.google.gson.Gson;
import com.kymjs.rxvolley.client.HttpParams;
import com.umeng.socialize.utils.ContextUtil;
import com.xianwan.sdklibrary.utils.MD5Utils;
import com.brasaren.gameapp.base.AileApplication;
import com.brasaren.gameapp.util.AppLoginControl;

import java.util.Map;

/**
 * JSON 请求参数及请求头
 */
public class HttpParam {
	private HttpParams params;

	public HttpParam(Map<String, Object> paramMap) {
		Gson gson = new Gson();
		String json = gson.toJson(paramMap);
		try {
			encodeData(json);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void encodeData(String json) throws PackageManager.NameNotFoundException {

		// The version name of this app's own package, used for both the "version" header and the
		// hashed "ip" header.
		String versionName = AileApplication.getAileApplication().getPackageManager()
				.getPackageInfo(ContextUtil.getPackageName(), 0).versionName;
		params = new HttpParams();
		params.setContentType("application/json");
		params.putHeaders("userToken",AppLoginControl.getLoginToken());
		params.putHeaders("memid", AppLoginControl.getMemId());
		params.putHeaders("appid", SdkConstant.HS_APPID);
		params.putHeaders("bdid", AppLog.getDid());
		// The "ip" header carries the MD5 of the version name, not an address.
		params.putHeaders("ip",  MD5Utils.md5(versionName));
		params.putHeaders("version", versionName);
		params.putJsonParams(json);

		Log.w("HttpParam", "versionName: " + versionName + " -" + MD5Utils.md5(versionName));
	}

	@NotProguard
	public HttpParams getHttpParams() {
		return params;
	}
}
