/*
 * Shows a title and an HTML body passed in the launching Intent, rendering the body in a WebView.
 * onCreate binds the views through ButterKnife, makes the back arrow act as the back button, reads
 * the two extras named by the public keys, and loads the HTML with no base URL. onDestroy detaches
 * the container's children, destroys the WebView and then unbinds, which nulls the bound fields.
 */
package com.brasaren.gameapp.ui.welfare;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;

public class WelfareWebActivity extends ImmerseActivity {

      /**
       * Callers put the title and the HTML string under these two keys; a missing extra reads as
       * null.
       */
      public static final String WEB_TITLE = "wb_title";
      public static final String WEB_CONTENT = "wb_content";
      @BindView(R.id.iv_titleLeft)
      ImageView ivLeft;
      @BindView(R.id.tv_titleName)
      TextView tvTitle;
      @BindView(R.id.mWebView)
      WebView mWebView;
      @BindView(R.id.flContent)
      FrameLayout flContent;

      private Unbinder unbinder;

      @Override
      protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_welfare_content);
                unbinder = ButterKnife.bind(this);
                ivLeft.setOnClickListener(v -> onBackPressed());

                Intent intent = getIntent();
                String title = intent.getStringExtra(WEB_TITLE);
                String content = intent.getStringExtra(WEB_CONTENT);
                tvTitle.setText(title);

                // SINGLE_COLUMN lays the content out in one column the width of the view.
                mWebView.getSettings()
                                        .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                // The body is loaded as UTF-8 HTML with a null base URL, so relative links have no
                // base to resolve against.
                mWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
              }

      @Override
      protected void onDestroy() {
                super.onDestroy();
                // The WebView is removed from its container before it is destroyed, and unbind
                // comes last because it nulls flContent and mWebView, which the two calls before
                // it still use.
                flContent.removeAllViews();
                mWebView.destroy();
                unbinder.unbind();
              }


    }
