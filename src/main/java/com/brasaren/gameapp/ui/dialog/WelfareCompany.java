/*
 * Shows one company's logo, name, intro and HTML body in a bottom dialog that is 80% of the screen
 * tall. setData must be called before the dialog is shown, because onCreate reads companiesBean
 * right away. The close icon is the only way out, since outside taps are ignored.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.WelfareInfo;
import com.brasaren.gameapp.view.weight.JustifyTextView;

public class WelfareCompany extends Dialog {

    private Context mContext;
    private WelfareInfo.CompaniesBean companiesBean;

    public WelfareCompany(Context context) {
        super(context, R.style.dialog_corner_bg);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_wefare_company);
        // Outside taps do not close the dialog; only ivClose does.
        setCanceledOnTouchOutside(false);

        findViewById(R.id.ivClose).setOnClickListener(view -> dismiss());

        ImageView ivContent = (ImageView) findViewById(R.id.ivContent);
        TextView tvName = (TextView) findViewById(R.id.tvName);
        JustifyTextView tvContent = (JustifyTextView) findViewById(R.id.tvContent);
        WebView webView = (WebView) findViewById(R.id.webView);

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // The sheet is 80% of the screen tall and spans the full width.
        params.height = (int) (metrics.heightPixels * 0.8);
        params.width = metrics.widthPixels;
        window.setAttributes(params);

        // Glide loads the logo URL into the image view.
        Glide.with(mContext).load(companiesBean.getLogo()).into(ivContent);
        tvName.setText(companiesBean.getName());
        tvContent.setText(companiesBean.getIntro());

        String pattern = companiesBean.getContent();

        // The content field is loaded as inline HTML in UTF-8, with no base URL.
        webView.loadDataWithBaseURL(null, pattern, "text/html", "UTF-8", null);
    }

    public void setData(WelfareInfo.CompaniesBean companiesBean) {
        this.companiesBean = companiesBean;
    }
}
