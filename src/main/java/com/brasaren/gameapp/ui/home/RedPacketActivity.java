/*
 * Shows a voucher red-packet screen whose bottom panel depends on login state. onCreate looks up
 * the views and routes the back arrow and the three claim labels to a single click handler.
 * onResume picks which panel is visible each time the screen returns to the foreground, so coming
 * back from the login screen swaps the login panel for the claim panel. The claim actions open the
 * coupon list and close this screen.
 */
package com.brasaren.gameapp.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.liang530.system.StatusBarUtil;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.ui.mine.login.LoginActivityV1;
import com.brasaren.gameapp.ui.task.CouponListActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.StatusUtils;

public class RedPacketActivity extends ImmerseActivity implements View.OnClickListener{
    ImageView iv_red_back;
    RelativeLayout rl_red_login,rl_red_get,rl_red_more;
    TextView tv_red_login_lq,tv_red_get_lq,tv_red_more_lq;
    private Unbinder unbinder;
    Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet);
        ButterKnife.bind(this);
        unbinder = ButterKnife.bind(this);
        // Html.fromHtml renders the font tag, so only the amount in the title is drawn in the
        // highlight color.
        TextView tv_red_login_title = findViewById(R.id.tv_red_login_title);
        tv_red_login_title.setTextSize(20f);
        tv_red_login_title.setText(Html.fromHtml("恭喜！收到<font color='#f3524c'>3699</font>元抵用券"));
        iv_red_back = findViewById(R.id.iv_red_back);
        rl_red_login=findViewById(R.id.rl_red_login);
        rl_red_get=findViewById(R.id.rl_red_get);
        rl_red_more=findViewById(R.id.rl_red_more);
        tv_red_login_lq=findViewById(R.id.tv_red_login_lq);
        tv_red_get_lq=findViewById(R.id.tv_red_get_lq);
        tv_red_more_lq=findViewById(R.id.tv_red_more_lq);
        // The three RelativeLayout panels get no listener; clicks are taken only on the labels
        // inside them and on the back arrow.
        iv_red_back.setOnClickListener(this);
        tv_red_login_lq.setOnClickListener(this);
        tv_red_get_lq.setOnClickListener(this);
        tv_red_more_lq.setOnClickListener(this);
    }


    /**
     * Takes no extras, since the content depends only on login state.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RedPacketActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.red_f3524c),0);
        StatusUtils.setStatusBarMode(this, true, R.color.black1);
    }

    @Override
    public void onClick(View v) {
        // When CustomClick.onClick() returns false, the click is dropped before any branch runs.
        if (!CustomClick.onClick())return;
        switch (v.getId()) {
            case R.id.iv_red_back:
                finish();
                break;
            case R.id.tv_red_login_lq:
                // This activity stays on the stack, so after login the user returns here and
                // onResume re-evaluates the panels.
                intent=new Intent(RedPacketActivity.this, LoginActivityV1.class);
                startActivity(intent);
                break;
            // Both claim labels fall through to the same action. They open the coupon list with
            // "position" 3 and then finish, so Back from the list does not return here.
            case R.id.tv_red_get_lq:
            case R.id.tv_red_more_lq:
                intent=new Intent(RedPacketActivity.this, CouponListActivity.class);
                intent.putExtra("position", 3);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //登录状态判断
        if (AppLoginControl.isLogin()){
            rl_red_login.setVisibility(View.GONE);
            rl_red_get.setVisibility(View.VISIBLE);
            rl_red_more.setVisibility(View.GONE);
        }else {
            rl_red_login.setVisibility(View.VISIBLE);
            rl_red_get.setVisibility(View.GONE);
            rl_red_more.setVisibility(View.GONE);
        }
    }
}
