/*
 * Binds GameBookDetailActivity's annotated fields to views found under a source view and routes
 * clicks on the book label, book button and back icon to actionClick; unbind reverses each step so
 * the activity stops holding the views and they stop calling back into it.
 */
package com.brasaren.gameapp.ui.appoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.view.weight.TextViewExpandableAnimation;

public class GameBookDetailActivity_ViewBinding<T extends GameBookDetailActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View tvBookView;

  private View btnBookView;

  /**
   * The back icon has no field in the activity, so this is the only reference to it.
   */
  private View titleLeftView;

  /**
   * Each lookup fails with a message naming the field when the id is absent or the view has
   * another type, so the layout must contain every one of these ids.
   */
  @UiThread
  public GameBookDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvGiftTitle = Utils.findRequiredViewAsType(source, R.id.tv_gift_title, "field 'tvGiftTitle'", TextView.class);
    target.tvGiftExplainTitle = Utils.findRequiredViewAsType(source, R.id.tv_gift_explain_title, "field 'tvGiftExplainTitle'", TextView.class);
    target.tvDrawTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_draw_time_title, "field 'tvDrawTimeTitle'", TextView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.rivGameImg = Utils.findRequiredViewAsType(source, R.id.iv_game_img, "field 'rivGameImg'", RoundedImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvGameTime = Utils.findRequiredViewAsType(source, R.id.tv_game_time, "field 'tvGameTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_book, "field 'tvBook' and method 'actionClick'");
    target.tvBook = Utils.castView(view, R.id.tv_book, "field 'tvBook'", TextView.class);
    tvBookView = view;
    // Debounced listener: after one click, further debounced clicks are ignored until a reset
    // posted to the main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so actionClick tells the sources apart by id.
        target.actionClick(p0);
      }
    });
    target.recyclerGift = Utils.findRequiredViewAsType(source, R.id.recycler_gift, "field 'recyclerGift'", RecyclerView.class);
    target.tvBenefitExplain = Utils.findRequiredViewAsType(source, R.id.tv_benefit_explain, "field 'tvBenefitExplain'", TextView.class);
    target.tvUseMethodTitle = Utils.findRequiredViewAsType(source, R.id.tv_use_method_title, "field 'tvUseMethodTitle'", TextView.class);
    target.tvUseMethod = Utils.findRequiredViewAsType(source, R.id.tv_use_method, "field 'tvUseMethod'", TextView.class);
    target.tvGameDate = Utils.findRequiredViewAsType(source, R.id.tv_game_date, "field 'tvGameDate'", TextView.class);
    target.recyclerPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_photo, "field 'recyclerPhoto'", RecyclerView.class);
    target.expandableAnimation = Utils.findRequiredViewAsType(source, R.id.expend_tv, "field 'expandableAnimation'", TextViewExpandableAnimation.class);
    view = Utils.findRequiredView(source, R.id.btn_book, "field 'btnBook' and method 'actionClick'");
    target.btnBook = Utils.castView(view, R.id.btn_book, "field 'btnBook'", Button.class);
    btnBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    // Looked up without a cast, since only the click is wanted.
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "method 'actionClick'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws; the target is cleared before anything else so that check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released even if the activity lives on.
    target.tvGiftTitle = null;
    target.tvGiftExplainTitle = null;
    target.tvDrawTimeTitle = null;
    target.tvTitleName = null;
    target.rivGameImg = null;
    target.tvGameName = null;
    target.tvGameTime = null;
    target.tvBook = null;
    target.recyclerGift = null;
    target.tvBenefitExplain = null;
    target.tvUseMethodTitle = null;
    target.tvUseMethod = null;
    target.tvGameDate = null;
    target.recyclerPhoto = null;
    target.expandableAnimation = null;
    target.btnBook = null;

    // Listeners are detached so the views no longer reach actionClick.
    tvBookView.setOnClickListener(null);
    tvBookView = null;
    btnBookView.setOnClickListener(null);
    btnBookView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
