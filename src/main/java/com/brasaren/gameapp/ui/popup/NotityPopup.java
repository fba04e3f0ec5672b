/*
 * Shows a centered notice dialog for one NotityModel.DataBean. onCreate renders the bean's content
 * as HTML and shows its creation time. It then uses the bean's integer type to pick which buttons
 * and whether the reward row appear, and what the confirm button does. Type 1 only dismisses, type
 * 2 offers no action, type 3 opens the bean's URL and type 4 shows money and gold amounts with a
 * close icon.
 */
package com.brasaren.gameapp.ui.popup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.model.NotityModel;

public class NotityPopup extends CenterPopupView {

    /**
     * Set only by the two-argument constructor and used in the type 3 click to start the URL
     * activity.
     */
    private Context mContext;
    private NotityModel.DataBean data;

    /**
     * Sets neither mContext nor data, and onCreate reads data unconditionally, so the bean must be
     * supplied before the popup is shown.
     */
    public NotityPopup(@NonNull Context context) {
        super(context);
    }

    public NotityPopup(@NonNull Context context, NotityModel.DataBean data) {
        super(context);
        this.mContext = context;
        this.data = data;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView btnClose = findViewById(R.id.btnClose);
        TextView btnSure = findViewById(R.id.btnSure);
        LinearLayout jingliLayout = findViewById(R.id.jingliLayout);
        TextView messEdit = findViewById(R.id.messEdit);
        TextView timeEdit = findViewById(R.id.timeEdit);
        TextView moneyEdit = findViewById(R.id.moneyEdit);
        TextView goldEdit = findViewById(R.id.goldEdit);
        // Lets long content scroll inside the TextView instead of stretching the dialog.
        messEdit.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Content is parsed as HTML, so markup in it renders as formatting rather than as literal
        // tags.
        messEdit.setText(Html.fromHtml(data.getContent()));
        timeEdit.setText(data.getCreateTime());

        // A type outside 1 to 4 matches no branch and leaves every view as the layout declares it.
        if(data.getType() == 1){
            btnClose.setVisibility(View.GONE);
            btnSure.setVisibility(View.VISIBLE);
            jingliLayout.setVisibility(View.GONE);
            btnSure.setText("知道了");
            btnSure.setOnClickListener(v-> dismiss());
        }else if(data.getType() == 2){
            btnClose.setVisibility(View.GONE);
            // INVISIBLE, not GONE, so the button still takes up its space and the dialog keeps the
            // same height.
            btnSure.setVisibility(View.INVISIBLE);
            jingliLayout.setVisibility(View.GONE);
        }else if(data.getType() == 3){
            btnClose.setVisibility(View.GONE);
            btnSure.setVisibility(View.VISIBLE);
            btnSure.setText("前往查看");
            // The URL is parsed only on click and opened through an ACTION_VIEW intent using
            // mContext; the popup dismisses after starting it.
            btnSure.setOnClickListener(v->{
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(data.getUrl());
                intent.setData(uri);
                mContext.startActivity(intent);
                dismiss();
            });
            jingliLayout.setVisibility(View.GONE);
        }else if(data.getType() == 4){
            btnClose.setVisibility(View.VISIBLE);
            btnClose.setOnClickListener(v-> dismiss());
            btnSure.setVisibility(View.VISIBLE);
            btnSure.setText("领取奖励");
            btnSure.setOnClickListener(v->{
            });
            // Both reward values are shown prefixed with "X ", for example "X 5".
            moneyEdit.setText("X " + data.getWithdrawal_sdk());
            goldEdit.setText("X " + data.getGold());
            jingliLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_notity_popup;
    }
}
