/*
 * Renders one gift in a multitype list: its name with remaining over total, its content text, and
 * an action button. Both the row tap and the button require a logged-in user and otherwise open
 * the login screen. The button either asks the server for a code or copies a code the item already
 * has. A successful request writes the returned code onto the item, rebinds every row through the
 * adapter given to the constructor, and posts a GiftEvent.
 */
package com.brasaren.gameapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.log.T;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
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

import java.text.SimpleDateFormat;

import me.drakeet.multitype.ItemViewProvider;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

public class GiftListItemViewProviderV8 extends ItemViewProvider<GiftListItem, GiftListItemViewProviderV8.ViewHolder> {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Held so a successful claim in applyGift can rebind the whole list.
     */
    private MultiTypeAdapter multiTypeAdapter;
    public GiftListItemViewProviderV8(MultiTypeAdapter adapter) {
        this.multiTypeAdapter = adapter;
    }
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_gift_list_item_v8, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final GiftListItem item) {
        // The listener is set again on each bind, so it captures the item now shown; logged in
        // opens the gift's detail by id, otherwise the login screen.
        holder.itemView.setOnClickListener(v -> {
            if (AppLoginControl.isLogin()) {
                GiftDetailActivity.start(v.getContext(), item.getGiftid());
            }else {
                Intent intent = new Intent(v.getContext(), NewLoginActivity.class);
                v.getContext().startActivity(intent);
            }
        });
        holder.tvApply.setOnClickListener(v -> {
            if (AppLoginControl.isLogin()) {
                // A null or empty code means the gift is not claimed yet, so a tap requests it;
                // otherwise the existing code is copied to the clipboard and a toast is shown.
                if (TextUtils.isEmpty(item.getGiftcode())) {
                    applyGift(v.getContext(), item);
                }else {
                    BaseAppUtil.copyToSystem(v.getContext(), item.getGiftcode());
                    T.s(v.getContext(), "复制成功");
                }
            }else {
                Intent intent = new Intent(v.getContext(), NewLoginActivity.class);
                v.getContext().startActivity(intent);
            }

        });
        int max = item.getTotal();
        int now = item.getRemain();
        // Example: total 100 and remain 37 give the name followed by "（37/100）" in full-width
        // parentheses.
        holder.tvGiftName.setText(item.getGiftname()+ "（"+now+"/"+max+"）");
        holder.tvGiftContent.setText(item.getContent());
        // Label and background follow the same code test as the tap handler, so the button shows
        // copy styling (gray) exactly when a tap will copy.
        if (!TextUtils.isEmpty(item.getGiftcode())) {
            holder.tvApply.setText("复制");
            holder.tvApply.setBackgroundResource(R.drawable.shape_rect_gray_gift);
        } else {
            holder.tvApply.setText("领取");
            holder.tvApply.setBackgroundResource(R.drawable.shape_rect_blue_gift);
        }

    }
    /**
     * Sends the gift id as JSON through HttpParamsBuild and builds the decoding callback with that
     * request's auth key. The request is posted to user/gift/add with toasts on and a loading
     * indicator the user cannot cancel.
     */
    public void applyGift(final Context context, final GiftListItem data) {
        ApplyGiftRequestBean applyGiftRequestBean = new ApplyGiftRequestBean();
        applyGiftRequestBean.setGiftid(data.getGiftid());
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(applyGiftRequestBean));
        HttpCallbackDecode<GiftListItem> callbackDecode = new HttpCallbackDecode<GiftListItem>(context,
                httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(GiftListItem data2) {
                // A null decoded item does nothing: no toast, no dialog, no change to the row.
                if (data2 != null) {
                    //领取成功
                    T.s(context, "领取成功");
                    DialogGiftUtil dialogGiftUtil = new DialogGiftUtil();
                    dialogGiftUtil.showConvertDialog(context,data2.getGiftcode(),data2.getGameid(),null);
                    // Storing the code on the original list item turns its button into copy on the
                    // rebind that follows.
                    data.setGiftcode(data2.getGiftcode());
                    multiTypeAdapter.notifyDataSetChanged();
                    // Posted to the default EventBus so that subscribers can respond to a claimed
                    // gift.
                    EventBus.getDefault().post(new GiftEvent());
                }
            }
        };
        callbackDecode.setShowTs(true);
        callbackDecode.setLoadingCancel(false);
        callbackDecode.setShowLoading(true);
        RxVolley.post(AppApi.getUrl("user/gift/add"),httpParamsBuild.getHttpParams(), callbackDecode);
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_gift_name)
        TextView tvGiftName;
        @BindView(R.id.tv_gift_content)
        TextView tvGiftContent;
        @BindView(R.id.tv_apply)
        TextView tvApply;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
