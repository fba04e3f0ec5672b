/*
 * Builds a JSON array describing up to ten nearby Wi-Fi access points, strongest first. The scan
 * list comes from a WifiManager method invoked by reflection, whose name is decoded from a hex
 * string. Each entry holds the SSID and BSSID after passing through Sanitizer. A null context, an
 * empty or null list, or any Throwable yields "[]".
 */
package app.monitor.env;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.bytedance.JProtect;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@JProtect
public class WifiScanInfo {
    static class ScanLevelComparator implements Comparator<Object> {
        @Override
        public final int compare(Object obj1, Object obj2) {
            // ScanResult.level is in dBm and negative, so ordering by absolute value ascending
            // puts the strongest first. For example, -40 (40) sorts ahead of -70 (70).
            int level1 = Math.abs(((ScanResult) obj1).level);
            int level2 = Math.abs(((ScanResult) obj2).level);
            return level1 > level2 ? 1 : level1 == level2 ? 0 : -1;
        }
    }

    public static String getWifiScanJson(Context context) {
        JSONArray response = new JSONArray();
        if (context == null) return response.toString();

        String wifiScan = null;
        try {
            //获取WiFi信息
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            Class wmj = wifiManager.getClass();
            String wgsr = "";
            //通过反射获取扫描方法
            Method mo = wmj.getDeclaredMethod(new String(ActivityUtils2.hexToBytes(wgsr)));
            List<ScanResult> scanWifiList = null;
            if (mo != null) {
                //返回周围的Wifi参数
                scanWifiList = (List<ScanResult>) mo.invoke(wifiManager);
            }
            // 判断信号强度，最多取最强的10个
            if (scanWifiList != null && scanWifiList.size() > 0) {
                // 排序，越强 越在前
                Collections.sort(scanWifiList, new ScanLevelComparator());
                // Only the first ten entries are kept after sorting, so at most ten access points
                // are reported.
                for (int i = 0; i < scanWifiList.size() && i < 10; i++) { // 最多取最强的10个
                    final JSONObject wap = new JSONObject();
                    // A JSONException on one access point skips only that entry; the others are
                    // still added.
                    try {
                        wap.put("ss", Sanitizer.sanitize(scanWifiList.get(i).SSID));
                        wap.put("", Sanitizer.sanitize(scanWifiList.get(i).BSSID));
                        response.put(wap);
                    } catch (JSONException ignored) {
                    }
                }
                wifiScan = response.toString();
            }
        } catch (Throwable ignored) {
        }
        // When no list was obtained, or anything threw, the result falls back to "[]".
        if (wifiScan == null) wifiScan = "[]";
        return wifiScan.trim();
    }

}
