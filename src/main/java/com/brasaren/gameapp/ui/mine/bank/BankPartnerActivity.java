/*
 * Shows a scrolling list of bank names, each paired with an icon. onCreate binds the views with
 * ButterKnife and makes the title-left image go back. It fills resMap with a drawable for each
 * name, then builds BankPartnerAdapter from that map and gives it the banks array as its rows.
 * onDestroy releases the bindings.
 */
package com.brasaren.gameapp.ui.mine.bank;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.BankPartnerAdapter;
import com.brasaren.gameapp.base.ImmerseActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class BankPartnerActivity extends ImmerseActivity {

    private Unbinder unbinder;
    private BankPartnerAdapter partnerAdapter;

    /**
     * Filled in onCreate before the adapter is built, so the adapter receives it complete. Its
     * keys are the same strings as in banks.
     */
    private Map<String, Integer> resMap = new HashMap<>();
    /**
     * Order here is the row order on screen, because the array becomes the adapter's data
     * unchanged.
     */
    private String[] banks = new String[]{
            "工商银行", "农业银行", "中国银行",
            "建设银行", "交通银行", "招商银行",
            "中信银行", "光大银行", "华夏银行",
            "民生银行", "兴业银行", "广发银行",
            "平安银行", "浦发银行", "邮政银行",
            "北京银行", "上海银行"
    };


    @BindView(R.id.iv_titleLeft)
    ImageView imageView;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner);
        // Must run before the listener and layout-manager lines below, since imageView and
        // mRecyclerView stay null until binding fills them.
        unbinder = ButterKnife.bind(this);

        // The title's left image acts like the system back key and usually closes this screen.
        imageView.setOnClickListener(view -> {
            BankPartnerActivity.this.onBackPressed();
        });

        resMap.put("工商银行", R.drawable.ic_gongshang);
        resMap.put("农业银行", R.drawable.ic_nongye);
        resMap.put("中国银行", R.drawable.ic_zhongguo);
        resMap.put("建设银行", R.drawable.ic_jianshe);
        resMap.put("交通银行", R.drawable.ic_jiaotong);
        resMap.put("招商银行", R.drawable.ic_zhaoshang);
        resMap.put("中信银行", R.drawable.ic_zhongxin);
        resMap.put("光大银行", R.drawable.ic_guangda);
        resMap.put("华夏银行", R.drawable.ic_huaxia);
        resMap.put("民生银行", R.drawable.ic_minsheng);
        resMap.put("兴业银行", R.drawable.ic_xingye);
        resMap.put("广发银行", R.drawable.ic_guangfa);
        resMap.put("平安银行", R.drawable.ic_pingan);
        resMap.put("浦发银行", R.drawable.ic_pufa);
        resMap.put("邮政银行", R.drawable.ic_youzheng);
        resMap.put("北京银行", R.drawable.ic_beijing);
        resMap.put("上海银行", R.drawable.ic_shanghai);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        partnerAdapter = new BankPartnerAdapter(resMap);
        mRecyclerView.setAdapter(partnerAdapter);
        // Arrays.asList gives a fixed-size list backed by banks, so it holds the names in the same
        // order.
        partnerAdapter.setNewData(Arrays.asList(banks));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the fields ButterKnife set in onCreate. The Unbinder allows this only once.
        unbinder.unbind();
    }
}
