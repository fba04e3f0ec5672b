// Stand-in for the bytedance network base library (not served by any registry): keeps the security-factor callback, which no request here calls.
package com.bytedance.frameworks.baselib.network.http;

import java.util.List;
import java.util.Map;

public class NetworkParams {

    private static AddSecurityFactorProcessCallback addSecurityFactorProcessCallback;

    public static void setAddSecurityFactorProcessCallback(AddSecurityFactorProcessCallback callback) {
        addSecurityFactorProcessCallback = callback;
    }

    public interface AddSecurityFactorProcessCallback {

        Map<String, String> onCallToAddSecurityFactor(String requestUrl, Map<String, List<String>> parameters);
    }
}
