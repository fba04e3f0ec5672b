/*
 * Copies the resultStatus and result entries out of a payment result map. Other keys are ignored,
 * and a null map or an absent key leaves the field null, so callers must check both getters.
 */
package com.brasaren.gameapp.util;

import java.util.Map;

/**
 * The result map an Alipay payment returns: resultStatus ("9000" is paid) and result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if ("resultStatus".equals(key)) {
                resultStatus = rawResult.get(key);
            } else if ("result".equals(key)) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
