/*
 * Holds a lazily built Retrofit service that every caller shares through getInstance and
 * get369Service. The first getInstance call builds an OkHttpClient that logs traffic and stamps
 * login headers on each request, then a Retrofit instance that uses Gson conversion and RxJava
 * call adapting, and finally the service. upload sends a multipart part through that service on an
 * IO thread and delivers the results on the Android main thread.
 */
package com.brasaren.gameapp.model;

import com.game.sdk.SdkConstant;
import com.game.sdk.http.pad.Life369Service;
import com.game.sdk.http.pad.LoggingInterceptor;
import com.brasaren.gameapp.util.AppLoginControl;

import java.net.Proxy;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetApi {

    /**
     * The static fields are written together in getInstance and cleared together in finalize, and
     * upload and get369Service read mNetService.
     */
    private static NetApi mNetApi;
    private static Life369Service mNetService;
    private static Retrofit retrofit;

    private NetApi() {

    }

    /**
     * Builds the Retrofit instance and service only while mNetApi is null. Later calls return the
     * same object without rebuilding.
     */
    public static NetApi getInstance() {
        if (mNetApi == null) {
            mNetApi = new NetApi();
            retrofit = new Retrofit.Builder().baseUrl("https://game.example/369GPM/")
                    .client(client())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
            mNetService = retrofit.create(Life369Service.class);

        }
        return mNetApi;
    }

    public Life369Service get369Service() {
        return mNetService;
    }

    /**
     * Uses no proxy, logs through LoggingInterceptor first, and then adds the header interceptor.
     */
    private static OkHttpClient client() {//添加请求头

        return new OkHttpClient.Builder().proxy(Proxy.NO_PROXY).addInterceptor(new LoggingInterceptor())
                .addInterceptor(chain -> {
                    // The lambda runs once per request, so the token, member id and app id are
                    // read at send time and pick up changes to the login state.
                    Request request = chain.request()
                            .newBuilder()
                            .addHeader("userToken", AppLoginControl.getLoginToken())
                            .addHeader("memid", AppLoginControl.getMemId())
                            .addHeader("appid", SdkConstant.HS_APPID)
                            .build();
                    return chain.proceed(request);
                })
                .build();
    }

    /**
     * Requires getInstance to have run first, since mNetService is set only there. Subscribing
     * starts the call.
     */
    public void upload(Subscriber<CreditImg> listener, MultipartBody.Part body) {

        mNetService.uploadFile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);

    }

    /**
     * 释放对象
     */
    @Override
    protected void finalize() throws Throwable {
        // Nulls all three static references, so the next getInstance call builds a new client,
        // Retrofit instance and service.
        mNetApi = null;
        retrofit = null;
        mNetService = null;
        super.finalize();
    }
}
