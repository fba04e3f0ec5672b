/*
 * Shows the result of exchanging goods for score. On success it points to the exchange record, and
 * its button opens MineExchangeRecordActivity. On failure it shows the message, the current and
 * required scores and a ptb line, and its button opens MainActivity. The two newInstance overloads
 * differ only in whether is_from is set. That choice decides which figure appears as the required
 * amount and which label the ptb line gets. onCreate reads the arguments, onCreateView binds the
 * views and calls initView, and onStart centres the window at full width with a transparent
 * background.
 */
package com.brasaren.gameapp.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.ui.MainActivity;
import com.brasaren.gameapp.ui.mine.MineExchangeRecordActivity;
import com.brasaren.gameapp.ui.task.pay.ChargeActivityForWap;
import com.brasaren.gameapp.util.CustomClick;

import java.math.BigDecimal;

public class GoodsExchangeDialogFragment extends DialogFragment {

    private boolean state = false;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private double myScore = 0D;
    /**
     * The four-argument newInstance never stores this, so for those dialogs it reads back as 0.0.
     */
    private double needScore = 0D;
    private double ptb;
    private String msg;
    /**
     * Read from the bundle, so each instance keeps the value its newInstance call set.
     */
    private String isFrom;

    /**
     * Leaves isFrom unset, so the description shows needScore and the ptb line uses the first label.
     */
    public static GoodsExchangeDialogFragment newInstance(boolean state, double myScore,double needScore, double ptb, String msg) {
        Bundle args = new Bundle();
        args.putBoolean("state", state);
        args.putDouble("my_score", myScore);
        args.putDouble("need_score", needScore);
        args.putDouble("ptb", ptb);
        args.putString("msg", msg);
        GoodsExchangeDialogFragment fragment = new GoodsExchangeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Marks the dialog as opened from a goods exchange, which shows ptb instead of the needed score
    public static GoodsExchangeDialogFragment newInstance(boolean state, double myScore, double ptb, String msg) {
        Bundle args = new Bundle();
        // Any non-empty value here switches initView to the ptb figure and label; the text itself
        // is only tested for emptiness.
        args.putString("is_from", "兑换商品");
        args.putBoolean("state", state);
        args.putDouble("my_score", myScore);
        args.putDouble("ptb", ptb);
        args.putString("msg", msg);
        GoodsExchangeDialogFragment fragment = new GoodsExchangeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            state = getArguments().getBoolean("state", false);
            myScore = getArguments().getDouble("my_score");
            // Bundle.getDouble returns 0.0 for an absent key, which is the case for the
            // four-argument overload.
            needScore = getArguments().getDouble("need_score");
            ptb = getArguments().getDouble("ptb");
            msg = getArguments().getString("msg");
            // Null for the five-argument overload; TextUtils.isEmpty in initView treats null as
            // empty.
            isFrom = getArguments().getString("is_from");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_fragment_goods_exchange, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_ptb)
    TextView tvPtb;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;

    private void initView() {
        Log.w("initView", myScore + "");
        String title = state ? "恭喜您，兑换成功！" : msg;
        // Example on failure with myScore 12.5 and needScore 30, is_from unset: the text reads
        // "现有游戏收益：12.5" then "所需游戏收益：30.0". With is_from set and ptb 8, the second line shows 8.0
        // instead.
        String desc = state ? "可去【个人中心】页面里的\n【兑换记录】查看" : String.format("现有游戏收益：%s\n所需游戏收益：%s", new BigDecimal(String.valueOf(myScore)).toString(), TextUtils.isEmpty(isFrom) ? String.valueOf(needScore) : String.valueOf(ptb));
        String confirm = state ? "查看记录" : "赚取收益";
        if (state) {
            tvPtb.setVisibility(View.GONE);
            // The recharge button is hidden in both outcomes.
            btnRecharge.setVisibility(View.GONE);
        } else {
            tvPtb.setVisibility(View.VISIBLE);
            btnRecharge.setVisibility(View.GONE);
            // Same is_from test as the description, so the required figure and this label always
            // switch together.
            if (TextUtils.isEmpty(isFrom)){
                tvPtb.setText("所需钛币：" + ptb);
            }else {
                tvPtb.setText("所需钛豆：" + ptb);
            }
        }
        ivState.setImageResource(R.drawable.dialog_icon);
        tvTitle.setText(title);
        tvDesc.setText(desc);
        btnConfirm.setText(confirm);
    }

    @OnClick({R.id.btn_confirm, R.id.ib_close, R.id.btn_recharge})
    public void actionClick(View view) {
        // The whole handler is skipped when CustomClick.onClick() returns false.
        if (!CustomClick.onClick()) return;
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Success opens the exchange record page and failure opens MainActivity with 0.
                // Either way the dialog is dismissed afterwards.
                if (state) {
                    MineExchangeRecordActivity.start(getContext());
                } else {
                    MainActivity.start(getContext(), 0);
                }
                this.dismiss();
                break;
            case R.id.ib_close:
                this.dismiss();
                break;
            case R.id.btn_recharge:
                // Opens the recharge page at the URL built by AppApi.getUrl. This path leaves the
                // dialog open.
                ChargeActivityForWap.start(getContext(), AppApi.getUrl("user/ptb/add"), "钛币充值", null);
                break;
        }
    }
}
