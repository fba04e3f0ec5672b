/*
 * Picks and loads an ad for one event id from a config cached in MMKV, and fetches the config from
 * the server when its version changes. getAdVersion compares the server's version with the stored
 * "adVersion", then either calls getDeploy to download and cache the config or calls init
 * directly. getDeploy calls init once the config is stored. init reads the event's list through
 * getAd, wraps the position and hands the chosen entry to a new AdImpl. Network replies arrive on
 * OkHttp's thread and reach the UI thread through a cast of context to Activity, so context must
 * be an Activity.
 */
package com.brasaren.gameapp.advertis.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.brasaren.gameapp.advertis.AdImpl;
import com.brasaren.gameapp.advertis.entity.AdConfigModel;
import com.brasaren.gameapp.advertis.entity.AdVersion;
import com.brasaren.gameapp.advertis.listener.SimpleAdListener;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import pub.devrel.easypermissions.EasyPermissions;

public class AdConfigUtils<V extends View, T> {
    private static final String TAG = AdConfigUtils.class.getSimpleName();
    private static AdConfigUtils instance = null;
    private AdImpl ad;
    private Context context;
    private static final String[] LOCATION_AND_CONTACTS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private AdConfigUtils() {
    }

    /**
     * Creates the instance on the first call; the whole check runs under the class lock, so two
     * threads cannot each create one.
     */
    public static AdConfigUtils getInstance() {
        synchronized (AdConfigUtils.class) {
            if (instance == null) {
                synchronized (AdConfigUtils.class) {
                    instance = new AdConfigUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Loads the ad at position in the event's list. With a list of 3 entries, a position of 3 or
     * higher becomes 0. The possibly reset position is stored with the event id as key; for
     * example, key "9" gets 0.
     */
    public void init(Context context, int type, int position, View appView, V view, T textView, SimpleAdListener listener) {
        this.context = context;
        ad = new AdImpl();
        // This local list shadows the field ad, so the AdImpl is reached through this.ad below.
        List ad = getAd(context, type, position, appView, view, textView, listener);
        if (ad != null && position >= ad.size()) {
            position = 0;
        }
        // Stored even when the list is null or empty; an empty list also resets a non-negative
        // position to 0.
        MMKV.defaultMMKV().encode(String.valueOf(type), position);

        if (ad != null && ad.size() > 0) {
            // Runs only with a non-empty list. When no config is cached, getAd has already called
            // getAdVersion, so this call loads nothing and a later init does the loading.
            this.ad.loadAd(context, ((AdConfigModel.DataBean.AdBean) ad.get(position)).getAdvertiser(), ((AdConfigModel.DataBean.AdBean) ad.get(position)).getAdvertisType(), type, position, ((AdConfigModel.DataBean.AdBean) ad.get(position)).getAdvertisId(), appView, view, textView, listener);
            Log.i(TAG, TAG + "----position:" + position + "-----Advertiser：" + ((AdConfigModel.DataBean.AdBean) ad.get(position)).getAdvertiser() + "---AdvertisType：" + ((AdConfigModel.DataBean.AdBean) ad.get(position)).getAdvertisType() + "---AdvertisId：" + ((AdConfigModel.DataBean.AdBean) ad.get(position)).getAdvertisId());
        }
    }


    /**
     * Returns the cached list for the event. Returns null when the config lacks that key, and an
     * empty list when the getter lookup fails or no config is cached.
     */
    private List getAd(Context context, int type, int position, View appView, V view, T textView, SimpleAdListener listener) {
        List list = new ArrayList();

        String json = MMKV.defaultMMKV().decodeString("adJson");
        Log.e("===================", "adJson = " + json);

        // With no cached config, getAdVersion is started and an empty list is returned at once;
        // that fetch later ends in init.
        if (json != null && !json.isEmpty()) {
            AdConfigModel.DataBean dataBean = GsonUtils.fromJson(json, AdConfigModel.class).getData();
            Class<? extends AdConfigModel.DataBean> aClass = dataBean.getClass();
            try {
                // Builds the getter name from the event id: type 9 calls get_$9 and gets
                // videoAdList. Any reflection failure is printed and leaves the list empty.
                Method method = aClass.getMethod("get" + "_$" + type);
                list = (List) method.invoke(dataBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            getAdVersion(context, type, position, appView, view, textView, listener);

        }

        return list;
    }

    /**
     * Downloads the full ad config, caches it as JSON under "adJson", then calls init with the
     * same arguments so the ad loads from the fresh cache.
     */
    public void getDeploy(Context context, int type, int position, View appView, V view, T textView, SimpleAdListener listener) {
        if (hasLocationAndContactsPermissions(context)) {
            Map<String, String> map = new HashMap<>();
            OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
                    .writeTimeout(10, TimeUnit.SECONDS)//设置写的超时时间
                    .readTimeout(20, TimeUnit.SECONDS)//设置读取超时时间
                    .build();
            FormBody.Builder builder = new FormBody.Builder();
            FormBody formBody = builder.build();


            final Request request = new Request.Builder().url("https://game.example/369GPM/advertis/getAdvertisConfig").post(formBody).build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(e.getMessage().toString());
                            }
                        }
                    });

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read here, on OkHttp's thread, because reading it blocks; only
                    // the cache write and init move to the UI thread.
                    String json = response.body().string();
                    AdConfigModel adml = new Gson().fromJson(json, AdConfigModel.class);
                    // Stuff that updates the UI


                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adml != null) {
                                Log.i(TAG, "Deploy->" + GsonUtils.toJson(adml));
                                // The parsed model is serialized again instead of the raw reply,
                                // so the cache holds only the fields AdConfigModel declares.
                                MMKV.defaultMMKV().encode("adJson", GsonUtils.toJson(adml));
                                init(context, type, position, appView, view, textView, listener);
                            }

                        }
                    });


                }
            });
        } else {
            if (listener != null) {
                listener.onError("未请求到权限");
            }
        }
    }

    /**
     * Fetches the server's config version. It refreshes the cache only when that version is newer
     * than the stored one; otherwise it loads from the existing cache through init.
     */
    public void getAdVersion(Context context, int type, int position, View appView, V view, T textView, SimpleAdListener listener) {
        if (hasLocationAndContactsPermissions(context)) {
            Map<String, String> map = new HashMap<>();
            OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
                    .writeTimeout(10, TimeUnit.SECONDS)//设置写的超时时间
                    .readTimeout(20, TimeUnit.SECONDS)//设置读取超时时间
                    .build();

            FormBody.Builder builder = new FormBody.Builder();
            FormBody formBody = builder.build();
            final Request request = new Request.Builder().url("https://game.example/369GPM/advertis/getAdvertisVersion").post(formBody).build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failed version request only prints a line; the listener gets no callback
                    // and no ad is loaded.
                    System.out.println("连接失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String json = response.body().string();
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e(TAG, json);
                            AdVersion version = new Gson().fromJson(json, AdVersion.class);
                            MMKV mmkv = MMKV.defaultMMKV();
                            if (version != null) {
                                // A missing "adVersion" reads as -1, so on first run any server
                                // version of 0 or more triggers a download.
                                int adVersion = mmkv.decodeInt("adVersion", -1);
                                Log.e(TAG, "本地version:->" + adVersion + "----" + version.getData());
                                if (adVersion < version.getData()) {
                                    // clearAll empties the whole default MMKV store, including
                                    // "adJson" and every stored position, so the version is
                                    // written after it. For example, stored 3 and server 4 clears,
                                    // stores 4 and downloads; stored 4 and server 4 calls init on
                                    // the cache.
                                    mmkv.clearAll();
                                    Log.e(TAG, "本地version222:->" + adVersion + "----" + version.getData());
                                    mmkv.encode("adVersion", version.getData());
                                    getDeploy(context, type, position, appView, view, textView, listener);
                                } else {
                                    init(context, type, position, appView, view, textView, listener);
                                    Log.e(TAG, "AdCOnfigUtils init");
                                }
                            }
                        }
                    });

                }
            });
        } else {
            if (listener != null) {
                listener.onError("未请求到权限");
            }
        }
    }


    private boolean hasLocationAndContactsPermissions(Context context) {
        return EasyPermissions.hasPermissions(context, LOCATION_AND_CONTACTS);
    }
}
