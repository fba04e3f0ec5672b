/*
 * Fills EarnPageFragment's view fields from the inflated layout and routes taps on three views
 * (the invite button, img_zhuanqian and the tixian button) to the fragment's onViewClicked. It
 * keeps its own references to those three views so that unbind can detach their listeners. unbind
 * nulls every field and listener, and throws if it is called twice.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;

public class EarnPageFragment_ViewBinding<T extends EarnPageFragment> implements Unbinder {
  protected T target;

  /**
   * These three references exist only so unbind can remove listeners; tv_tixian_btn has no
   * fragment field, so this binder holds the only reference to it.
   */
  private View llInvitaBtnView;

  private View imgZhuanqianView;

  private View tvTixianBtnView;

  @UiThread
  public EarnPageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A single local is reused for each view that needs both a field and a listener.
    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Despite its name, mConvenientBanner is bound as a plain ImageView.
    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'mConvenientBanner'", ImageView.class);
    target.liTop = Utils.findRequiredViewAsType(source, R.id.li_top, "field 'liTop'", LinearLayout.class);
    target.liShow = Utils.findRequiredViewAsType(source, R.id.li_show, "field 'liShow'", LinearLayout.class);
    target.mTvMyTaidou = Utils.findRequiredViewAsType(source, R.id.tv_my_taidou, "field 'mTvMyTaidou'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_earn, "field 'mRecycler'", RecyclerView.class);
    target.iv_invite = Utils.findRequiredViewAsType(source, R.id.iv_invite, "field 'iv_invite'", ImageView.class);
    target.rivHead = Utils.findRequiredViewAsType(source, R.id.riv_head, "field 'rivHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // One lookup serves both the field and the click listener; the description names both so a
    // failure message points at each use.
    view = Utils.findRequiredView(source, R.id.ll_invita_btn, "field 'llInvitaBtn' and method 'onViewClicked'");
    target.llInvitaBtn = Utils.castView(view, R.id.ll_invita_btn, "field 'llInvitaBtn'", LinearLayout.class);
    llInvitaBtnView = view;
    // A debouncing listener drops a rapid repeat tap, including one on another of these views,
    // until the first tap has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three views share onViewClicked, so the fragment must tell them apart by v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zhuanqian, "field 'img_zhuanqian' and method 'onViewClicked'");
    target.img_zhuanqian = Utils.castView(view, R.id.img_zhuanqian, "field 'img_zhuanqian'", ImageView.class);
    imgZhuanqianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view gets a listener but no field.
    view = Utils.findRequiredView(source, R.id.tv_tixian_btn, "method 'onViewClicked'");
    tvTixianBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the fragment from holding views after its layout is gone.
    target.mSwipeRefreshLayout = null;
    target.mConvenientBanner = null;
    target.liTop = null;
    target.liShow = null;
    target.mTvMyTaidou = null;
    target.mRecycler = null;
    target.iv_invite = null;
    target.rivHead = null;
    target.tvName = null;
    target.llInvitaBtn = null;
    target.img_zhuanqian = null;

    // The listeners capture target, so removing them stops the views from keeping the fragment
    // reachable.
    llInvitaBtnView.setOnClickListener(null);
    llInvitaBtnView = null;
    imgZhuanqianView.setOnClickListener(null);
    imgZhuanqianView = null;
    tvTixianBtnView.setOnClickListener(null);
    tvTixianBtnView = null;

    // Clearing target here is what makes a second unbind throw.
    this.target = null;
  }
}
