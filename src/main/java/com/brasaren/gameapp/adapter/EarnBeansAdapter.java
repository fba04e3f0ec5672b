/*
 * Fills a RecyclerView with earn-task tiles, one per DataBean, and sends taps to the matching task
 * page. onBindViewHolder shows or hides each tile's container by status, loads its image with a
 * fallback chosen by the position code, then attaches a click listener through onViewClicked. On a
 * tap, a status "1" tile must pass the CustomClick gate and a login check; it then logs an
 * analytics event and, by position code, opens a third-party task wall, opens an H5 page through
 * goActivity, or does nothing more.
 */
package com.brasaren.gameapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.component.dly.xzzq_ywsdk.YwSDK;
import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity;
import com.duoyou.task.openapi.DyAdApi;
import com.pceggs.workwall.util.PceggsWallUtils;
import com.umeng.analytics.MobclickAgent;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.AileApplication;
import com.brasaren.gameapp.model.EarnBeansModel;
import com.brasaren.gameapp.ui.fragment.MainTjFragmentV9;
import com.brasaren.gameapp.ui.home.CommonH5Activity;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;
import com.brasaren.gameapp.util.DeviceRegisterUtil;

import java.util.List;

public class EarnBeansAdapter extends RecyclerView.Adapter<EarnBeansAdapter.ViewHolder> {
    @BindView(R.id.li_room)
    LinearLayout liRoom;
    /**
     * Held as passed in, not copied; bind and the click handlers both index it by adapter
     * position.
     */
    private List<EarnBeansModel.DataBeanX.DataBean> list;
    /**
     * Inflates rows, loads images and starts activities; the "55" tile casts it to Activity, so
     * that tile needs an Activity context.
     */
    private Context mContext;

    public EarnBeansAdapter(List<EarnBeansModel.DataBeanX.DataBean> banner, Context mContext) {
        this.list = banner;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_earn_beans, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only "0" hides the tile, so any other status stays visible, including values the click
        // handler ignores. A null status throws here.
        if (list.get(position).getStatus().equals("0")) {
            holder.liRoom.setVisibility(View.GONE);
        } else {
            holder.liRoom.setVisibility(View.VISIBLE);
        }
        // A null code throws, as a switch on a String does; a code other than the six below loads
        // no image, so a recycled view keeps what it showed before.
        switch (list.get(position).getPosition()) {
            case "99":
                Glide.with(mContext).load(list.get(position).getImg()).error(R.drawable.kuaizhuan).into(holder.ivItemEarn);
                break;
            case "88":
                Glide.with(mContext).load(list.get(position).getImg()).error(R.drawable.yuyuezhuan).into(holder.ivItemEarn);
                break;
            case "77":
                Glide.with(mContext).load(list.get(position).getImg()).error(R.drawable.kaixinzhuan).into(holder.ivItemEarn);
                break;
            case "66":
                Glide.with(mContext).load(list.get(position).getImg()).error(R.drawable.tongkuaizhuan).into(holder.ivItemEarn);
                break;
            case "55":
                Glide.with(mContext).load(list.get(position).getImg()).error(R.mipmap.iv_default).into(holder.ivItemEarn);
                break;
            case "44":
                Glide.with(mContext).load(list.get(position).getImg()).error(R.drawable.zhuanqian).into(holder.ivItemEarn);
                break;
        }
        // Rebinding resets the listener, so a recycled holder reacts for its new position and not
        // its old one.
        onViewClicked(holder.liRoom, position);

    }

    /**
     * Only status "1" reacts, so a tile whose status is neither "0" nor "1" is shown but ignores
     * taps. A false from CustomClick.onClick drops the tap, and a logged-out user is sent to
     * NewLoginActivity with an empty Bundle before any position code is read. The item is looked
     * up at tap time, by the position captured at bind time.
     */
    public void onViewClicked(View view, int positionOutside) {
        view.setOnClickListener(view1 -> {
            if (list.get(positionOutside).getStatus().equals("1")) {
                if (!CustomClick.onClick()) return;
                if (!AppLoginControl.isLogin()) {
                    goActivity(NewLoginActivity.class, new Bundle());
                    return;
                }
                switch (list.get(positionOutside).getPosition()) {
                    case "99"://快赚
                        MobclickAgent.onEvent(mContext, "Home_yuwan");
                        if (!AppLoginControl.isLogin()) {
                            Intent intent = new Intent(mContext, NewLoginActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            // Init runs when checkInit() reports false or the logged-in member id
                            // differs from the one last passed, using the member id logged in now.
                            String ywMemId = String.valueOf(AppLoginControl.getMemId());
                            if (!YwSDK.Companion.checkInit() || !TextUtils.equals(MainTjFragmentV9.ywInitMemId, ywMemId)) {
                                YwSDK.Companion.init(AileApplication.getInstance(), "YOUR_YW_APP_SECRET", "YOUR_YW_APP_ID", AppLoginControl.getMemId(), AileApplication.getOaid());
                                // Stored in a static field of MainTjFragmentV9, so later taps skip
                                // init while the same member stays logged in.
                                MainTjFragmentV9.ywInitMemId = ywMemId;
                                YwSDK_WebActivity.Companion.open(mContext);
                            } else {
                                YwSDK_WebActivity.Companion.open(mContext);
                            }
                        }
                        break;
                    case "88"://预约赚
                        MobclickAgent.onEvent(mContext, "Home_duoliang");
                        DyAdApi.getDyAdApi().setTitle("愉悦赚");
                        DyAdApi.getDyAdApi().jumpAdList(mContext, AppLoginControl.getMemId(), 0);
                        break;
                    // This code only records the analytics event; no page is opened.
                    case "77":
                        MobclickAgent.onEvent(mContext, "Home_91taojin");
                        break;
                    case "66":
                        MobclickAgent.onEvent(mContext, "Home_xianwan");

                        XWADPage.jumpToAD(new XWADPageConfig.Builder(AppLoginControl.getMemId())
                                .pageType(0)//默认为非沉浸式
                                .actionBarBgColor("#50BAFE")//标题背景颜色
                                .actionBarBackImageRes(R.mipmap.icon_return_clicked)//标题的返回按钮
                                .actionBarTitle("痛快赚")//标题文字
                                .actionBarTitleColor("#FFFFFF")//标题文字颜色
                                .msaOAID(AileApplication.getOaid())
                                .build());
                        break;
                    case "55":
                        MobclickAgent.onEvent(mContext, "Home_xiangwan");
                        // Joins the two getIMEI values (arguments 0 and 1) and getMEID's value
                        // with commas; for example, values a, b and c give "a,b,c".
                        String androidId = DeviceRegisterUtil.getIMEI(mContext, 0) + "," + DeviceRegisterUtil.getIMEI(mContext, 1) + "," + DeviceRegisterUtil.getMEID(mContext);
                        PceggsWallUtils.setAuthorities("com.brasaren.gameapp.fileprovider");
                        // Throws ClassCastException when mContext is not an Activity; the member
                        // id becomes a string by concatenation.
                        PceggsWallUtils.loadAd((Activity) mContext, "YOUR_PCEGGS_PID", "YOUR_PCEGGS_APP_KEY", AppLoginControl.getMemId() + "", DeviceRegisterUtil.getD(), androidId);
                        break;
                    case "44"://赚钱攻略
                        MobclickAgent.onEvent(mContext, "Home_Making_money");
                        // The page title and URL travel as extras under "title" and "data" through
                        // the Bundle overload of goActivity.
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "赚钱攻略");
                        bundle.putString("data", "http://games.example/strategy/index.php");
                        goActivity(CommonH5Activity.class, bundle);
                        break;
                }
            }
        });
    }

    /**
     * 携带 data 字符串跳转
     *
     * @param cls
     */
    public void goActivity(Class cls, String data) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra("data", data);
        mContext.startActivity(intent);
    }

    /**
     * 携带 Bundle 跳转
     *
     * @param cls
     */
    public void goActivity(Class cls, Bundle bundle) {
        // Copies every key of bundle into the intent's extras; an empty Bundle, as in the login
        // redirect, adds none.
        Intent intent = new Intent(mContext, cls);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; ButterKnife.bind fills both
     * fields through the matching binding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_earn)
        ImageView ivItemEarn;
        @BindView(R.id.li_room)
        LinearLayout liRoom;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
