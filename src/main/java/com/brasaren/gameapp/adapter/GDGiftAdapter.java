/*
 * Shows gift packs in a list, one row each with a name, a remaining/total count, the content and
 * one button whose label and background depend on whether the item already holds a gift code. Taps
 * on the row or the button must pass CustomClick and then a login check, and a user who is not
 * logged in is sent to the login screen. Claiming goes through applyGift. When it succeeds, the
 * returned code is stored on the item and the list is rebound, so the button becomes a copy
 * action.
 */
package com.brasaren.gameapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.liang530.log.T;
import com.liang530.utils.BaseAppUtil;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.event.GiftEvent;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.ApplyGiftRequestBean;
import com.brasaren.gameapp.model.GiftListItem;
import com.brasaren.gameapp.ui.dialog.DialogGiftUtil;
import com.brasaren.gameapp.ui.mine.login.NewLoginActivity;
import com.brasaren.gameapp.ui.task.gift.GiftDetailActivity;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.CustomClick;

import org.greenrobot.eventbus.EventBus;

public class GDGiftAdapter extends BaseQuickAdapter<GiftListItem, BaseViewHolder> {

    /**
     * Starts with null data, so rows appear only once data is given to the adapter later.
     */
    public GDGiftAdapter() {
        super(R.layout.item_gift_list_item_v8, null);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GiftListItem item) {
        // Listeners are set again on every bind, so each closure captures the item this row
        // currently shows.
        helper.itemView.setOnClickListener(v -> {
            // A false result drops the tap before any login check.
            if (!CustomClick.onClick()) {
                return;
            }
            if (AppLoginControl.isLogin()) {
                GiftDetailActivity.start(v.getContext(), item.getGiftid());
            } else {
                Intent intent = new Intent(mContext, NewLoginActivity.class);
                mContext.startActivity(intent);
            }
        });
        helper.getView(R.id.tv_apply).setOnClickListener(v -> {
            if (!CustomClick.onClick()) {
                return;
            }
            // 领取礼包了
            if (AppLoginControl.isLogin()) {
                // An empty or null code means the gift is not claimed yet, so a request is sent.
                // Otherwise the stored code is copied to the clipboard.
                if (TextUtils.isEmpty(item.getGiftcode())) {
                    applyGift(v.getContext(), item);
                } else {
                    BaseAppUtil.copyToSystem(v.getContext(), item.getGiftcode());
                    T.s(v.getContext(), "复制成功");

                }
            } else {
                // 未登录直接跳转页面
                Intent intent = new Intent(mContext, NewLoginActivity.class);
                mContext.startActivity(intent);
            }
        });
        int total = item.getTotal();
        int remain = item.getRemain();
        // For example, remain 3 and total 10 give the name followed by (3/10) in full-width
        // brackets.
        helper.setText(R.id.tv_gift_name, item.getGiftname() + "（" + remain + "/" + total + "）");
        helper.setText(R.id.tv_gift_content, item.getContent());
        // This is the same empty-code test the click handler uses, so the label always matches
        // what a tap will do.
        if (!TextUtils.isEmpty(item.getGiftcode())) {
            // 已领取
            helper.setText(R.id.tv_apply, "复制");
            helper.getView(R.id.tv_apply).setBackgroundResource(R.drawable.shape_rect_gray_gift);
        } else {
            // 未领取
            helper.setText(R.id.tv_apply, "领取");
            helper.getView(R.id.tv_apply).setBackgroundResource(R.drawable.shape_rect_blue_gift);
        }
    }

    /**
     * The Context parameter shadows the adapter's mContext field, and the callback's toasts and
     * dialog use this parameter.
     */
    public void applyGift(final Context mContext, final GiftListItem giftData) {
        ApplyGiftRequestBean bean = new ApplyGiftRequestBean();
        bean.setGiftid(giftData.getGiftid());
        HttpParamsBuild build = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        // The callback gets the authkey from the same build whose params are posted, which ties
        // the two to one request.
        HttpCallbackDecode<GiftListItem> listener = new HttpCallbackDecode<GiftListItem>(mContext, build.getAuthkey()) {
            @Override
            public void onDataSuccess(GiftListItem data) {
                // A null payload skips everything below, so the item and list stay unchanged.
                if (data != null) {
                    T.s(mContext, "领取成功");
                    DialogGiftUtil dialogGiftUtil = new DialogGiftUtil();
                    dialogGiftUtil.showConvertDialog(mContext, data.getGiftcode(), data.getGameid(), null);
                    // Saving the code on the item makes the next bind show the copy state.
                    // notifyDataSetChanged rebinds every row, and the GiftEvent lets other
                    // EventBus subscribers react.
                    giftData.setGiftcode(data.getGiftcode());
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new GiftEvent());
                }
            }
        };
        // Shows result toasts and a loading indicator that the user cannot cancel while the POST
        // runs.
        listener.setShowTs(true);
        listener.setLoadingCancel(false);
        listener.setShowLoading(true);
        RxVolley.post(AppApi.getUrl("user/gift/add"), build.getHttpParams(), listener);
    }

}
