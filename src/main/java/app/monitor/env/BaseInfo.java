/*
 * Holds app and device identifiers plus two string maps and serialises them into a JSON array
 * string with a fixed order. The nested Builder extends BaseInfo itself, so its setters write
 * these same protected fields and return this cast to T for chaining. validate checks the required
 * fields. toJsonString writes eleven scalar strings followed by the two flattened maps.
 */
package app.monitor.env;

import android.text.TextUtils;

import com.bytedance.JProtect;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

@JProtect
public class BaseInfo {
    public static final int CLIENT_TYPE_BUSINESS = 1;
    public static final int CLIENT_TYPE_INHOUSE = 0;
    public static final int CLIENT_TYPE_UNKNOWN = -1;
    public static final int OVREGION_TYPE_SG = 0;
    public static final int OVREGION_TYPE_UNKNOWN = -1;
    public static final int OVREGION_TYPE_VA = 1;
    protected String appId = "";
    protected String channel = "";
    protected String deviceId = "";
    protected String bdDeviceId = "";
    protected String installId = "";
    protected String sessionId = "";
    protected String appName = "";
    protected String appVersion = "";
    protected String appKey = "";
    /**
     * Starts at -1 (CLIENT_TYPE_UNKNOWN), which validate rejects, so callers must set a client
     * type before validating.
     */
    protected int clientType = -1;
    protected int ovRegionType = -1;
    protected Map<String, String> customInfo = new HashMap();
    protected Map<String, String> advanceInfo = new HashMap();

    /**
     * T is the concrete builder type. Every setter casts this to T without a check, so a subclass
     * must name itself as T for chained calls to return the right type.
     */
    public static abstract class Builder<T extends Buildable> extends BaseInfo implements Buildable {
        public Builder(String appId, String appKey) {
            this.appId = appId;
            this.appKey = appKey;
        }

        /**
         * This constructor leaves appId as "", which validate accepts only because appName can
         * satisfy the name check.
         */
        public Builder(String appName, String appVersion, String appKey) {
            this.appName = appName;
            this.appVersion = appVersion;
            this.appKey = appKey;
        }

        public T addAdvanceInfo(String key, String value) {
            advanceInfo.put(key, value);
            return (T) this;
        }

        /**
         * Requires a non-empty appKey, at least one of appId or appName, an appId other than "0",
         * and a clientType other than -1. For example, appName "demo", appKey "k" and clientType 1
         * pass with appId "", but appId "0" fails even with appName set. The message names only
         * appID and clientType, even when appKey is the missing field.
         */
        protected BaseInfo validate() {
            if ((!TextUtils.isEmpty(appId) || !TextUtils.isEmpty(appName))
                    && !TextUtils.isEmpty(appKey)) {
                if(!appId.equals("0") && clientType != -1) {
                    return this;
                }
            }
            throw new IllegalArgumentException("appID and clientType must be set.");
        }

        public T setBDDeviceID(String bdDeviceId) {
            this.bdDeviceId = bdDeviceId;
            return (T) this;
        }

        public T setChannel(String channel) {
            this.channel = channel;
            return (T) this;
        }

        public T setClientType(int clientType) {
            this.clientType = clientType;
            return (T) this;
        }

        /**
         * A null argument is replaced by a fresh empty map, so toJsonString can iterate without a
         * null check. A non-null map is stored as given, so later changes by the caller show up in
         * the output.
         */
        public T setCustomInfo(Map<String, String> customInfo) {
            if (customInfo == null) {
                customInfo = new HashMap();
            }
            this.customInfo = customInfo;
            return (T) this;
        }

        public T setDeviceID(String deviceId) {
            this.deviceId = deviceId;
            return (T) this;
        }

        public T setInstallID(String installId) {
            this.installId = installId;
            return (T) this;
        }

        public T setOVRegionType(int ovRegionType) {
            this.ovRegionType = ovRegionType;
            return (T) this;
        }

        public T setSecssionID(String sessionId) {
            this.sessionId = sessionId;
            return (T) this;
        }
    }

    public interface Buildable {
    }

    protected BaseInfo() {
    }

    /**
     * Positions carry the meaning: index 0 is appId through index 10, ovRegionType, then index 11
     * holds custom info and index 12 advance info. Null strings become "" and all strings are
     * trimmed. For example, clientType 1 is written as "1".
     */
    String toJsonString() {
        JSONArray root = new JSONArray();
        root.put(trimOrEmpty(appId));
        root.put(trimOrEmpty(appVersion));
        root.put(trimOrEmpty(appName));
        root.put(trimOrEmpty(appKey));
        root.put(trimOrEmpty(channel));
        root.put(trimOrEmpty(deviceId));
        root.put(trimOrEmpty(bdDeviceId));
        root.put(trimOrEmpty(installId));
        root.put(trimOrEmpty(sessionId));
        root.put(String.valueOf(clientType));
        root.put(String.valueOf(ovRegionType));

        JSONArray infos = new JSONArray();
        // Each map is flattened into alternating key and value strings, and entries with a null or
        // empty key are skipped. For example, {"a":" x ", "":"y"} gives ["a","x"]. Entry order
        // follows HashMap iteration, which is unspecified.
        for (Map.Entry<String, String> entry : customInfo.entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey())) {
                infos.put(trimOrEmpty(entry.getKey()));
                infos.put(trimOrEmpty(entry.getValue()));
            }
        }
        root.put(infos);

        JSONArray callerInfo = new JSONArray();
        for (Map.Entry<String, String> entry : advanceInfo.entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey())) {
                callerInfo.put(trimOrEmpty(entry.getKey()));
                callerInfo.put(trimOrEmpty(entry.getValue()));
            }
        }
        root.put(callerInfo);
        return root.toString();
    }

    String trimOrEmpty(String data) {
        return data == null ? "" : data.trim();
    }
}
