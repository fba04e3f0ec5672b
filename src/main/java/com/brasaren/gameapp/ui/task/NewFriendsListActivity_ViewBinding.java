/*
 * Connects NewFriendsListActivity's annotated fields to the views in its layout and releases them
 * again. The constructor looks up each id under source and keeps the target. unbind sets the six
 * fields and the target back to null.
 */
package com.brasaren.gameapp.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class NewFriendsListActivity_ViewBinding<T extends NewFriendsListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewFriendsListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, naming the
    // field in the message.
    target.Td_number = Utils.findRequiredViewAsType(source, R.id.td_number, "field 'Td_number'", TextView.class);
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv_one'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'recyclerView'", RecyclerView.class);
    target.yq_friend = Utils.findRequiredViewAsType(source, R.id.yq_friend, "field 'yq_friend'", Button.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.list_null, "field 'imageView'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_titleLeft, "field 'back'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.Td_number = null;
    target.tv_one = null;
    target.recyclerView = null;
    target.yq_friend = null;
    target.imageView = null;
    target.back = null;

    this.target = null;
  }
}
