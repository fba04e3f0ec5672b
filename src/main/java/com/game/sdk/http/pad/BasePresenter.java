/*
 * Sends POST requests to the game server through Retrofit and hands each outcome to subclasses
 * through callback hooks. The constructor builds one Retrofit instance per presenter over an
 * OkHttp client whose second interceptor stamps time, login and app headers on every request.
 * commonApi serializes a parameter map into a JSON body, while commonApifile sends a JPEG as a
 * multipart part and moves four map entries into headers. Both first check connectivity; on a
 * reply they call onResponse then onResponseForParameters, and every failure path, offline
 * included, calls onFailure, which is only overridden where needed.
 */
package com.game.sdk.http.pad;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.game.sdk.SdkConstant;
import com.game.sdk.model.BaseReceivedModel;
import com.game.sdk.util.AppConfig;
import com.game.sdk.util.AppTools;
import com.game.sdk.util.DateUtil;
import com.game.sdk.util.Utils;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.brasaren.gameapp.base.AileApplication;
import com.brasaren.gameapp.util.AppLoginControl;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public abstract class BasePresenter {

    public Retrofit retrofit;
    public Life369API service;
    private Handler handler;
    private Context context;
    /**
     * Cleared when a request starts and set again once its callback runs; it stays false when the
     * device is offline, because that path ends without any callback.
     */
    private boolean isShowFlag;

    //默认景显示小菊花
    public boolean isShowProgressDialog = true;

    /**
     * Passed as the code argument of onResponseForParameters: 1 when ParseResult accepts the
     * reply, 0 when it rejects it.
     */
    public static final int REQUEST_FAILURE = 0;
    public static final int REQUEST_SUCCESS = 1;

    /**
     * Shared by all presenters; writes nulls and keeps field names unchanged. commonApifile
     * decodes replies with it, but commonApi shadows it with a plain local Gson.
     */
    public static Gson gson = new GsonBuilder()
            .serializeNulls()
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();

    /**
     * Must run on a thread that has a Looper, because the no-argument Handler constructor binds to
     * the current thread's looper and throws without one.
     */
    public BasePresenter() {
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.URL)
                .client(client())
                .addConverterFactory(ToStringConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // Retrofit generates this implementation from the interface annotations; both request
        // methods below send through it.
        service = retrofit.create(Life369API.class);

        handler = new Handler();
        context = AileApplication.getContext();
    }

    /**
     * Interceptors run in the order they are added, so the LoggingInterceptor receives the request
     * before the header interceptor has added anything to it.
     */
    public OkHttpClient client() {
        // log用拦截器
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        LoggingInterceptor httpInterceptor = new LoggingInterceptor();
        builder.interceptors().add(httpInterceptor);
        builder.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Header values are read on every request, so a new login token or member id
                // applies to the next call without rebuilding the client; addHeader appends rather
                // than replaces.
                Request request = chain.request();
                Request newRequest = request.newBuilder()
                        .addHeader("requestTime", DateUtil.getTime(DateUtil.yyyy_MM_dd_HH_mm_ss))
                        .addHeader("userToken", AppLoginControl.getLoginToken())
                        .addHeader("memid", AppLoginControl.getMemId())
                        .addHeader("appid", SdkConstant.HS_APPID)
                        .addHeader("sign", DateUtil.getTime(DateUtil.yyyy_MM_dd_HH_mm_ss))
                        .build();
                return chain.proceed(newRequest);
            }
        });

        return builder.build();
    }

    /**
     * 用于解析gson类型带泛型
     */
    public void commonApi(final String Url, Map<String, String> map, final TypeToken<?> type) {
        // Connectivity is checked first; when offline no request is sent, a toast is shown, and
        // onFailure runs synchronously on the caller's thread before this method returns.
        isShowFlag = false;
        if (Utils.netWorkJuder(this.context)) {
            // Final so the callbacks can pass the exact parameters that were sent to
            // onResponseForParameters; a null map is replaced by AppTools.toMap() before
            // serialization.
            final Map mapx;
            if (map == null) {
                mapx = AppTools.toMap();
            } else {
                mapx = map;
            }

            // The callback below also captures this local Gson, so in this method the reply is
            // decoded with default settings rather than with the static configured instance.
            Gson gson = new Gson();
            String jsonStr = gson.toJson(mapx);
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    jsonStr);

            // Url feeds an @Url parameter, so a relative path resolves against AppConfig.URL and
            // an absolute address replaces it.
            Call<String> call = service.stateSurface(Url, body);
            // enqueue returns at once; Retrofit on Android delivers these callbacks on the main
            // thread, where the Toast calls can run.
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, retrofit2.Response<String> response) {

                    isShowFlag = true;

                    TypeToken<BaseReceivedModel> typx = new TypeToken<BaseReceivedModel>() {
                    };

                    // Decoded before the success check so that the failure branch can still report
                    // the server's result message.
                    BaseReceivedModel baseReceivedModel = gson.fromJson(response.body(), typx.getType());


                    // When type is null, as with the commonApi(url, map) overload, a successful
                    // reply still reports a null model.
                    if (ParseResult.instance().requestServerResult(response.body())) {
                        Object modelObject = null;
                        if (type != null)
                            modelObject = ParseResult.instance().requestServer(Url, response.body(), type);
                        // Subclasses see onResponse first, then onResponseForParameters with the
                        // same model and the parameters that were sent.
                        BasePresenter.this.onResponse(Url, modelObject, baseReceivedModel.getResult());
                        onResponseForParameters(Url, modelObject, REQUEST_SUCCESS, mapx);
                    } else {
                        // Stays empty when the reply could not be decoded into the envelope.
                        String msg = "";
                        if (baseReceivedModel != null)
                            msg = baseReceivedModel.getResult();
                        //---访问失败
                        BasePresenter.this.onResponse(Url, null, msg);
                        onResponseForParameters(Url, null, REQUEST_FAILURE, mapx);
                        BasePresenter.this.onFailure(Url);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    // Reached when there is no usable reply, such as a connection or conversion
                    // error; onResponse and onResponseForParameters are not called on this path.
                    Log.e("Throwable", throwable + "---" + DateUtil.getCurrentTime());
                    BasePresenter.this.onFailure(Url);
                    isShowFlag = true;
                    Toast.makeText(AppConfig.getContext(), "数据加载异常！", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(AppConfig.getContext(), "网络不给力，请稍后重试！", Toast.LENGTH_SHORT).show();
            onFailure(Url);
        }
    }

    /**
     * 用于解析gson类型带泛型
     */
    public void commonApifile(final String Url, Map<String, String> map, File file, final TypeToken<?> type) {

        // Sends the file as an image/jpeg part named params; of the map, only deviceID,
        // cellNumber, secretCode and filename are sent, as headers, and Retrofit leaves out any
        // header whose value is null.
        isShowFlag = false;

        if (Utils.netWorkJuder(this.context)) {
            if (map == null) {
                map = AppTools.toMap();
            }

            RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
            final Map mapx = map;

            Call<String> call = service.stateSurfacefile(Url, map.get("deviceID"), map.get("cellNumber"),
                    map.get("secretCode"), map.get("filename"), body);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, retrofit2.Response<String> response) {

                    Log.e("response", response + "");

                    isShowFlag = true;

                    TypeToken<BaseReceivedModel> typx = new TypeToken<BaseReceivedModel>() {
                    };

                    // No local instance shadows the field here, so the reply goes through the
                    // static configured Gson.
                    BaseReceivedModel baseReceivedModel = gson.fromJson(response.body(), typx.getType());

                    if (ParseResult.instance().requestServerResult(response.body())) {

                        Object modelObject = null;
                        if (type != null)
                            modelObject = ParseResult.instance().requestServer(Url, response.body(), type);
                        // Same callback order and result codes as in commonApi.
                        BasePresenter.this.onResponse(Url, modelObject, baseReceivedModel.getResult());
                        onResponseForParameters(Url, modelObject, REQUEST_SUCCESS, mapx);
                    } else {
                        String msg = "";
                        if (baseReceivedModel != null)
                            msg = baseReceivedModel.getResult();
                        //---访问失败
                        BasePresenter.this.onResponse(Url, null, msg);
                        onResponseForParameters(Url, null, REQUEST_FAILURE, mapx);
                        BasePresenter.this.onFailure(Url);
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    Log.e("数据加载失败", "" + throwable.toString());
                    BasePresenter.this.onFailure(Url);
                    isShowFlag = true;
                    Toast.makeText(AppConfig.getContext(), "数据加载异常！", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(AppConfig.getContext(), "网络不给力，请稍后重试！", Toast.LENGTH_SHORT).show();
            onFailure(Url);
        }

    }

    /**
     * 用于解析gson类型带泛型
     */
    public void commonApi(String url, TypeToken<?> type) {
        // This overload sends AppTools.toMap() as the parameters; the next one sends the given map
        // but passes no type, so onResponse always receives a null model.
        commonApi(url, null, type);
    }

    public void commonApi(String url, Map<String, String> map) {
        commonApi(url, map, null);
    }

    /**
     * GsonModel is whatever ParseResult.requestServer returned for the given TypeToken, or null on
     * failure or when no type was passed; msg is the envelope's result text.
     */
    public abstract void onResponse(String url, Object GsonModel, String msg);

    /**
     * The default bodies do nothing, so a subclass overrides only the hooks it needs.
     */
    public void onResponseForParameters(String url, Object GsonModel, int code, Map<String, String> parameters) {
    }

    public void onFailure(String url) {
    }
}
