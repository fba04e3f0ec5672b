/*
 * Binds the two views of a ShopTopViewProvider holder by id when constructed, and on unbind nulls
 * those fields and drops its reference to the holder.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class ShopTopViewProvider$ViewHolder_ViewBinding<T extends ShopTopViewProvider.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShopTopViewProvider$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails here, at construction, if source lacks the id or the view found
    // has another class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Unbind can run only once per binding, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.rootLayout = null;

    this.target = null;
  }
}
