/*
 * Connects a DownloadingManagerActivity to the views of its layout. It uses the same
 * find-cast-store pattern: views are found by id under source, cast to their field type and
 * assigned to target. Five clickable views are also kept here and send taps to target.onClick.
 * unbind empties every bound field and detaches those listeners, then drops target, so a second
 * call throws.
 */
package com.brasaren.gameapp.ui.mine.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasaren.gameapp.R;

public class DownloadingManagerActivity_ViewBinding<T extends DownloadingManagerActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * This field and the four below exist only so unbind can find the views whose listeners it must
   * remove.
   */
  private View view2131297166;

  private View view2131297073;

  private View view2131299435;

  private View view2131299657;

  private View view2131299421;

  @UiThread
  public DownloadingManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_titleLeft, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_titleLeft, "field 'ivTitleLeft'", ImageView.class);
    view2131297166 = view;
    // All five handlers call the same target.onClick with the tapped view, and the debouncing
    // listener ignores quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    // The edit image and the edit text both get their own listener, so each one reaches onClick
    // separately.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onClick'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    view2131297073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view2131299435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list has no click handler, so it is found and cast in one call and only target keeps it.
    target.rcyDownloading = Utils.findRequiredViewAsType(source, R.id.rcy_downloading, "field 'rcyDownloading'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onClick'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    view2131299657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131299421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup. If any required id is missing from source, the constructor throws part-way,
    // with the earlier fields already set.
    target.llEditMenu = Utils.findRequiredViewAsType(source, R.id.ll_edit_menu, "field 'llEditMenu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each view field the constructor set, so the activity keeps no references to its views.
    target.ivTitleLeft = null;
    target.tvTitleName = null;
    target.ivEdit = null;
    target.tvEdit = null;
    target.rcyDownloading = null;
    target.tvSelectAll = null;
    target.tvDelete = null;
    target.llEditMenu = null;

    // The anonymous listeners capture target. Removing them before dropping the stored views
    // breaks that link.
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
    view2131299435.setOnClickListener(null);
    view2131299435 = null;
    view2131299657.setOnClickListener(null);
    view2131299657 = null;
    view2131299421.setOnClickListener(null);
    view2131299421 = null;

    // Done last, so the guard above rejects any later unbind.
    this.target = null;
  }
}
