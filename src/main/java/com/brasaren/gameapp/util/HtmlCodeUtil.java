/*
 * Rewrites each image source in a goods item's HTML to a file URL under the external storage
 * directory's 3699Game/webFile folder. It then caches the rewritten document in ACache, keyed by
 * goods id, with a save time of 360000. Null or empty content is neither parsed nor cached, and
 * img tags with an empty src are left unchanged.
 */
package com.brasaren.gameapp.util;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.brasaren.cache.ACache;
import com.brasaren.gameapp.model.ScoreShopModel;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlCodeUtil {

    public static void setContentHtml(Activity context, ScoreShopModel scoreShopBean) {
        if (TextUtils.isEmpty(scoreShopBean.getGoodsContent()))
            return;
        Document document = Jsoup.parse(scoreShopBean.getGoodsContent());
        Elements img = document.getElementsByTag("img");
        for (Element element : img) {
            // 图片地址替换为本地文件
            String src = element.attr("src");
            if (TextUtils.isEmpty(src))
                continue;
            // Keeps the leading slash: ".../img/a.png" gives "/a.png". A src with no "/" gets
            // one prepended.
            int slash = src.lastIndexOf(("/"));
            String imgName = slash >= 0 ? src.substring(slash) : "/" + src;
            String replaceSrc = "file://" + Environment.getExternalStorageDirectory().getPath() + "/3699Game/webFile" + imgName;
            element.attr("src", replaceSrc);
        }
        Log.d("setContentHtml", document.toString());
        // Each call overwrites any cached entry for the same goods id.
        ACache.get(context).put(String.valueOf(scoreShopBean.getGoodsId()), document.toString(), 360000);
    }
}
