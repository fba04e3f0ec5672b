/*
 * Turns the map returned by an Alipay authorisation into named fields. The top-level keys fill
 * resultStatus, result and memo, and the result string is then split into pairs to pick out
 * result_code and auth_code. Other keys are ignored, and any field that is not found stays null.
 */
package com.brasaren.gameapp.ui.withdraw;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of an Alipay authorisation (AuthTask.authV2): resultStatus ("9000" is done),
 * memo, and result, a "key=value&key=value" string that carries result_code ("200" is granted)
 * and auth_code. With removeBrackets set, a value wrapped in quotes or braces is unwrapped.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null. BindWeChatOrAlipayActivity compares the status to
        // "9000", so it reads this as a failure.
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String value : result.split("&")) {
            int index = value.indexOf('=');
            // Skips pieces without '=' and pieces whose name is empty, such as "=x". The split is
            // at the first '=', so "auth_code=a=b" yields "a=b".
            if (index <= 0) {
                continue;
            }
            String name = value.substring(0, index);
            String content = value.substring(index + 1);
            if (removeBrackets) {
                content = removeBrackets(content);
            }
            if ("result_code".equals(name)) {
                resultCode = content;
            } else if ("auth_code".equals(name)) {
                authCode = content;
            }
        }
    }

    /**
     * Strips at most one opening quote or brace and one closing one, each checked on its own:
     * "\"200\"" gives "200", "{abc}" gives "abc", and "\"x}" gives "x".
     */
    private String removeBrackets(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        if (str.startsWith("\"") || str.startsWith("{")) {
            str = str.substring(1);
        }
        if (str.endsWith("\"") || str.endsWith("}")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    @Override
    public String toString() {
        return "authCode={" + authCode + "}; resultStatus={" + resultStatus + "}; memo={" + memo
                + "}; result={" + result + "}";
    }
}
