/*
 * Launches QQ's chat scheme for the given number from any context, and shows a toast naming the
 * number when no app can handle that scheme.
 */
package com.brasaren.gameapp.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.game.sdk.log.T;

/**
 * Opens a chat with the customer-service QQ number in the QQ app.
 */
public class ServiceQqAdapter {

    public static void openQq(Context context, String qq) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
        // NEW_TASK lets a non-activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            T.s(context, "请先安装QQ，客服QQ：" + qq);
        }
    }
}
