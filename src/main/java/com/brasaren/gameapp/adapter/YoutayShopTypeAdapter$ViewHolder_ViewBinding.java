/*
 * Binds the three views of YoutayShopTypeAdapter.ViewHolder by id from the inflated item view and
 * nulls them again on unbind. The constructor throws if any required id is missing from the
 * layout. Unbind works once only: a second call finds target null and throws
 * IllegalStateException.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class YoutayShopTypeAdapter$ViewHolder_ViewBinding<T extends YoutayShopTypeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public YoutayShopTypeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgIcon = null;
    target.txt = null;
    target.rootLayout = null;

    this.target = null;
  }
}
