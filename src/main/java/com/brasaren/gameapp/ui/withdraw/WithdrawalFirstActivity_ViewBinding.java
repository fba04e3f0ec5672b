/*
 * Connects a WithdrawalFirstActivity instance to the views in its layout and later undoes that
 * link. The constructor looks up each view by id under the given root and stores it in the
 * matching field of the target. For eleven of these views it also installs a click listener that
 * forwards to target.onViewClicked, and it keeps its own reference to each of those views. unbind
 * may run once after the constructor: it clears the target's view fields, detaches every listener
 * and drops the target, so the views stop holding the activity.
 */
package com.brasaren.gameapp.ui.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

/**
 * Generic in T so the same binding also serves subclasses of the activity; every field it writes
 * is assigned directly, so none of them can be private.
 */
public class WithdrawalFirstActivity_ViewBinding<T extends WithdrawalFirstActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that it was already
   * called.
   */
  protected T target;

  /**
   * Each ...ViewRef field holds a view that received a click listener. Six of these views are
   * never stored on the target, so unbind relies on these fields to reach all eleven and detach
   * their listeners.
   */
  private View tixianBtnViewRef;

  private View textViewRef;

  private View tvAlipayBtnViewRef;

  private View tvWeixinpayBtnViewRef;

  private View chooseViewRef;

  private View tvBackBtnViewRef;

  private View tvTaskZuanTaidouBtnViewRef;

  private View tvBackGzViewRef;

  private View tvRecordViewRef;

  private View tvSignBtnViewRef;

  private View tvRecyclerBtnViewRef;

  /**
   * Must run on the main thread. Each required lookup throws, with its description string in the
   * message, if the id is absent from source, so a layout that drops any of these ids fails at
   * bind time.
   */
  @UiThread
  public WithdrawalFirstActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTaidouCount = Utils.findRequiredViewAsType(source, R.id.tv_taidou_count, "field 'mTvTaidouCount'", TextView.class);
    // A view that is both stored and clickable is looked up once as a plain View and then cast, so
    // the same instance lands in the field and gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_tixian_btn, "field 'tv_tixian_btn' and method 'onViewClicked'");
    target.tv_tixian_btn = Utils.castView(view, R.id.tv_tixian_btn, "field 'tv_tixian_btn'", TextView.class);
    tixianBtnViewRef = view;
    // The debouncing listener ignores a repeat click that arrives before the earlier one is
    // handled. Every listener passes the clicked view to the one onViewClicked method, which can
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view, "field 'mTextView' and method 'onViewClicked'");
    target.mTextView = Utils.castView(view, R.id.text_view, "field 'mTextView'", TextView.class);
    textViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'mTvCash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_alipay_btn, "field 'mTvAlipayBtn' and method 'onViewClicked'");
    target.mTvAlipayBtn = Utils.castView(view, R.id.tv_alipay_btn, "field 'mTvAlipayBtn'", TextView.class);
    tvAlipayBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixinpay_btn, "field 'mTvWeixinpayBtn' and method 'onViewClicked'");
    target.mTvWeixinpayBtn = Utils.castView(view, R.id.tv_weixinpay_btn, "field 'mTvWeixinpayBtn'", TextView.class);
    tvWeixinpayBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups with no listener: each is found, checked against the stated type, and stored
    // on the target.
    target.top_bar = Utils.findRequiredViewAsType(source, R.id.cl_top_bar, "field 'top_bar'", ConstraintLayout.class);
    target.mClNewTixianBar = Utils.findRequiredViewAsType(source, R.id.cl_new_tixian_bar, "field 'mClNewTixianBar'", ConstraintLayout.class);
    target.mRvConventional = Utils.findRequiredViewAsType(source, R.id.rv_conventional, "field 'mRvConventional'", RecyclerView.class);
    // The view with id choose is cast to ConstraintLayout; castView throws if the layout puts a
    // different view type at that id.
    view = Utils.findRequiredView(source, R.id.choose, "field 'mRvChoose' and method 'onViewClicked'");
    target.mRvChoose = Utils.castView(view, R.id.choose, "field 'mRvChoose'", ConstraintLayout.class);
    chooseViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cl_three = Utils.findRequiredViewAsType(source, R.id.cl_three_bar, "field 'cl_three'", ConstraintLayout.class);
    target.recy_choose = Utils.findRequiredViewAsType(source, R.id.rv_choose, "field 'recy_choose'", RecyclerView.class);
    target.scrollTo = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollTo'", ScrollView.class);
    target.Need_taidou = Utils.findRequiredViewAsType(source, R.id.need_dou, "field 'Need_taidou'", TextView.class);
    target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    target.Choose_text = Utils.findRequiredViewAsType(source, R.id.choose_text, "field 'Choose_text'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    // From here on the views only receive clicks and are not stored on the target, so their
    // ViewRef fields are the only references this class keeps.
    view = Utils.findRequiredView(source, R.id.tv_back_btn, "method 'onViewClicked'");
    tvBackBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_zuan_taidou_btn, "method 'onViewClicked'");
    tvTaskZuanTaidouBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_gz, "method 'onViewClicked'");
    tvBackGzViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onViewClicked'");
    tvRecordViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_btn, "method 'onViewClicked'");
    tvSignBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recycler_btn, "method 'onViewClicked'");
    tvRecyclerBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A subclass that overrides this must call super so these bindings are still released.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of reaching the reference fields below, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All eighteen view fields set in the constructor are cleared, so the activity no longer
    // points at its views.
    target.mTvTaidouCount = null;
    target.tv_tixian_btn = null;
    target.mTextView = null;
    target.mTvCash = null;
    target.mTvAlipayBtn = null;
    target.mTvWeixinpayBtn = null;
    target.top_bar = null;
    target.mClNewTixianBar = null;
    target.mRvConventional = null;
    target.mRvChoose = null;
    target.cl_three = null;
    target.recy_choose = null;
    target.scrollTo = null;
    target.Need_taidou = null;
    target.iv_banner = null;
    target.Choose_text = null;
    target.container = null;
    target.mExpressContainer = null;

    // Each listener is removed as well as its reference dropped, because the anonymous listener
    // captures target and would keep the activity reachable from the view.
    tixianBtnViewRef.setOnClickListener(null);
    tixianBtnViewRef = null;
    textViewRef.setOnClickListener(null);
    textViewRef = null;
    tvAlipayBtnViewRef.setOnClickListener(null);
    tvAlipayBtnViewRef = null;
    tvWeixinpayBtnViewRef.setOnClickListener(null);
    tvWeixinpayBtnViewRef = null;
    chooseViewRef.setOnClickListener(null);
    chooseViewRef = null;
    tvBackBtnViewRef.setOnClickListener(null);
    tvBackBtnViewRef = null;
    tvTaskZuanTaidouBtnViewRef.setOnClickListener(null);
    tvTaskZuanTaidouBtnViewRef = null;
    tvBackGzViewRef.setOnClickListener(null);
    tvBackGzViewRef = null;
    tvRecordViewRef.setOnClickListener(null);
    tvRecordViewRef = null;
    tvSignBtnViewRef.setOnClickListener(null);
    tvSignBtnViewRef = null;
    tvRecyclerBtnViewRef.setOnClickListener(null);
    tvRecyclerBtnViewRef = null;

    // Cleared last, so the guard at the top rejects any later call.
    this.target = null;
  }
}
