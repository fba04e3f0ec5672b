/*
 * Declares the Retrofit calls the presenters use, each returning the raw reply as Call<String>,
 * together with absolute server roots. Methods with an @Url argument post to whatever address the
 * caller passes, resolved against the Retrofit base URL, while the fixed-path uploadFile variants
 * post to APC/01002 under that base.
 */
package com.game.sdk.http.pad;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface Life369API {
    /**
     * Full roots; Life369Service prefixes TASK_URL onto several paths, and the results then bypass
     * the base URL entirely.
     */
    public static final String URL = "https://game.studio.example/369GPM/";

    public static final String REQ_URL = "https://game.studio.example/3699GamePic/";
    //测试地址
    public static final String ICON_TEST_URL = "https://game.studio.example/3699GamePic/";
    //正式地址
    public static final String ICON_URL = "https://static.studio.example/";

    public static final String CHARITY_URL = "https://game.studio.example/369Charity/";

    public static final String RECYCLER_URL = "https://game.studio.example/3699Retrieve/";

    public static final String TASK_URL = "https://game.studio.example/3699Task/";

    // 版本更新下载地址
    public static final String downLoadUrl = "https://static.studio.example/strategy/sm-app.apk";

    @Streaming//大文件时要加不然会OOM
    @POST
    Call<String> downLoad(@Url String Url,@Body RequestBody body);

    /**
     * BasePresenter.commonApi sends its JSON body through this method.
     */
    @POST
    Call<String> stateSurface(@Url String Url,@Body RequestBody body);

    /**
     * The params body travels as a part named params, the file as a part that carries its own name
     * and headers, and the four identity values as request headers.
     */
    @Multipart
    @POST
    Call<String> uploadFile(@Url String Url, @Header("deviceID") String deviceID,
                            @Header("cellNumber") String cellNumber,
                            @Header("secretCode") String secretCode,
                            @Header("filename") String filename,
                            @Part("params") RequestBody params,
                            @Part MultipartBody.Part file);

    /**
     * The quotes inside the part name make Retrofit write name="myfile"; filename="image.png" into
     * the part's Content-Disposition, so the server receives it as a file field.
     */
    @Multipart
    @POST("APC/01002") //这里第一个参数写的是上传的路径，如果讲路径写在url中，则这里不需要指定
    Call<String> uploadFile(@Part("myfile\"; filename=\"image.png") RequestBody file);

    /**
     * Each map key becomes a part name, and its RequestBody becomes that part's content.
     */
    @Multipart
    @POST("APC/01002")
    Call<String> uploadFile(@PartMap Map<String, RequestBody> map);

    //上传图片 的方法
    @Multipart
    @POST
    Call<String> stateSurfacefile(@Url String Url, @Header("deviceID") String deviceID,
                                 @Header("cellNumber") String cellNumber,
                                 @Header("secretCode") String secretCode,
                                 @Header("filename") String filename,
                                 @Part("params") RequestBody file);

}
