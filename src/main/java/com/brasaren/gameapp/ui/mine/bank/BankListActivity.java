/*
 * Shows the member's bank cards. Depending on the RESCISSION extra, it either returns the tapped
 * card to the caller or offers to unbind it. The list is fetched again on every onResume, so it
 * refreshes after returning from BankAddCardActivity and after a successful unbind, which calls
 * onResume directly. The tapped row is marked selected, and mPosition remembers the previously
 * selected row across taps.
 */
package com.brasaren.gameapp.ui.mine.bank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.game.sdk.http.HttpCallbackUtil;
import com.game.sdk.http.HttpParam;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.BankListAdapter;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.model.BankModel;
import com.brasaren.gameapp.model.BaseModel;
import com.brasaren.gameapp.ui.RxVolleyCache;
import com.brasaren.gameapp.util.AppLoginControl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.Subscriber;

public class BankListActivity extends ImmerseActivity {
    /**
     * Result extra key under which the tapped card is returned in select mode.
     */
    public static final String GET_BANK_INFO = "get_bank_info";
    /**
     * Boolean launch extra: true means unbind mode; false or absent means select mode.
     */
    public static final String RESCISSION = "rescission";
    @BindView(R.id.tv_titleName)
    TextView tvTitle;
    @BindView(R.id.iv_titleLeft)
    ImageView ivLeft;
    @BindView(R.id.iv_title_down)
    ImageView ivRight;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    private Unbinder unbinder;
    private boolean rescission;
    private List<BankModel.DataBean> bankList;
    private BankListAdapter bankAdapter;
    /**
     * Index of the selected row. It starts at 0, so the first tap clears row 0's selection even if
     * that row was never selected.
     */
    private int mPosition = 0;
    private Subscriber subscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        unbinder = ButterKnife.bind(this);
        rescission = getIntent().getBooleanExtra(RESCISSION, false);
        // The adapter gets the same mode flag, so its rows can render differently in the two
        // modes.
        tvTitle.setText(rescission ? "我的银行卡" : "选择银行卡");
        ivRight.setImageResource(R.mipmap.ic_add_white);
        ivRight.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(this::onClick);
        ivRight.setOnClickListener(this::onClick);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        bankAdapter = new BankListAdapter(rescission);
        mRecycleView.setAdapter(bankAdapter);
        bankAdapter.setOnItemClickListener(this::onItemClick);
        // The empty layout shows while the list has no data, including before the first response
        // arrives.
        bankAdapter.setEmptyView(R.layout.view_empty_card, (ViewGroup) mRecycleView.getParent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * 列表展示银行卡信息
     */
    public void initData() {
        // memId goes in the query string, while the parameter map stays empty.
        String memId = AppLoginControl.getMemId();
        Map<String, Object> memIds = new HashMap<>();
        HttpParam httpParam = new HttpParam(memIds);
        HttpCallbackUtil<BankModel> callbackUtil = new HttpCallbackUtil<BankModel>(this, BankModel.class) {
            @Override
            public void onDataSuccess(BankModel data) {
                // A null data list leaves the current list on screen unchanged.
                if (data.getData() != null){
                    bankList = data.getData();
                    bankAdapter.setNewData(bankList);
                }
            }
        };
        RxVolleyCache.jsonGetNoCache("https://game.example/369GPM/bankcard/query" + "?memId=" + memId, httpParam.getHttpParams(), callbackUtil);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_titleLeft:
                onBackPressed();
                break;
            case R.id.iv_title_down:
                BankAddCardActivity.start(this);
                break;
        }
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // previous may be null if mPosition no longer has an item, for example after a reload with
        // fewer cards, hence the check.
        final BankModel.DataBean previous = bankAdapter.getItem(mPosition);
        if (previous != null) {
            previous.setSelected(false);
        }
        mPosition = position;
        final BankModel.DataBean item = bankAdapter.getItem(mPosition);
        item.setSelected(true);
        bankAdapter.notifyDataSetChanged();
        // In unbind mode the dialog decides what happens. In select mode the tapped card is put
        // into the launch intent and returned with RESULT_OK.
        if (rescission) {// 解绑
            showConfirm(position);
        } else {
            Intent intent = getIntent();
            intent.putExtra(GET_BANK_INFO, item);
            setResult(RESULT_OK, intent);
            onBackPressed();
        }
    }

    private void showConfirm(int position) {
        final BankModel.DataBean item = bankAdapter.getItem(position);
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定解绑银行卡?")
                .setNegativeButton("放弃", (dialog, which) -> {
                    dialog.dismiss();
                    onBackPressed();
                })
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    // item was read when the dialog was built, so the id stays the tapped card's
                    // even if the list reloads in the meantime.
                    doRescissionCard(item.getBankCardId());
                })
                .setCancelable(false)
                .show();
    }

    private void doRescissionCard(int bankCardId) {
        // A TreeMap iterates its keys in sorted order, so cardId comes before memId.
        Map<String, Object> params = new TreeMap<>();
        params.put("memId", AppLoginControl.getMemId());
        params.put("cardId", bankCardId);
        HttpParam httpParam = new HttpParam(params);
        HttpCallbackUtil<BaseModel> callbackUtil = new HttpCallbackUtil<BaseModel>(this, BaseModel.class) {
            @Override
            public void onDataSuccess(BaseModel data) {
                // Reloads the list through onResume, which runs the same initData call as a normal
                // return to this screen.
                BankListActivity.this.onResume();
            }
        };
        RxVolley.jsonPost("https://game.example/369GPM/bankcard/unbind", httpParam.getHttpParams(), callbackUtil);
    }
}
