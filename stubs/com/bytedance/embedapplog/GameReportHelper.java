// Stand-in for the bytedance app-log analytics SDK (not served by any registry): game events are reported nowhere.
package com.bytedance.embedapplog;

public class GameReportHelper {

    public static void onEventRegister(String method, boolean isSuccess) {
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                       String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
    }
}
