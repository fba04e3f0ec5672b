/*
 * Connects WelfareTaidou's annotated view fields to the views of its layout and clears them again.
 * The constructor looks up each id under source, checks its type and assigns it, failing with an
 * exception naming the field when a view is absent or of another type. unbind nulls every field
 * and the stored target, so calling it twice throws IllegalStateException.
 */
package com.brasaren.gameapp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class WelfareTaidou_ViewBinding<T extends WelfareTaidou> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is the sign the bindings are
   * already gone.
   */
  protected T target;

  @UiThread
  public WelfareTaidou_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.cb_left = Utils.findRequiredViewAsType(source, R.id.cb_left, "field 'cb_left'", CheckBox.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.cb_right = Utils.findRequiredViewAsType(source, R.id.cb_right, "field 'cb_right'", CheckBox.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.cb_left = null;
    target.tvCount = null;
    target.cb_right = null;
    target.etContent = null;
    target.rvContent = null;
    target.llLeft = null;
    target.llRight = null;

    this.target = null;
  }
}
