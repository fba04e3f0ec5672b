/*
 * Builds and shows a centered two-button confirmation dialog, with the message as its title, and
 * routes the choice to a Listener. Each showDialog first dismisses the dialog this object created
 * last, so one instance keeps at most one confirmation on screen. The window width is the device
 * width minus 70 dp. Outside taps close it without calling either listener method.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.liang530.utils.BaseAppUtil;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.util.CustomClick;

public class ConfirmDialogUtil {
	private Dialog dialog;

	public interface Listener {
		void cancel();

		void ok();
	}

	public void showDialog(Context context, String message, final Listener listener) {
		dismiss();
		View dialogView = LayoutInflater.from(context).inflate(
				R.layout.dialog_confirm, null);
		dialog = new Dialog(context, R.style.dialog_bg_style);
		dialog.setContentView(dialogView);
		TextView cancelView = (TextView) dialogView
				.findViewById(R.id.dialog_cancel);
		TextView okView = (TextView) dialogView
				.findViewById(R.id.dialog_ok);
		TextView mTvTitle = (TextView) dialogView
				.findViewById(R.id.tv_title);
		mTvTitle.setText(message);

		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!CustomClick.onClick()) {
					return;
				}
				// Cancel dismisses before calling cancel(), while the OK handler calls ok() first
				// and dismisses afterwards.
				dismiss();
				if (listener != null) {
					listener.cancel();
				}
			}
		});

		okView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!CustomClick.onClick()) {
					return;
				}
				// Without a listener, OK just closes the dialog. The Cancel button
				// calls listener.cancel() when a listener is set.
				if (listener != null) {
					listener.ok();
				}
				dismiss();
			}
		});

		Window win = dialog.getWindow();
		WindowManager.LayoutParams lp = win.getAttributes();
		// Height follows the content, and the width leaves a 70 dp margin shared by both sides.
		lp.width = BaseAppUtil.getDeviceWidth(context) - BaseAppUtil.dip2px(context, 70);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		win.setAttributes(lp);

		dialog.setCanceledOnTouchOutside(true);

		dialog.show();
	}

	/**
	 * Does nothing until showDialog has created a dialog; after that, it closes the most recent
	 * one.
	 */
	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
