/*
 * Connects HomeXinYouItem to its inflated layout. The constructor looks up each required view by
 * id, casts it, stores it in the target's field, and gives the row and the status label listeners
 * that forward clicks to target.onClick. The two clickable views are kept so that unbind can
 * detach their listeners. unbind then clears every field and the target, and a second call throws.
 */
package com.brasaren.gameapp.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;

public class HomeXinYouItem_ViewBinding<T extends HomeXinYouItem> implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as already cleared.
   */
  protected T target;

  private View llItemViewClick;

  private View tvDownStatusClick;

  @UiThread
  public HomeXinYouItem_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If this id is missing from the layout, binding fails at once, with the quoted field and
    // method names in the error message.
    view = Utils.findRequiredView(source, R.id.ll_itemView, "field 'll_itemView' and method 'onClick'");
    target.ll_itemView = Utils.castView(view, R.id.ll_itemView, "field 'll_itemView'", LinearLayout.class);
    llItemViewClick = view;
    // The debouncing listener does the forwarding to onClick, and unbind clears it so that later
    // clicks no longer reach the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_down_status, "field 'tvDownStatus' and method 'onClick'");
    target.tvDownStatus = Utils.castView(view, R.id.tv_down_status, "field 'tvDownStatus'", TextView.class);
    tvDownStatusClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivGameImg = Utils.findRequiredViewAsType(source, R.id.iv_game_img, "field 'ivGameImg'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeXinYouItem target = this.target;
    // Calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_itemView = null;
    target.tvGameName = null;
    target.tvDownStatus = null;
    target.ivGameImg = null;

    // Listeners are removed through the kept view references, because the target's fields were
    // already nulled above.
    llItemViewClick.setOnClickListener(null);
    llItemViewClick = null;
    tvDownStatusClick.setOnClickListener(null);
    tvDownStatusClick = null;

    // Cleared last, so a repeat call fails the check above.
    this.target = null;
  }
}
