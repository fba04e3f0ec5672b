/*
 * Static helpers for the SDK: loading images from a URL or a file, rotating bitmaps, stretching
 * them in nine-patch style, checking for empty text or JSON, building a javascript: URL that calls
 * commonFunction, and posting online-state and event records to the server. Each network record
 * starts from commonParams, which reads the YunBaoSdk singleton and device details into a new
 * JSONObject with deviceInfo nested as text. Call-specific keys are added to it before
 * HttpRequest.post sends it. Image downloads run on a new thread and return their result through a
 * Handler Message.
 */
package com.dalteren.yunbao.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;

import com.dalteren.yunbao.YunBaoSdk;
import com.dalteren.yunbao.http.HttpRequest;
import com.dalteren.yunbao.http.HttpRequestListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    private static String TAG = "Utils";

    /**
     * Runs on a new thread because getDrawable blocks on network I/O, which Android does not allow
     * on the main thread. The Message carries what and arg1 unchanged and the Drawable in obj,
     * null on failure. With a null handler the download still runs but its result is dropped.
     */
    public static void getDrawableWithUrl(final String url, final Handler handler,
                                          final int what, final int arg1) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                Message msg = new Message();
                msg.what = what;
                msg.arg1 = arg1;
                msg.obj = getDrawable(url);
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }
        }.start();
    }

    public static void getDrawableWithUrl(final String url, final Handler handler, final int what) {
        getDrawableWithUrl(url, handler, what, 0);
    }

    /**
     * Returns null for a malformed URL or any I/O error. The name given to createFromStream is the
     * text after the last slash, so a path ending in /img/icon.png gives icon.png.
     */
    public static Drawable getDrawable(String path) {
        Log("getDrawabl", path);
        URL url = null;
        Drawable drawable = null;
        try {
            url = new URL(path);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();

            InputStream is = conn.getInputStream();//获得图片的数据流
            drawable = Drawable.createFromStream(is, path.substring(path.lastIndexOf("/") + 1, path.length()));
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * fileName is a file path, and context is used only for resources so the drawable gets the
     * display density. A missing file returns null, and the finally block closes the stream even
     * after the return inside try.
     */
    public static Drawable getLoacalDrawable(Context context, String fileName) {
        FileInputStream fis = null;
        Bitmap bitmap = null;

        try {
            fis = new FileInputStream(fileName);
            bitmap = BitmapFactory.decodeStream(fis);
            return new BitmapDrawable(context.getResources(), bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 根据手机的分辨率将 dp 的单位转成 px(像素)
     */
    public static float px2dip(Context context, float pxValue) {
        // applyDimension with COMPLEX_UNIT_DIP reads the argument as dp and multiplies it by the
        // display density, so 10 on a screen of density 2.0 gives 20.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pxValue, context
                .getResources().getDisplayMetrics());
    }

    public static boolean isEmpty(String str) {
        return str == null || "".equals(str.trim());
    }

    /**
     * Null, blank text, the literal undefined, text that is not a JSON object (a JSON array such
     * as [] included) and {} all count as empty. Only an object with at least one key returns
     * false.
     */
    public static boolean isEmptyJson(String jsonStr) {
        if (jsonStr == null || "".equals(jsonStr.trim()) || "undefined".equals(jsonStr.trim())) {
            return true;
        }
        JSONObject ob = null;
        try {
            ob = new JSONObject(jsonStr);
        } catch (JSONException e) {
            Log.e(TAG, jsonStr + " is not json str.");
            e.printStackTrace();
            return true;
        }
        return !ob.keys().hasNext();
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, float degree) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix mtx = new Matrix();
        mtx.setRotate(degree);
        Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, false);
        // createBitmap may return the source object itself, and this check keeps that shared
        // instance from being recycled. In every other case the source is recycled, so callers
        // must not use the bitmap they passed in.
        if (rotateBitmap.equals(bitmap)) {
            return rotateBitmap;
        }
        bitmap.recycle();
        return rotateBitmap;
    }

    public static void setOnline(Activity act, String url, String userId, int visiable) {
        // Without a user id no request is made.
        if (userId == null) {
            Log.v(TAG, "setOnline userId is null...");
            return;
        }
        // The common fields come first, then visiable is sent as online along with the client time
        // in milliseconds.
        JSONObject jsonObject = Utils.commonParams(act);
        try {
            jsonObject.put("online", visiable);
            jsonObject.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpRequest.post(Constants.URL_ONLINE, jsonObject, new HttpRequestListener() {
            @Override
            public void onSuccess(JSONObject result) {
                // A missing error field also counts as success, since optInt then gives 0. In both
                // branches the reply is only logged.
                if (result.optInt("error") == 0) {
                    Log.v(TAG, "setOnline Success error : " + result.optInt("error")
                            + ", errmsg :" + result.optString("errmsg"));
                } else {
                    Log.v(TAG, "setOnline Failed error : " + result.optInt("error")
                            + ", errmsg :" + result.optString("errmsg"));
                }
            }

            @Override
            public void onException(Exception e) {
                Log.e(TAG, "setOnline Exception, errmsg : " + e.toString());
            }
        });
    }

    /**
     * Returns a javascript: URL that calls commonFunction with one string argument, the JSON text
     * {"functionName": function, "params": param}.
     */
    public static String jsBridge(String function, JSONObject param) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("functionName", function);
            jsonObject.put("params", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 转义反斜杠和单引号，使 JSON 文本能安全放入 JS 单引号字符串中
        String escaped = jsonObject.toString().replace("\\", "\\\\").replace("'", "\\'");
        // The escaping above must double backslashes before it escapes quotes. In the other order
        // the backslash added before each quote would be doubled too, leaving the quote bare. A
        // value of it's becomes it\'s.
        String script = "javascript:commonFunction('" + escaped + "');";
        Utils.Log(TAG, "jsBridge : " + script);
        return script;
    }

    /**
     * Expects rect to lie inside bmp, with width and height at least as large as the left plus
     * right and top plus bottom borders. Example: a 30x30 bitmap with rect (10,10,20,20) drawn at
     * 100x50 has 10 px borders on all sides, so d_rect_r is 90 and d_rect_b is 40. The corners
     * stay 10x10, the top edge (10,0,20,10) stretches to (10,0,90,10) and the centre to
     * (10,10,90,40).
     */
    public static Bitmap scale9Grid(Bitmap bmp, Rect rect, int width, int height) {
        //创建目标图对象
        Bitmap dest = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //将原始图片按 rect 分成九块，四个角原样拷贝，四边和中心拉伸
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        int b_rect_l = rect.left;
        // The border sizes are the fixed strips of the source that lie outside rect.
        int b_rect_r = bmpWidth - rect.right;
        int b_rect_t = rect.top;
        int b_rect_b = bmpHeight - rect.bottom;

        //伸缩区域rect
        int d_rect_r = width - b_rect_r;
        // These mark where the right and bottom borders start in the destination, so those borders
        // keep their source size.
        int d_rect_b = height - b_rect_b;

        Rect s_Rect;
        Rect d_Rect;

        Canvas canvas = new Canvas(dest);
        //左上
        s_Rect = new Rect(0, 0, b_rect_l, b_rect_t);
        //将原图左上矩形拷贝到位图的左上角
        canvas.drawBitmap(bmp, s_Rect, s_Rect, null);

        //右上
        s_Rect = new Rect(rect.right, 0, bmpWidth, b_rect_t);
        d_Rect = new Rect(d_rect_r, 0, width, b_rect_t);
        //将原图右上矩形拷贝到位图的右上角
        canvas.drawBitmap(bmp, s_Rect, d_Rect, null);
        //左下
        s_Rect = new Rect(0, rect.bottom, b_rect_l, bmpHeight);
        d_Rect = new Rect(0, d_rect_b, b_rect_l, height);
        //将原图左下矩形拷贝到位图的左下角
        canvas.drawBitmap(bmp, s_Rect, d_Rect, null);
        //右下
        s_Rect = new Rect(rect.right, rect.bottom, bmpWidth, bmpHeight);
        d_Rect = new Rect(d_rect_r, d_rect_b, width, height);
        //将原图右下矩形拷贝到位图的右下角
        canvas.drawBitmap(bmp, s_Rect, d_Rect, null);


        //顶部
        s_Rect = new Rect(b_rect_l, 0, rect.right, b_rect_t);
        d_Rect = new Rect(b_rect_l, 0, d_rect_r, b_rect_t);
        //将原图顶部矩形拷贝到位图的上边
        canvas.drawBitmap(bmp, s_Rect, d_Rect, null);

        //底部
        s_Rect = new Rect(b_rect_l, rect.bottom, rect.right, bmpHeight);
        d_Rect = new Rect(b_rect_l, d_rect_b, d_rect_r, height);
        //将原图底部矩形拷贝到位图的底边
        canvas.drawBitmap(bmp, s_Rect, d_Rect, null);

        //边左
        s_Rect = new Rect(0, b_rect_t, b_rect_l, rect.bottom);
        d_Rect = new Rect(0, b_rect_t, b_rect_l, d_rect_b);
        //将原图左边矩形拷贝到位图的左边
        canvas.drawBitmap(bmp, s_Rect, d_Rect, null);

        //边右
        s_Rect = new Rect(rect.right, b_rect_t, bmpWidth, rect.bottom);
        d_Rect = new Rect(d_rect_r, b_rect_t, width, d_rect_b);
        //将原图右边矩形拷贝到位图的右边
        canvas.drawBitmap(bmp, s_Rect, d_Rect, null);

        //中心
        s_Rect = rect;
        // The centre keeps rect's left and top because the left and top borders have the same size
        // in source and destination.
        d_Rect = new Rect(rect.left, rect.top, d_rect_r, d_rect_b);
        //将原图中心矩形拷贝到位图的中心
        canvas.drawBitmap(bmp, s_Rect, d_Rect, null);
        // bmp is neither recycled nor changed; dest is a new ARGB_8888 bitmap that belongs to the
        // caller.
        return dest;
    }

    /**
     * param's keys are copied after action, so a key named action or one that matches a common
     * field replaces that value. A null param sends only the common fields and action.
     */
    public static void LogPoint(Context context, String action, JSONObject param) {
        JSONObject jsonObject = commonParams(context);
        try {
            jsonObject.put("action", action);
            if (param != null) {
                Iterator<String> iterator = param.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    jsonObject.put(key, param.opt(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpRequest.post(Constants.URL_LOG, jsonObject, new HttpRequestListener() {

            @Override
            public void onSuccess(JSONObject result) {
                Utils.Log(TAG, "log point success : " + result.toString());
            }

            @Override
            public void onException(Exception e) {
                Utils.Log(TAG, "log point failure : " + e.toString());
            }
        });
    }

    /**
     * A new object is built on every call, so callers may add keys to it freely. If a put throws,
     * the rest of the fields are skipped and the partly filled object is still returned.
     */
    public static JSONObject commonParams(Context context) {
        YunBaoSdk yunBaoSdk = YunBaoSdk.getInstance();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", yunBaoSdk.getAppId());
            jsonObject.put("channel", yunBaoSdk.getChannelId());
            jsonObject.put("osType", DeviceUtil.getOsType(context));
            // The same version literal appears in deviceInfo, so the two must change together.
            jsonObject.put("sdk_version", "1.1.7");
            jsonObject.put("deviceId", DeviceUtil.getDeviceId(context));
            jsonObject.put("app_version", ConfigurationTools.getVersionCode(context));
            jsonObject.put("package_name", ConfigurationTools.getPackageName(context));
            jsonObject.put("vertical", ConfigurationTools.isPortrait(context) ? 1 : 0);
            // Stored as JSON text, not as a nested object, so the server receives it as a string
            // field.
            jsonObject.put("deviceInfo", Utils.deviceInfo(context));
            jsonObject.put("userId", yunBaoSdk.getUserId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returned as a string so commonParams can embed it. It repeats several common fields and adds
     * the Wi-Fi MAC address, Android ID, model, OS version and app name.
     */
    public static String deviceInfo(Context context) {
        YunBaoSdk yunBaoSdk = YunBaoSdk.getInstance();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", yunBaoSdk.getAppId());
            jsonObject.put("userId", yunBaoSdk.getUserId());
            jsonObject.put("channel", yunBaoSdk.getChannelId());
            jsonObject.put("ybAdId", yunBaoSdk.getAdAppId());

            jsonObject.put("android_wifi_mac", DeviceUtil.GetDeviceMAC(context));
            jsonObject.put("android_id", DeviceUtil.getAndroidId(context));
            jsonObject.put("android_model", DeviceUtil.GetDeviceModel()); // 设备型号
            jsonObject.put("android_version", DeviceUtil.getOS()); // 安卓版本
            jsonObject.put("uid", DeviceUtil.getDeviceId(context));
            jsonObject.put("app_version", ConfigurationTools.getVersionCode(context));
            jsonObject.put("package_name", ConfigurationTools.getPackageName(context));
            jsonObject.put("app_name", ConfigurationTools.getAppName(context));
            jsonObject.put("sdk_version", "1.1.7");
            jsonObject.put("vertical", ConfigurationTools.isPortrait(context) ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * Hashes the UTF-8 bytes of its argument with MD5 and returns the middle 16 of the 32 hex
     * characters, indices 8 to 23. Returns null if MD5 or UTF-8 is unavailable.
     */
    public static String MD5(String algorithm) {
        MessageDigest messageDigest = null;
        byte[] digestInBytes = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");//如果想使用SHA-1或SHA-256，则传入SHA-1,SHA-256
            digestInBytes = messageDigest.digest(algorithm.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

        StringBuilder sb = new StringBuilder(digestInBytes.length * 2);
        String tempVal;
        for (byte digestInByte : digestInBytes) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, which gives ff. A
            // one-digit result, such as a for byte 10, gets a leading 0, so each byte adds exactly
            // two characters and the substring indices stay aligned.
            tempVal = Integer.toHexString(0XFF & digestInByte);
            if (tempVal.length() < 2) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(0XFF & digestInByte));
        }
        String strDigest = sb.toString().toString().substring(8, 24);

        return strDigest;
    }

    /**
     * True only when the file existed and was deleted. A null path, a missing file or a failed
     * delete gives false, and File.delete removes a directory only when it is empty.
     */
    public static boolean deleteFile(String filePath) {
        Log(TAG, "deleteFile : " + filePath);
        if (filePath != null) {
            File file = new File(filePath);    //根据绝对路径创建文件对象
            if (file.exists()) {
                boolean success = file.delete();
                Log(TAG, "deleteFile :" + success);
                return success;
            } else {
                Log(TAG, "deleteFile : file not exists");
            }
        }
        return false;
    }

    /**
     * Makes the file readable and executable by every user and writable only by its owner. None of
     * the boolean results are checked, and a SecurityException skips the remaining calls and is
     * only printed.
     */
    public static void setPermission(String filePath) {
        if (filePath == null) {
            return;
        }
        File file = new File(filePath);
        try {
            file.setReadable(true, false);
            file.setExecutable(true, false);
            file.setWritable(true, true);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public static void Log(String tag, String msg) {
    }
}
