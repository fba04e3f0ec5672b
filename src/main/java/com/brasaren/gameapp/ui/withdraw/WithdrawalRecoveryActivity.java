/*
 * Screen that lists the logged-in member's withdrawal records. onCreate makes the status bar
 * transparent on API 21 and up, sends the withdrawal flow request for the member, then inflates
 * the layout and binds its views. The response callback builds the list adapter from the returned
 * data. The back button closes the screen, and start opens it from any Context.
 */
package com.brasaren.gameapp.ui.withdraw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.WithdrawalRecoveryModel;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;

import java.util.HashMap;
import java.util.Map;

public class WithdrawalRecoveryActivity extends ImmerseActivity {
    @BindView(R.id.recycle_recycle)
    RecyclerView recyclerView;
    WithdrawalRecoveryAdapter withdrawalRecoveryAdapter;
    /**
     * Overridden with an empty body; onCreate sets the status bar flags itself.
     */
    @Override
    protected void setStatusBar() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();

            // Lets the content draw under the status bar while keeping the layout insets stable.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // Only sends the request; the list is filled later, in the response callback.
        initdata();
        setContentView(R.layout.activity_withdrawal_recovery);
        ButterKnife.bind(this);

    }

    public void initdata() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("memId", AppLoginControl.getMemId());
        RxVolley.jsonPost("https://api.example/369GPM/query/withdrawFlow", new HttpParam(params).getHttpParams(), new HttpCallbackUtil<WithdrawalRecoveryModel>(mContext, WithdrawalRecoveryModel.class) {
            @Override
            public void onDataSuccess(WithdrawalRecoveryModel data) {
                // Each successful response sets a layout manager and a new adapter, which replaces
                // any list shown before.
                recyclerView.setLayoutManager(new LinearLayoutManager(WithdrawalRecoveryActivity.this));
                withdrawalRecoveryAdapter = new WithdrawalRecoveryAdapter(data.getData());
                recyclerView.setAdapter(withdrawalRecoveryAdapter);
            }

            @Override
            public void onFailure(String code, String msg) {
                // Failure handling is left to the base callback, and no adapter is set.
                super.onFailure(code, msg);
            }
        });
    }


    @OnClick(R.id.tv_back_btn)
    public void onclick(View v) {
        // When CustomClick.onClick returns false, the tap is ignored.
        if (!CustomClick.onClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_back_btn:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Uses a plain Intent with no extras, because the screen reads the member id from
     * AppLoginControl when it loads.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, WithdrawalRecoveryActivity.class));
    }
}
