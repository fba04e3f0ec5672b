/*
 * Binds MainActivity's views for ButterKnife. The constructor looks up each required view in
 * source by id and assigns it to the matching MainActivity field, including the pager, the tab
 * view, the notification layout with its close and confirm buttons, and the TextView fields.
 * findRequiredViewAsType fails on a missing id or a wrong view type, naming the field in its
 * message. unbind nulls the same fields and then the target, so a second unbind throws.
 */
package com.brasaren.gameapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.view.weight.NoScrollViewPager;
import com.brasaren.gameapp.view.widget.AileTabView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup casts the found view to the given class, so layout ids and field types must stay
    // in step. For example, changing main_vp to a plain ViewPager in XML would fail this cast.
    target.mainVp = Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'mainVp'", NoScrollViewPager.class);
    target.mainTab = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mainTab'", AileTabView.class);
    target.notityLayout = Utils.findRequiredViewAsType(source, R.id.notityLayout, "field 'notityLayout'", FrameLayout.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", ImageView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", TextView.class);
    
    target.jingliLayout = Utils.findRequiredViewAsType(source, R.id.jingliLayout, "field 'jingliLayout'", LinearLayout.class);
    target.messEdit = Utils.findRequiredViewAsType(source, R.id.messEdit, "field 'messEdit'", TextView.class);
    target.timeEdit = Utils.findRequiredViewAsType(source, R.id.timeEdit, "field 'timeEdit'", TextView.class);
    target.moneyEdit = Utils.findRequiredViewAsType(source, R.id.moneyEdit, "field 'moneyEdit'", TextView.class);
    target.goldEdit = Utils.findRequiredViewAsType(source, R.id.goldEdit, "field 'goldEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes this check catch repeated unbind calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled here, so adding a binding means adding its
    // reset too.
    target.mainVp = null;
    target.mainTab = null;
    target.notityLayout = null;
    target.btnClose = null;
    target.btnSure = null;
      
    target.jingliLayout = null;
    target.messEdit = null;
    target.timeEdit = null;
    target.moneyEdit = null;
    target.goldEdit = null;

    this.target = null;
  }
}
