/*
 * Shows HTML content in a bottom dialog that is 80% of the screen tall, with a share button.
 * setContent must come before showing, since onCreate loads mContent at once. The share button
 * later reads _welfareShared. Sharing goes through UShareUtils to the WEIXIN target, using the
 * shared object's URL and text and the launcher icon. The dialog closes once the share ends.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.WelfareShared;
import com.brasaren.gameapp.sharesdk.UShareUtils;

public class WelfareContent extends Dialog {

    private Context mContext;
    private String mContent;
    /**
     * Provides the share URL and text and is read only when share is tapped.
     */
    private WelfareShared _welfareShared;

    public WelfareContent(Context context) {
        super(context, R.style.dialog_corner_bg);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_welfare_content);
        setCanceledOnTouchOutside(false);

        WebView webView = (WebView) findViewById(R.id.webView);
        // Outside taps are disabled, so this icon is one way to close the dialog.
        findViewById(R.id.ivClose).setOnClickListener(view -> dismiss());
        // The share target is fixed to WEIXIN.
        findViewById(R.id.tvShared).setOnClickListener(v -> showShare(SHARE_MEDIA.WEIXIN));

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        params.height = (int) (metrics.heightPixels * 0.8);
        params.width = metrics.widthPixels;
        window.setAttributes(params);

        // The HTML string is loaded in UTF-8 with no base URL.
        webView.loadDataWithBaseURL(null, mContent, "text/html", "UTF-8", null);
    }

    public void setContent(String content, WelfareShared welfareShared) {
        this.mContent = content;
        this._welfareShared = welfareShared;
    }

    private void showShare(SHARE_MEDIA share_media) {
        // The title is a fixed string. The URL and description come from _welfareShared.
        UShareUtils.getInstance().ShareForUrl(mContext, share_media,
                R.mipmap.ic_launcher, _welfareShared.getUrl(), "3699公益", _welfareShared.getSharetext(), new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // A finished, failed or cancelled share all close the dialog; onStart does
                        // nothing.
                        dismiss();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        dismiss();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        dismiss();
                    }
                });
    }
}
