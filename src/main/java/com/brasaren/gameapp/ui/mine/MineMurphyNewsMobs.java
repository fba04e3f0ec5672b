/*
 * Starts MineMurphyNewsActivity from a Context, adding FLAG_ACTIVITY_NEW_TASK so a non-activity
 * context can launch it. With a null context nothing is started and a message is handed to e.a.
 */
package com.brasaren.gameapp.ui.mine;

import android.content.Context;
import android.content.Intent;

import com.caishi.murphy.d.e;
import com.caishi.murphy.sdk.MurphyNewsMobs;

public class MineMurphyNewsMobs extends MurphyNewsMobs {


    /**
     * 启动资讯模块
     */
    public static void startMurphyNews(Context context){
        if (context != null){
            context.startActivity(new Intent(context,MineMurphyNewsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }else {
            e.a("startMurphyNews: 请检查context是否为null");
        }
    }

}
