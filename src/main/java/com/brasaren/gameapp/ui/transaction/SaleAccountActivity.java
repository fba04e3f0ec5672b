/*
 * Shows the user's accounts in one game so that one can be chosen for sale. The intent built by
 * start carries gameid, icon and game_name, and setupUI reads them once to fill the header and to
 * build the SaleAccountViewProvider, which receives the gameid. Each onResume calls getData, which
 * posts the gameid to deal/account/get_accounts and refills the shared saleAccounts list that
 * backs the adapter. Both header buttons close the screen.
 */
package com.brasaren.gameapp.ui.transaction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.L;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.utils.GlideDisplay;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.SaleAccountViewProvider;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.MyAccountBean;
import com.brasaren.gameapp.model.MyAccountListRequstBean;
import com.brasaren.gameapp.util.CustomClick;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class SaleAccountActivity extends ImmerseActivity {
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_re_choice)
    TextView tvReChoice;
    @BindView(R.id.rv_sale_account)
    RecyclerView rvSaleAccount;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    private String gameid;

    /**
     * This is the backing list, handed to the adapter by reference. getData changes it in place
     * and then notifies the adapter, so the field must not be reassigned.
     */
    List<MyAccountBean.DataBean.ListBean> saleAccounts = new ArrayList<>();
    private MultiTypeAdapter multiTypeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_account);
        ButterKnife.bind(this);
        setupUI();
    }

    @SuppressLint("StringFormatInvalid")
    private void setupUI() {
        // gameid is read before the adapter is built because the view provider receives it, and
        // getData reads the same field later.
        gameid = getIntent().getStringExtra("gameid");
        tvTitleName.setText("选择要卖出的小号");
        // The tips string is a format string with one placeholder, filled here with the app name.
        // The lint suppression covers that format check.
        tvDesc.setText(String.format(getString(R.string.sale_account_tips),getString(R.string.app_name)));
        rvSaleAccount.setLayoutManager(new LinearLayoutManager(this));
        multiTypeAdapter = new MultiTypeAdapter(saleAccounts);
        multiTypeAdapter.register(MyAccountBean.DataBean.ListBean.class, new SaleAccountViewProvider(gameid));
        rvSaleAccount.setAdapter(multiTypeAdapter);

        tvGameName.setText(getIntent().getStringExtra("game_name"));
        GlideDisplay.display(ivIcon, getIntent().getStringExtra("icon"), R.mipmap.icon_load);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate reloads the list every time the activity returns to
        // the foreground.
        getData();

    }

    /**
     * The back arrow and the re-choose text both close the activity. A click is ignored when
     * CustomClick.onClick() returns false.
     */
    @OnClick({R.id.iv_titleLeft, R.id.tv_re_choice})
    void actionClick(View view) {
        if (!CustomClick.onClick()) {
            return;
        }
        this.finish();
    }


    public static void start(Context context, int gameid, String gamelogo, String gamename) {
        Intent in = new Intent(context, SaleAccountActivity.class);
        // The int id is stored as a string, so 12 becomes "12", because setupUI reads it with
        // getStringExtra.
        in.putExtra("gameid", gameid + "");
        in.putExtra("icon", gamelogo);
        in.putExtra("game_name", gamename);
        context.startActivity(in);
    }

    /**
     * 获取小号列表
     */
    public void getData() {
        MyAccountListRequstBean myAccountListRequstBean = new MyAccountListRequstBean();
        myAccountListRequstBean.setGameid(gameid);
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(myAccountListRequstBean));
        // The callback is built with the authkey from this same params build. Only the
        // three-argument onDataSuccess does any work.
        HttpCallbackDecode<MyAccountBean.DataBean> httpCallback = new HttpCallbackDecode<MyAccountBean.DataBean>(mContext, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(MyAccountBean.DataBean data, String json, String resultCode) {
                super.onDataSuccess(data, json, resultCode);
                // The list is cleared first, so a response with no accounts empties the screen
                // instead of keeping the previous result.
                saleAccounts.clear();
                if (data != null && data.getList().size() > 0) {
                    saleAccounts.addAll(data.getList());
                }
                multiTypeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDataSuccess(MyAccountBean.DataBean data) {

            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                L.e(TAG, errorNo + " " + strMsg);
                // On failure the list is emptied too, so accounts from an earlier load are not
                // left on screen after an error.
                saleAccounts.clear();
                multiTypeAdapter.notifyDataSetChanged();
            }
        };
        // A message is shown for the result, but no loading dialog is shown during the request.
        httpCallback.setShowTs(true);
        httpCallback.setLoadingCancel(false);
        httpCallback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("deal/account/get_accounts"),
                httpParamsBuild.getHttpParams(), httpCallback);
    }

}
