/*
 * Binds GameBookListActivity's title text, title icon, refresh layout and list fields to views
 * under a source view, and routes clicks on the title icon and back icon to actionClick; unbind
 * clears the fields and detaches both listeners.
 */
package com.brasaren.gameapp.ui.appoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class GameBookListActivity_ViewBinding<T extends GameBookListActivity> implements Unbinder {
  protected T target;

  private View ivTitleDownView;

  private View titleLeftView;

  /**
   * Any missing id or mismatched view type fails here with a message naming the field.
   */
  @UiThread
  public GameBookListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    // The title icon is both a field and a click source, so the view is cast separately and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_title_down, "field 'ivTitleDown' and method 'actionClick'");
    target.ivTitleDown = Utils.castView(view, R.id.iv_title_down, "field 'ivTitleDown'", ImageView.class);
    ivTitleDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    target.swrefresh = Utils.findRequiredViewAsType(source, R.id.swrefresh, "field 'swrefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The back icon is only a click source and has no field in the activity.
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
    // A second call throws, since target is nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.ivTitleDown = null;
    target.swrefresh = null;
    target.recyclerView = null;

    // Detached listeners stop the views from calling actionClick on the activity.
    ivTitleDownView.setOnClickListener(null);
    ivTitleDownView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
