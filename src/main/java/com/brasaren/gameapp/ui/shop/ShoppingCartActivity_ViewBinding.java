/*
 * Connects a ShoppingCartActivity to its layout: seven views are stored in the activity's fields,
 * and four views get click listeners that all call onViewClicked. The tip text and the select-all
 * image are both stored in a field and made clickable, so each is looked up once and then cast.
 * unbind clears the fields and listeners and throws IllegalStateException if it is called again.
 */
package com.brasaren.gameapp.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.brasaren.gameapp.R;

public class ShoppingCartActivity_ViewBinding<T extends ShoppingCartActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here so that unbind can detach their listeners.
   */
  private View view2131299726;

  private View view2131297043;

  private View view2131297166;

  private View view2131299587;

  @UiThread
  public ShoppingCartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'mTvTitleName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeRecyclerView.class);
    target.mIvDefaultPage = Utils.findRequiredViewAsType(source, R.id.iv_default_page, "field 'mIvDefaultPage'", ImageView.class);
    // One lookup serves both the field and the listener; castView checks that the found view is a
    // TextView and names the field if it isn't.
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'mTvTip' and method 'onViewClicked'");
    target.mTvTip = Utils.castView(view, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    view2131299726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_all_choose_btn, "field 'mIvAllChooseBtn' and method 'onViewClicked'");
    target.mIvAllChooseBtn = Utils.castView(view, R.id.iv_all_choose_btn, "field 'mIvAllChooseBtn'", ImageView.class);
    view2131297043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The price text and the bottom bar are only stored; they get no listener.
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mClBottomBar = Utils.findRequiredViewAsType(source, R.id.cl_bottom_bar, "field 'mClBottomBar'", ConstraintLayout.class);
    // The back and pay buttons are never stored in the activity; they are kept only in this class,
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "method 'onViewClicked'");
    view2131297166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_btn, "method 'onViewClicked'");
    view2131299587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitleName = null;
    target.mRecyclerView = null;
    target.mIvDefaultPage = null;
    target.mTvTip = null;
    target.mIvAllChooseBtn = null;
    target.mTvPrice = null;
    target.mClBottomBar = null;

    view2131299726.setOnClickListener(null);
    view2131299726 = null;
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131299587.setOnClickListener(null);
    view2131299587 = null;

    this.target = null;
  }
}
