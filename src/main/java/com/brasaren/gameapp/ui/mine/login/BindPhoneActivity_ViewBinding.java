/*
 * Binds the views of BindPhoneActivity's layout onto the activity's fields. Clicks on the left
 * title icon, the right title text, the get-code text and the bind button go to target.onClick
 * through debouncing listeners. The constructor looks up each view in source and fails if a
 * required view is absent or has the wrong type. It also keeps the four clickable views so that
 * unbind can detach their listeners. unbind clears target first, then nulls every bound field,
 * then removes the listeners. A second call to unbind throws.
 */
package com.brasaren.gameapp.ui.mine.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove this view's click listener; the same holds for the three view
   * fields below.
   */
  private View view2131297166;

  private View view2131299740;

  private View view2131299475;

  private View view2131296442;

  @UiThread
  public BindPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when no view with this id exists in
    // source.
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_titleLeft, "field 'ivTitleLeft'", ImageView.class);
    view2131297166 = view;
    // The debouncing base class filters rapid repeat clicks before doClick runs, so target.onClick
    // sees fewer duplicate taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener, so unlike the clickable views it needs no extra field for unbind.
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
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_authCode, "field 'etAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getAuthCode, "field 'tvGetAuthCode' and method 'onClick'");
    target.tvGetAuthCode = Utils.castView(view, R.id.tv_getAuthCode, "field 'tvGetAuthCode'", TextView.class);
    view2131299475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onClick'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", Button.class);
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is bound last and gets no listener.
    target.activityBindPhone = Utils.findRequiredViewAsType(source, R.id.activity_bind_phone, "field 'activityBindPhone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and nulls the field before clearing anything, so a repeated unbind
    // hits the null check and throws instead of clearing twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleLeft = null;
    target.tvTitleName = null;
    target.tvTitleRight = null;
    target.etPhone = null;
    target.etAuthCode = null;
    target.tvGetAuthCode = null;
    target.btnBind = null;
    target.activityBindPhone = null;

    // The constructor sets all four views, so they are non-null here whenever target was non-null.
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131299740.setOnClickListener(null);
    view2131299740 = null;
    view2131299475.setOnClickListener(null);
    view2131299475 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
