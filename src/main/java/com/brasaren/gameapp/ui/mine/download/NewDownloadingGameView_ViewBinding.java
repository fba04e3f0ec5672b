/*
 * Wires the views of a download row layout into the fields of a NewDownloadingGameView and sends
 * clicks on the delete icon and the download-option area to the target's onClick. The constructor
 * looks up every required view under source. Later, unbind clears those fields and the two click
 * listeners, so the views no longer hold the target. The constructor must run first, and unbind
 * works only once: a second call finds target null and throws.
 */
package com.brasaren.gameapp.ui.mine.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;

/**
 * NewDownloadingGameView 绑定视图
 */
public class NewDownloadingGameView_ViewBinding<T extends NewDownloadingGameView> implements Unbinder {
    /**
     * The view whose fields are filled in; unbind sets it to null, and that marks the binding as
     * cleared.
     */
    protected T target;

    /**
     * Raw references kept only so unbind can remove the click listeners set below.
     */
    private View ivDeleteView;
    private View llDownOptionView;
    @UiThread
    public NewDownloadingGameView_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException if the id is absent under source, and the
        // quoted description names the field in that error.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
        target.tvDownSize = Utils.findRequiredViewAsType(source, R.id.tv_down_size, "field 'tvDownSize'", TextView.class);
        target.tvDownSpeed = Utils.findRequiredViewAsType(source, R.id.tv_down_speed, "field 'tvDownSpeed'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // The description mentions both the field and onClick because this one view is also given
        // a listener.
        View ivDelete = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
        // castView checks that the found view is an ImageView and fails with an error naming the
        // field if it is not.
        target.ivDelete = Utils.castView(ivDelete, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        ivDeleteView = ivDelete;
        // The debouncing listener ignores rapid repeat clicks, then forwards to onClick, which
        // must tell the two clickable views apart by the view passed in.
        ivDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivDownStatus = Utils.findRequiredViewAsType(source, R.id.iv_down_status, "field 'ivDownStatus'", ImageView.class);
        target.tvDownStatus = Utils.findRequiredViewAsType(source, R.id.tv_down_status, "field 'tvDownStatus'", TextView.class);
        View llDownOption = Utils.findRequiredView(source, R.id.ll_down_option, "field 'llDownOption' and method 'onClick'");
        target.llDownOption = Utils.castView(llDownOption, R.id.ll_down_option, "field 'llDownOption'", LinearLayout.class);
        llDownOptionView = llDownOption;
        llDownOption.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivGameImg = Utils.findRequiredViewAsType(source, R.id.iv_game_img, "field 'ivGameImg'", RoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeat call ends here, because the last step below nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vLine = null;
        target.tvGameName = null;
        target.tvDownSize = null;
        target.tvDownSpeed = null;
        target.progressBar = null;
        target.ivDelete = null;
        target.ivDownStatus = null;
        target.tvDownStatus = null;
        target.llDownOption = null;
        target.ivGameImg = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views
        // stop keeping it reachable.
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
        llDownOptionView.setOnClickListener(null);
        llDownOptionView = null;

        this.target = null;
    }
}
