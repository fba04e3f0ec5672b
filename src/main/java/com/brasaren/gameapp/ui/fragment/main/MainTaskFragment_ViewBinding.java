/*
 * Binds nine views from the fragment's layout into its fields and releases them again, with no
 * listeners. The constructor resolves each id under source with a type check and stores the result
 * in the fragment. unbind() nulls those nine fields and then its own fragment reference, and
 * throws if called again.
 */
package com.brasaren.gameapp.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class MainTaskFragment_ViewBinding<T extends MainTaskFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MainTaskFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Uses game_swiperefresh, not the task_swiperefresh id that MainTaskFragmentV151 binds to a
    // field of the same name.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.game_swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.tvBackBtn = Utils.findRequiredViewAsType(source, R.id.tv_back_btn, "field 'tvBackBtn'", TextView.class);
    target.tv_alreadHave = Utils.findRequiredViewAsType(source, R.id.tv_alreadHave, "field 'tv_alreadHave'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_tx_info, "field 'tvInfo'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    // tv_tx is bound as a TextView here, so a Button at that id also passes, because Button
    // extends TextView.
    target.tvTX = Utils.findRequiredViewAsType(source, R.id.tv_tx, "field 'tvTX'", TextView.class);
    target.tv_withdrawals = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals, "field 'tv_withdrawals'", TextView.class);
    // Field ll_top reads from id linear_top.
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.linear_top, "field 'll_top'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only if unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.rvTask = null;
    target.tvBackBtn = null;
    target.tv_alreadHave = null;
    target.tvInfo = null;
    target.ivVip = null;
    target.tvTX = null;
    target.tv_withdrawals = null;
    target.ll_top = null;

    this.target = null;
  }
}
