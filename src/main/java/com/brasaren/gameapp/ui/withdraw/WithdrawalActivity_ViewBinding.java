/*
 * Fills a WithdrawalActivity's view fields from a layout and routes clicks on ten views to the
 * activity's single onViewClicked method. The constructor handles three kinds of view in turn:
 * views that only fill a field, views that fill a field and also get a click listener, and views
 * that get only a listener with no field on the activity. Every view that has a listener is also
 * stored in one of the private View fields, because unbind needs them to detach the listeners.
 * unbind clears all 28 activity fields, then the ten listeners, and refuses a second call.
 */
package com.brasaren.gameapp.ui.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class WithdrawalActivity_ViewBinding<T extends WithdrawalActivity> implements Unbinder {
  /**
   * The bound activity; it is null only after unbind, and unbind checks for that before doing
   * anything.
   */
  protected T target;

  /**
   * Each private View field holds one clickable view so its listener can be removed in unbind;
   * none of them is read anywhere else.
   */
  private View view2131297087;

  private View view2131297071;

  private View view2131297081;

  private View view2131297093;

  private View view2131297083;

  private View view2131297095;

  private View view2131297069;

  private View view2131297085;

  private View view2131297086;

  private View view2131299690;

  @UiThread
  public WithdrawalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step and throws if the id is missing or the
    // view has the wrong type, so every field assigned this way is non-null once the constructor
    // returns.
    target.mTvTaidouCount = Utils.findRequiredViewAsType(source, R.id.tv_taidou_count, "field 'mTvTaidouCount'", TextView.class);
    // Clickable views that also need a field are bound in two steps, a find followed by a cast, so
    // that the uncast view can be stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_tixian_btn, "field 'tv_tixian_btn' and method 'onViewClicked'");
    target.tv_tixian_btn = Utils.castView(view, R.id.tv_tixian_btn, "field 'tv_tixian_btn'", TextView.class);
    view2131297087 = view;
    // The listener delegates to target.onViewClicked with the clicked view; the debouncing base
    // class drops a repeat click that comes before the earlier one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'mTvCash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_alipay_btn, "field 'mTvAlipayBtn' and method 'onViewClicked'");
    target.mTvAlipayBtn = Utils.castView(view, R.id.tv_alipay_btn, "field 'mTvAlipayBtn'", TextView.class);
    view2131297071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixinpay_btn, "field 'mTvWeixinpayBtn' and method 'onViewClicked'");
    target.mTvWeixinpayBtn = Utils.castView(view, R.id.tv_weixinpay_btn, "field 'mTvWeixinpayBtn'", TextView.class);
    view2131297081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.top_bar = Utils.findRequiredViewAsType(source, R.id.cl_top_bar, "field 'top_bar'", ConstraintLayout.class);
    target.recycler_game_view = Utils.findRequiredViewAsType(source, R.id.recycler_game_view, "field 'recycler_game_view'", RecyclerView.class);
    // The view is cast to ConstraintLayout, not TextView, so the layout's view with this id has to
    // be a ConstraintLayout or binding throws.
    view = Utils.findRequiredView(source, R.id.choose, "field 'mRvChoose' and method 'onViewClicked'");
    target.mRvChoose = Utils.castView(view, R.id.choose, "field 'mRvChoose'", ConstraintLayout.class);
    view2131297093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cl_three = Utils.findRequiredViewAsType(source, R.id.cl_three_bar, "field 'cl_three'", ConstraintLayout.class);
    target.scrollTo = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollTo'", ScrollView.class);
    target.Need_taidou = Utils.findRequiredViewAsType(source, R.id.need_dou, "field 'Need_taidou'", TextView.class);
    target.Choose_text = Utils.findRequiredViewAsType(source, R.id.choose_text, "field 'Choose_text'", TextView.class);
    target.T_game_count = Utils.findRequiredViewAsType(source, R.id.tv_game_count, "field 'T_game_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tx_sq, "field 'tv_tx_sq' and method 'onViewClicked'");
    target.tv_tx_sq = Utils.castView(view, R.id.tv_tx_sq, "field 'tv_tx_sq'", TextView.class);
    view2131297083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    target.tyoeo_game = Utils.findRequiredViewAsType(source, R.id.tyoeo_game, "field 'tyoeo_game'", TextView.class);
    // Declared as a plain ViewGroup, so any layout container type is accepted for this id.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    target.dialog_money = Utils.findRequiredViewAsType(source, R.id.dialog_money, "field 'dialog_money'", FrameLayout.class);
    target.auth_layout = Utils.findRequiredViewAsType(source, R.id.auth_layout, "field 'auth_layout'", LinearLayout.class);
    target.textEdit1 = Utils.findRequiredViewAsType(source, R.id.textEdit1, "field 'textEdit1'", TextView.class);
    target.textEdit2 = Utils.findRequiredViewAsType(source, R.id.textEdit2, "field 'textEdit2'", TextView.class);
    target.gotoAuthBtn = Utils.findRequiredViewAsType(source, R.id.gotoAuthBtn, "field 'gotoAuthBtn'", TextView.class);
    target.dimssAuthBtn = Utils.findRequiredViewAsType(source, R.id.dimssAuthBtn, "field 'dimssAuthBtn'", TextView.class);
    target.moneyLayout = Utils.findRequiredViewAsType(source, R.id.moneyLayout, "field 'moneyLayout'", LinearLayout.class);
    // Bound as a field only, with no listener, so clicks on this button and on ib_close are not
    // routed through onViewClicked.
    target.btn_continue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btn_continue'", Button.class);
    target.ib_close = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ib_close'", ImageButton.class);
    target.monetEdit = Utils.findRequiredViewAsType(source, R.id.monetEdit, "field 'monetEdit'", TextView.class);
    // This view and the four after it receive only a click listener with no activity field, so the
    // activity can only recognise them by the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_back_btn, "method 'onViewClicked'");
    view2131297069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onViewClicked'");
    view2131297085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_zuan_taidou_btn, "method 'onViewClicked'");
    view2131297086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The private field assigned here appears out of order relative to the field declarations, but
    // every clickable view still gets its own field, and unbind clears each one.
    view = Utils.findRequiredView(source, R.id.tv_back_gz, "method 'onViewClicked'");
    view2131297095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sy_re, "method 'onViewClicked'");
    view2131299690 = view;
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
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Activity fields are nulled first, so the activity must not touch these views after unbind.
    target.mTvTaidouCount = null;
    target.tv_tixian_btn = null;
    target.mTvCash = null;
    target.mTvAlipayBtn = null;
    target.mTvWeixinpayBtn = null;
    target.top_bar = null;
    target.recycler_game_view = null;
    target.mRvChoose = null;
    target.cl_three = null;
    target.scrollTo = null;
    target.Need_taidou = null;
    target.Choose_text = null;
    target.T_game_count = null;
    target.tv_tx_sq = null;
    target.iv_banner = null;
    target.tyoeo_game = null;
    target.container = null;
    target.mExpressContainer = null;
    target.dialog_money = null;
    target.auth_layout = null;
    target.textEdit1 = null;
    target.textEdit2 = null;
    target.gotoAuthBtn = null;
    target.dimssAuthBtn = null;
    target.moneyLayout = null;
    target.btn_continue = null;
    target.ib_close = null;
    target.monetEdit = null;

    // Listeners are detached because each anonymous listener captures target; the View fields are
    // then nulled so this binding no longer holds the views.
    view2131297087.setOnClickListener(null);
    view2131297087 = null;
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
    view2131297093.setOnClickListener(null);
    view2131297093 = null;
    view2131297083.setOnClickListener(null);
    view2131297083 = null;
    view2131297069.setOnClickListener(null);
    view2131297069 = null;
    view2131297085.setOnClickListener(null);
    view2131297085 = null;
    view2131297086.setOnClickListener(null);
    view2131297086 = null;
    view2131297095.setOnClickListener(null);
    view2131297095 = null;
    view2131299690.setOnClickListener(null);
    view2131299690 = null;

    // Clearing target last is what makes any later unbind call throw.
    this.target = null;
  }
}
