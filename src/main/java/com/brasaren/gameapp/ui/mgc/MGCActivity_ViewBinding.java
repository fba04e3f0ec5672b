/*
 * Wires MGCActivity's views to its fields and click handler: the constructor looks up each view in
 * source, stores it on the target, and routes clicks from the four clickable views to
 * target.onClick. Those four views are also kept in private fields so unbind can detach their
 * listeners. unbind then nulls the target's view fields and its own target reference. The
 * constructor must run on the UI thread after the layout is set, and unbind may be called only
 * once.
 */
package com.brasaren.gameapp.ui.mgc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class MGCActivity_ViewBinding<T extends MGCActivity> implements Unbinder {
  /**
   * Held until unbind clears it; a null here is what makes a second unbind throw.
   */
  protected T target;

  private View view2131297166;

  private View view2131299740;

  private View view2131296470;

  private View view2131296469;

  @UiThread
  public MGCActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id; castView then
    // checks the type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_titleLeft, "field 'ivTitleLeft'", ImageView.class);
    view2131297166 = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding, on top of
    // the CustomClick gate inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_titleRight, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_titleRight, "field 'tvTitleRight'", TextView.class);
    view2131299740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivTitleDown = Utils.findRequiredViewAsType(source, R.id.iv_title_down, "field 'ivTitleDown'", ImageView.class);
    target.huoSdkRlTitle = Utils.findRequiredViewAsType(source, R.id.huo_sdk_rl_title, "field 'huoSdkRlTitle'", RelativeLayout.class);
    target.etGameId = Utils.findRequiredViewAsType(source, R.id.et_game_id, "field 'etGameId'", EditText.class);
    // These two buttons have no field on the activity, so only the private field keeps them
    // reachable for unbind.
    view = Utils.findRequiredView(source, R.id.btn_start_more, "method 'onClick'");
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_game, "method 'onClick'");
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleLeft = null;
    target.tvTitleName = null;
    target.tvTitleRight = null;
    target.ivTitleDown = null;
    target.huoSdkRlTitle = null;
    target.etGameId = null;

    // Removing the listeners means the views no longer hold anonymous classes that reference
    // target.
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131299740.setOnClickListener(null);
    view2131299740 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296469.setOnClickListener(null);
    view2131296469 = null;

    this.target = null;
  }
}
