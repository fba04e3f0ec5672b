/*
 * Connects SearchGameActivity's view fields and clicks to a root view and undoes that on unbind.
 * The constructor finds each required view by id and casts it into the matching target field. For
 * the clear-history, search and back views it installs a DebouncingOnClickListener that forwards
 * to target.actionClick. Those three views are also kept in private fields so unbind() can detach
 * their listeners. unbind() nulls every field and then the target, so a second call throws
 * IllegalStateException.
 */
package com.brasaren.gameapp.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

import me.gujun.android.taggroup.TagGroup;

public class SearchGameActivity_ViewBinding<T extends SearchGameActivity> implements Unbinder {
  /**
   * A null value marks bindings that have already been cleared.
   */
  protected T target;

  private View view2131297047;

  private View view2131296842;

  private View view2131299393;

  @UiThread
  public SearchGameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etSearch'", EditText.class);
    target.tagType = Utils.findRequiredViewAsType(source, R.id.tag_type, "field 'tagType'", TagGroup.class);
    target.tag_hot = Utils.findRequiredViewAsType(source, R.id.tag_hot, "field 'tag_hot'", me.gujun.android.taggroup.TagGroup.class);
    target.tagGroupHistory = Utils.findRequiredViewAsType(source, R.id.tag_group_history, "field 'tagGroupHistory'", TagGroup.class);
    // One lookup serves both the tvClearHistory field and its click listener, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.tv_clear_history, "field 'tvClearHistory' and method 'actionClick'");
    target.tvClearHistory = Utils.castView(view, R.id.tv_clear_history, "field 'tvClearHistory'", TextView.class);
    // Kept so unbind() can remove this listener later.
    view2131299393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    target.scvSearchGame = Utils.findRequiredViewAsType(source, R.id.scv_search_game, "field 'scvSearchGame'", ScrollView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swrefresh = Utils.findRequiredViewAsType(source, R.id.swrefresh, "field 'swrefresh'", SwipeRefreshLayout.class);
    // fl_search and iv_back have no field in the activity; they are looked up only to attach click
    // listeners.
    view = Utils.findRequiredView(source, R.id.fl_search, "method 'actionClick'");
    view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'actionClick'");
    view2131297047 = view;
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
    // Guards against unbinding twice, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.tagType = null;
    target.tag_hot = null;
    target.tagGroupHistory = null;
    target.tvClearHistory = null;
    target.scvSearchGame = null;
    target.recyclerview = null;
    target.swrefresh = null;

    // Removing the listeners stops these views from forwarding clicks to an activity whose fields
    // are now null.
    view2131299393.setOnClickListener(null);
    view2131299393 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
    view2131297047.setOnClickListener(null);
    view2131297047 = null;

    this.target = null;
  }
}
