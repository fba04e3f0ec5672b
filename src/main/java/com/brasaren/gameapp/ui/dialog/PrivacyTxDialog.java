/*
 * Shows a centered, non-cancelable rules dialog whose body text is loaded from the server. The
 * constructor's type picks a title and a rule category code. onCreate sets both, then requests the
 * rules with that code, and the success callback writes the returned value into the body. The
 * single button only dismisses.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.game.sdk.http.HttpCallbackUtil;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.RuleBean;

public class PrivacyTxDialog extends Dialog {
    private Context mContext;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_yes)
    TextView tv_yes;
    @BindView(R.id.content_text)
    TextView tv_content_text;
    private int type;
    /**
     * Category code sent to the server; it stays 0 when type is not 1, 2 or 3.
     */
    private int mType;

    public PrivacyTxDialog(Context context, int type) {
        super(context, R.style.dialog_corner_bg);
        this.mContext = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacys);
        ButterKnife.bind(this);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        Resources resources = mContext.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        lp.height = (int) (dm.heightPixels * 0.7);// 高度设置为屏幕的0.7
        lp.width = (int) (dm.widthPixels * 0.8);//宽度

        dialogWindow.setAttributes(lp);
        setCancelable(false);
        // Type 1 maps to code 6, type 2 to code 5 and type 3 to code 4. Any other value keeps the
        // layout's title.
        if (type == 1) {
            mType = 6;
            tv_content_text.setText("游戏提现说明");
        } else if (type == 2) {
            mType = 5;
            tv_content_text.setText("金币提现说明");
        } else if (type == 3) {
            mType = 4;
            tv_content_text.setText("每日任务提现说明");
        }
        // Must run after the mapping above, because the request reads mType when it builds the
        // URL.
        getRule();


        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void getRule() {
        HttpCallbackUtil httpCallbackUtil = new HttpCallbackUtil<RuleBean>(getContext(), RuleBean.class) {
            @Override
            public void onDataSuccess(RuleBean ruleBean) {
                Log.e("提现规则", new Gson().toJson(ruleBean));
                // The body shows the data value of the response; until that arrives, the layout's
                // default text stays.
                tv_content.setText(ruleBean.getData().getValue());
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                // Failures are left to the base callback, and the body keeps its existing text.
                super.onFailure(errorNo, strMsg);
            }
        };
        // For type 2 the query ends in ?type=5.
        RxVolley.get(AppApi.getUrl("/rul/getrul") + "?type=" + mType, httpCallbackUtil);
    }
}
