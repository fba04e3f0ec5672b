/*
 * Variant of SuspensionController in which tapping the floating button opens a sliding
 * SuspensionListView of the settings "list" entries instead of a single web view. Picking an entry
 * opens a web view configured by that entry and paired with the arrWebView element at the same
 * index. After the web view closes, "closeType" decides between showing the button and reopening
 * the list. The list view is built on the first tap, reused afterwards, and destroyed together
 * with the button.
 */
package com.dalteren.yunbao.plugin;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.dalteren.yunbao.utils.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class SuspensionListController extends SuspensionController {

    private String TAG = SuspensionListController.class.getSimpleName();
    private SuspensionListView suspensionListView;

    public SuspensionListController(Activity act, JSONObject setting, ArrayList<JSONObject> arrWebView, JsInterfaceManager jsInterfaceManager) {
        super(act, setting,arrWebView,jsInterfaceManager);
    }

    /**
     * The parent tears down the web view and button before the list is removed.
     */
    public void destroy() {
        super.destroy();
        Log.v(TAG, "destroy SuspensionListController");
        if (suspensionListView != null) {
            suspensionListView.setVisibility(View.GONE);
            suspensionListView.destroy();
            suspensionListView = null;
        }
    }

    @Override
    protected void suspensionViewClick(SuspensionView view) {
        Utils.LogPoint(mAct, "click_yunbao", null);

        if (suspensionView != null) {
            suspensionView.setVisibility(View.GONE);
        }

        // Built and filled only on the first tap; later taps just slide the existing list in.
        // Without settingData, no list data is set.
        if (suspensionListView == null) {
            suspensionListView = new SuspensionListView(mAct);
            suspensionListView.setOnSuspensionListViewClickListener(mListViewListener);
            if (settingData != null) {
                suspensionListView.setListData(settingData.optJSONArray("list"), settingData.optString("sdkListBg"));
            }
        }
        suspensionListView.push();
    }

    private SuspensionListView.onSuspensionListViewClickListener mListViewListener = new SuspensionListView.onSuspensionListViewClickListener() {

        // A touch outside the panel brings the button back and slides the list away.
        @Override
        public void onSuspensionListViewOutSideClick(SuspensionListView view) {
            if (suspensionView != null) {
                suspensionView.visible();
            }
            view.pull();
        }

        @Override
        public void onSuspensionListViewItemClick(SuspensionListView view, JSONObject jsonSetting, int position) {
            // position is the entry's "index" field and selects the matching arrWebView element;
            // the list slides away while the web view opens.
            createWebViewController(jsonSetting, arrWebView.get(position));
            view.pull();
        }

    };

    @Override
    protected void onWebViewCloseClick() {
        // optInt gives 0 when "closeType" is missing, so only an explicit 1 returns to the button;
        // any other value reopens the list.
        if (settingData.optInt("closeType") == 1) {
            // 关闭游戏, 返回带图标
            if (suspensionView != null) {
                suspensionView.visible();
            }
        } else {
            // 关闭游戏, 重新展开列表
            if (suspensionListView != null) {
                suspensionListView.push();
            }
        }
        if (webViewController != null) {
            webViewController.destroyWebView();
            webViewController = null;
        }
    }

    @Override
    protected void onWebViewErrorPageCloseClick() {
        onWebViewCloseClick();
    }

    @Override
    public boolean removeSusBtn() {
        // The list is destroyed only when the parent actually removed a visible button.
        if (super.removeSusBtn()) {
            if (suspensionListView != null) {
                suspensionListView.setVisibility(View.GONE);
                suspensionListView.destroy();
                suspensionListView = null;
            }
            return true;
        }
        return false;
    }

}
