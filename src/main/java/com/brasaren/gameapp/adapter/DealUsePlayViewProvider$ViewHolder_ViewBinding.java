/*
 * Looks up the two views of a DealUsePlayViewProvider.ViewHolder, the all-games label and the
 * nested game list, by id from the row view, and unbind nulls them again. A second unbind throws,
 * because target is cleared at the end of the first.
 */
package com.brasaren.gameapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class DealUsePlayViewProvider$ViewHolder_ViewBinding<T extends DealUsePlayViewProvider.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DealUsePlayViewProvider$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing from source or points to a view of another class.
    target.tvAllGames = Utils.findRequiredViewAsType(source, R.id.tv_all_games, "field 'tvAllGames'", TextView.class);
    target.rvUseGame = Utils.findRequiredViewAsType(source, R.id.rv_use_game, "field 'rvUseGame'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAllGames = null;
    target.rvUseGame = null;

    this.target = null;
  }
}
