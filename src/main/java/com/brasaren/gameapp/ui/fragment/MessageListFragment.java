/*
 * Shows a paged list of user messages of one type, loaded through a swipe-refresh helper, and
 * deletes a message after the user confirms in a dialog. newInstance puts the type in the
 * arguments and onCreate reads it. The lazy view setup then wires the adapter and helper and
 * starts the first refresh. The helper calls getPageData for each page, and replies go back to it
 * together with the shared items list. A confirmed delete removes the entry from that same list.
 */
package com.brasaren.gameapp.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.game.sdk.http.HttpCallbackDecode;
import com.game.sdk.http.HttpParamsBuild;
import com.game.sdk.util.GsonUtil;
import com.kymjs.rxvolley.RxVolley;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.MessageViewProvider;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.http.AppApi;
import com.brasaren.gameapp.model.ListRequestBean;
import com.brasaren.gameapp.model.Message;
import com.brasaren.gameapp.model.MessageDeleteRequestBean;
import com.brasaren.gameapp.model.MessageRequestBean;
import com.brasaren.gameapp.ui.dialog.DeleteMessageDialogUtil;
import com.brasaren.gameapp.util.AppLoginControl;
import com.brasaren.gameapp.util.RecyclerViewNoAnimator;
import com.brasaren.gameapp.view.hlrefresh.AdvRefreshListener;
import com.brasaren.gameapp.view.hlrefresh.BaseRefreshLayout;
import com.brasaren.gameapp.view.hlrefresh.MVCSwipeRefreshHelper;
import com.brasaren.gameapp.view.weight.RecyDecoration;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Implements AdvRefreshListener so the refresh helper can request pages through getPageData.
 */
public class MessageListFragment extends AutoLazyFragment implements AdvRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Created in setupUI, where it receives the adapter and this listener; it must exist before
     * any page reply arrives, since the callbacks write through it.
     */
    BaseRefreshLayout baseRefreshLayout;

    /**
     * Message category read from the arguments and sent as the request's type field.
     */
    private int type;

    /**
     * The single backing list shared by the adapter, the refresh helper and deleteMessage; all
     * three must keep using this same instance.
     */
    private Items items = new Items();
    private MultiTypeAdapter multiTypeAdapter;


    /**
     * Use this factory: onCreate reads "type" from the arguments, and a fragment created another
     * way has no arguments, so getArguments() returns null there.
     */
    public static MessageListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        MessageListFragment fragment = new MessageListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_message_list);
        setupUI();
    }

    /**
     * The order matters: the adapter and the listener are attached to the helper before refresh()
     * asks for the first page.
     */
    private void setupUI() {
        baseRefreshLayout = new MVCSwipeRefreshHelper(swipeRefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecyDecoration(R.drawable.recycler_divider));
        recyclerView.setItemAnimator(new RecyclerViewNoAnimator());
        multiTypeAdapter = new MultiTypeAdapter(items);
        // Only Message rows are registered, so any other type placed in items has no provider to
        // render it.
        multiTypeAdapter.register(Message.class, new MessageViewProvider(this));
        baseRefreshLayout.setAdapter(multiTypeAdapter);
        baseRefreshLayout.setAdvRefreshListener(this);
        baseRefreshLayout.refresh();
    }

    public MultiTypeAdapter getMultiTypeAdapter() {
        return multiTypeAdapter;
    }

    /**
     * Builds the request from the page number, a fixed page size of 20, the type and the member
     * id. These are serialised to JSON and posted, and the callback gets the auth key from the
     * same HttpParamsBuild so it can decode the reply.
     */
    @Override
    public void getPageData(final int requestPageNo) {
        ListRequestBean bean = new ListRequestBean();
        bean.setPage(requestPageNo + "");
        bean.setOffset("20");
        bean.setType(type + "");
        bean.setMem_id(AppLoginControl.getMemId());
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpCallbackDecode<MessageRequestBean> callback = new HttpCallbackDecode<MessageRequestBean>(mContext, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(MessageRequestBean response) {
                if (response != null && response.getList() != null) {
                    // The page count uses the same size of 20 that is sent as offset: a count of
                    // 45 gives ceil(2.25) = 3 pages, and a count of 0 gives 0.
                    int totalPage = (int) Math.ceil((response.getCount() / 20.0));
                    baseRefreshLayout.resultLoadData(items, response.getList(), totalPage);
                } else {
                    // A missing reply or list is reported as no rows, with the total set to one
                    // less than the requested page, so a request for page 3 reports 2 pages.
                    baseRefreshLayout.resultLoadData(items, new ArrayList<>(), requestPageNo - 1);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                // After the superclass handles the error, a null list is passed with the requested
                // page as the total; how null is handled is up to the helper.
                baseRefreshLayout.resultLoadData(items, null, requestPageNo);
            }
        };
        // Same callback settings as the delete request below: no loading display, and the dialog
        // flag is set to not cancellable.
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/msg/list"), httpParamsBuild.getHttpParams(), callback);
    }

    /**
     * Only asks the user: the server call runs in deleteMessage when the dialog's ok fires, and
     * cancel does nothing.
     */
    public void hintDeleteMessage(final Message message) {
        new DeleteMessageDialogUtil().showDeleteMessageDialog(mContext, message.getTitle(),
                new DeleteMessageDialogUtil.ConfirmDialogListener() {
                    @Override
                    public void ok() {
                        deleteMessage(message);
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

    /**
     * The row is removed locally only after the server reports success, so a failed delete leaves
     * the list unchanged. The removal relies on this Message instance, or one equal to it, still
     * being in items.
     */
    private void deleteMessage(final Message message) {
        MessageDeleteRequestBean bean = new MessageDeleteRequestBean();
        bean.setMsgid(message.getMsgid());
        bean.setMemId(AppLoginControl.getMemId());
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(GsonUtil.getGson().toJson(bean));
        HttpCallbackDecode<String> callback = new HttpCallbackDecode<String>(mContext, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(String response) {
                items.remove(message);
                // Redraws the whole list instead of a single position, so no index lookup is
                // needed after the removal.
                multiTypeAdapter.notifyDataSetChanged();
            }
        };
        callback.setShowTs(true);
        callback.setLoadingCancel(false);
        callback.setShowLoading(false);
        RxVolley.post(AppApi.getUrl("user/msg/delete"), httpParamsBuild.getHttpParams(), callback);
    }
}
