/*
 * Shows one card's detail screen: its name as the title and heading, a QR code drawn from a code
 * string, and a list built from its intro text. All three values come from intent extras, which
 * start() supplies together. The back arrow is bound through ButterKnife's @OnClick and simply
 * finishes the activity.
 */
package com.brasaren.gameapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.game.sdk.util.QRCodeUtil;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.CardDetailAdapter;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.view.SpacesItemDecoration;

public class MineCardDetailActivity extends ImmerseActivity {

    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    private CardDetailAdapter adapter;
    private String intro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_card_detail);
        ButterKnife.bind(this);

        // getExtras() is dereferenced directly, so opening this activity without any extras
        // crashes here; start() always puts all three.
        String qrCode = getIntent().getExtras().getString("qrCode");
        intro = getIntent().getExtras().getString("intro");
        String cardName = getIntent().getExtras().getString("cardName");

        tvTitleName.setText(cardName);
        tvBusinessName.setText(cardName);
        // The QR image is generated on the main thread during onCreate, from the qrCode extra with
        // 720 as the size argument.
        ivQrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(qrCode,720));
        // intro must be read before this call, because setUI hands it to the adapter's
        // constructor.
        setUI();

    }

    private void setUI() {
        // The adapter is given the raw intro string, and the vertical list displays whatever items
        // CardDetailAdapter derives from it.
        adapter = new CardDetailAdapter(intro);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recycleView.setLayoutManager(manager);
        recycleView.addItemDecoration(new SpacesItemDecoration(1));
        recycleView.setAdapter(adapter);

    }

    public static void start(Context context, String qrCode, String intro, String cardName) {
        Intent intent = new Intent(context, MineCardDetailActivity.class);
        intent.putExtra("qrCode", qrCode);
        intent.putExtra("intro", intro);
        intent.putExtra("cardName", cardName);
        context.startActivity(intent);
    }

    /**
     * Bound by ButterKnife.bind in onCreate. The returned Unbinder is not kept, so no unbind runs
     * in this activity.
     */
    @OnClick(R.id.iv_titleLeft)
    public void onViewClicked() {
        finish();
    }
}
