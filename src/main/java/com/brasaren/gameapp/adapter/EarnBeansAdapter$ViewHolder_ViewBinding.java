/*
 * Looks up an EarnBeansAdapter row's image and container views by id inside source and stores them
 * in the holder's fields, and unbind nulls them again. Binding and unbinding pair once: a second
 * unbind finds target already null and throws.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class EarnBeansAdapter$ViewHolder_ViewBinding<T extends EarnBeansAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EarnBeansAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the id is missing from source.
    target.ivItemEarn = Utils.findRequiredViewAsType(source, R.id.iv_item_earn, "field 'ivItemEarn'", ImageView.class);
    target.liRoom = Utils.findRequiredViewAsType(source, R.id.li_room, "field 'liRoom'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivItemEarn = null;
    target.liRoom = null;

    this.target = null;
  }
}
