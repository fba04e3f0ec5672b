/*
 * Shows a centered, non-cancelable privacy-consent dialog with agree and cancel buttons, whose
 * body text gets two tappable, colored links that each open an in-app web page. Callers create it
 * with the default text or with custom text and a title, register a BtnListener through
 * setBtnClick, and then show it. onCreate inflates the layout, binds the views, sizes the window,
 * adds the link spans and wires the buttons. Both buttons report to the listener before
 * dismissing, so the listener is how the caller learns which choice was made.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.CurrencyModel;
import com.brasaren.gameapp.ui.gamepay.WebViewActivity;

public class PrivacyDialog extends Dialog {
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_yes)
    TextView tv_yes;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.content_text)
    TextView tv_content_text;
    /**
     * Default body text; the three-argument constructor replaces it entirely. onCreate finds the
     * link ranges by searching this text for fixed marker substrings, so any replacement has to
     * keep those markers.
     */
    private String str = "1.在使用本APP时，我们会收集、使用位置、电话、摄像头、存储权限。\n" +
            "2.位置权限，用于向您进行个性化推荐、展示或推送您可能感兴趣的特定信息，或者推送更适合您的特定功能或服务;\n" +
            "    电话权限，当您在商城进行商品兑换服务时和参加我们举办的有关营销活动时，根据活动需要您提供此权限；\n" +
            "    摄像头权限，当您设置、更换用户头像时需要使用“拍照”功能时，我们会请求您授权拍摄照片和录制视频权限；\n" +
            "    存储权限，当您使用“3699游戏”时，为了减少您的流量消耗，缓存图片资源时会请求您授权存储权限。\n" +
            "3.请您了解，我们收集、使用的上述信息进行了去标识化处理，数据分析仅对应特定的、无法直接关联用户身份的编码，无法也绝不会与您的真实身份相关联。\n" +
            "4.您可以查看完整版《用户协议》和《隐私政策》以便了解我们收集、使用、共享、存储信息的情况，以及对信息的保护措施。\n" +
            "如果您同意请点击下面的按钮以接受我们的服务。";
    private BtnListener couponBuyListener;
    private Context mContext;
    private CurrencyModel currency;
    String content_text;

    public PrivacyDialog(Context context) {
        super(context, R.style.dialog_corner_bg);
        this.mContext = context;
    }

    /**
     * Custom text must contain 《用户协议》, 和《, 《隐私政策》 and 以便了解我们收集、. If one is absent, indexOf gives
     * -1 and setSpan throws. A null content_text leaves the layout's own title in place.
     */
    public PrivacyDialog(Context context, String str, String content_text) {
        super(context, R.style.dialog_corner_bg);
        this.mContext = context;
        this.str = str;
        this.content_text = content_text;
    }


    /**
     * Both button handlers call this listener directly, so it has to be set before the dialog is
     * shown.
     */
    public void setBtnClick(BtnListener listener) {
        this.couponBuyListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        ButterKnife.bind(this);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        Resources resources = mContext.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // The window is sized from the screen. On a 1080x1920 display this gives 1344 px high and
        // 864 px wide.
        lp.height = (int) (dm.heightPixels * 0.7);// 高度设置为屏幕的0.7
        lp.width = (int) (dm.widthPixels * 0.8);//宽度

        dialogWindow.setAttributes(lp);
        // Back presses and outside taps do not close it, so the two buttons are the only exits.
        setCancelable(false);


        SpannableString spannableString = new SpannableString(str);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }

            @Override
            public void onClick(View widget) {

                WebViewActivity.start(mContext, "用户注册协议", "http://www.portal.example/public/3699agreement.html");
            }
        };
        // The span starts at the opening bracket of 《用户协议》 and ends just before 和《. In the default
        // text that covers exactly the six characters of the title.
        spannableString.setSpan(clickableSpan, str.indexOf("《用户协议》"), str.indexOf("和《"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }

            @Override
            public void onClick(View widget) {
                WebViewActivity.start(mContext, "用户隐私协议", "http://www.portal.example/public/3699privacy.html");
            }
        };
        // The range runs from 《隐私政策》 up to the first 以便了解我们收集、, which in the default text directly
        // follows it.
        spannableString.setSpan(clickableSpan1, str.indexOf("《隐私政策》"), str.indexOf("以便了解我们收集、"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it their
        // onClick would never run.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        // Uses the same ranges as the clickable spans and sets the link color explicitly on top of
        // the default link styling.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00c5ff")), str.indexOf("《用户协议》"), str.indexOf("和《"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00c5ff")), str.indexOf("《隐私政策》"), str.indexOf("以便了解我们收集、"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_content.setText(spannableString);
        if (content_text != null) {
            tv_content_text.setText(content_text);
        }


        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For both buttons the listener is told first and the dialog is dismissed
                // afterwards.
                couponBuyListener.btnClick();
                dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponBuyListener.btnCancelClick();
                dismiss();
            }
        });
    }

    public void setData(CurrencyModel currency) {
        this.currency = currency;
    }

    public interface BtnListener {
        void btnClick();

        void btnCancelClick();
    }

}
