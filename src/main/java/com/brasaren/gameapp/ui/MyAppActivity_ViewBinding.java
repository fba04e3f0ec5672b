/*
 * Wires MyAppActivity's views for ButterKnife. The constructor looks up the recycler and the
 * empty-state image, stores them in the activity's fields, and sends clicks on the back, add and
 * empty-state views to onViewClicked through debouncing listeners. unbind reverses this by
 * clearing the fields and listeners, and it may run only once per binding.
 */
package com.brasaren.gameapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.brasaren.gameapp.R;

public class MyAppActivity_ViewBinding<T extends MyAppActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View view2131299361;

  private View view2131296874;

  private View view2131299336;

  @UiThread
  public MyAppActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if the id is absent from the source view,
    // so every bound view must exist in the inflated layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_back_btn, "method 'onViewClicked'");
    view2131299361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    view2131299336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // One lookup serves both the field and the click binding for game_load_none.
    view = Utils.findRequiredView(source, R.id.game_load_none, "field 'mGameLoadNone' and method 'onViewClicked'");
    target.mGameLoadNone = Utils.castView(view, R.id.game_load_none, "field 'mGameLoadNone'", ImageView.class);
    view2131296874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mGameLoadNone = null;

    view2131299361.setOnClickListener(null);
    view2131299361 = null;
    view2131299336.setOnClickListener(null);
    view2131299336 = null;
    view2131296874.setOnClickListener(null);
    view2131296874 = null;

    this.target = null;
  }
}
