/*
 * Creates and immediately shows loading, alert, single-choice and text-input dialogs on a given
 * Activity. Each instance keeps one listener per callback kind. Handlers read that field at click
 * time, so a listener set after a dialog is shown still gets its clicks. All alert buttons from
 * one instance share dialogClickListener and differ only in their which value.
 */
package com.brasaren.gameapp.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasaren.gameapp.R;

public class DialogFactory {

    /**
     * Shared by every button built by the showAlertDialog overloads; while null, clicks only close
     * the dialog.
     */
    private DialogClickListener dialogClickListener;

    /**
     * Must be set before an item in a showAlertChoise list is tapped, since that handler calls it
     * directly.
     */
    private DialogChoiseListener dialogChoiseListener;

    private DialogEditClickListener dialogEditClickListener;

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    public void setDialogChoiseListener(DialogChoiseListener dialogChoiseListener) {
        this.dialogChoiseListener = dialogChoiseListener;
    }

    public void setDialogEditClickListener(DialogEditClickListener dialogEditClickListener) {
        this.dialogEditClickListener = dialogEditClickListener;
    }

    /**
     * 描述：创建默认loading对话框
     *
     * @param mContext  Context
     * @param msg       提示信息
     * @return Dialog
     */
    public Dialog getLoadingDialog(Activity mContext, String msg) {
        return getLoadingDialog(mContext, msg, false, null);
    }

    /**
     * The returned dialog is already showing and the caller must dismiss it. With isCancle false,
     * back and outside taps cannot close it; with true it stays cancelable, and listener is
     * attached only if non-null.
     */
    public Dialog getLoadingDialog(Activity mContext, String msg, boolean isCancle, DialogInterface.OnCancelListener listener) {
        Dialog mDialog = new Dialog(mContext, R.style.Theme_CustomDialog);
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_dialog_loading, null);// 得到加载view
        ImageView ivLoadingImage = v.findViewById(R.id.ivLoading);
        TextView tvMessage = v.findViewById(R.id.tvMessage);
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(mContext, R.anim.loading_ani);
        ivLoadingImage.startAnimation(hyperspaceJumpAnimation);
        // An empty or null msg hides the text so only the animated image remains.
        if (TextUtils.isEmpty(msg)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(msg);
        }
        if (isCancle) {
            if (listener != null) {
                mDialog.setOnCancelListener(listener);
            }
        } else {
            mDialog.setCancelable(false);
        }
        mDialog.setContentView(v);
        mDialog.show();
        return mDialog;
    }

    public void showAlertChoise(Activity context, String title, String[] arrayStrings, String[] array) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        // arrayStrings is an optional values array indexed by the same which as the labels in
        // array, so it must be at least as long; labels {A,B} with values {1,2} make a tap on B
        // send (2, B, 1).
        builder.setItems(array, (dialog, which) -> {
            String itemValue = array[which];
            // This label reports -1 whatever arrayStrings holds.
            if ("未选择".equals(itemValue)) {
                dialogChoiseListener.onChoiseClick("-1", itemValue, which);
            } else {
                if (arrayStrings == null) {
                    dialogChoiseListener.onChoiseClick(null, itemValue, which);
                } else {
                    dialogChoiseListener.onChoiseClick(arrayStrings[which], itemValue, which);
                }
            }
            dialog.dismiss();
        });
        builder.show();
    }

    public void showAlertDialog(Activity context, String title, String msg, String passive, boolean cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        // The only button is neutral, so the listener sees which == BUTTON_NEUTRAL (-3).
        builder.setNeutralButton(passive, (dialog, which) -> {
            if (dialogClickListener != null) {
                dialogClickListener.onDialogClick(dialog, which);
            }
        });
        builder.setCancelable(cancel);
        builder.show();
    }

    public void showEditDialog(Activity context, String title, String passive, String content){
        View view = LayoutInflater.from(context).inflate(R.layout.view_edit_dialog,null);
        final EditText etContent = view.findViewById(R.id.etContent);
        etContent.setText(content);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setView(view);
        // passive labels the positive button; the callback gets the EditText's text at click time,
        // starting from content.
        builder.setPositiveButton(passive, (dialog, which) -> {
            if (dialogEditClickListener != null) {
                dialogEditClickListener.onDialogEditClick(dialog, which, etContent.getText().toString());
            }
        });
        builder.show();
    }

    public void showAlertDialog(Activity context, String msg, String neutral, String negative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        // Both buttons reach one listener; compare which with BUTTON_NEUTRAL (-3) and
        // BUTTON_NEGATIVE (-2). This overload has no title and is always cancelable.
        builder.setNeutralButton(neutral, (dialog, which) -> {
            if (dialogClickListener != null) {
                dialogClickListener.onDialogClick(dialog, which);
            }
        });
        builder.setNegativeButton(negative, (dialog, which) -> {
            if (dialogClickListener != null) {
                dialogClickListener.onDialogClick(dialog, which);
            }
        });
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * The four-argument form plus a title; still always cancelable.
     */
    public void showAlertDialog(Activity context, String title, String msg, String neutral, String negative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setNeutralButton(neutral, (dialog, which) -> {
            if (dialogClickListener != null) {
                dialogClickListener.onDialogClick(dialog, which);
            }
        });
        builder.setNegativeButton(negative, (dialog, which) -> {
            if (dialogClickListener != null) {
                dialogClickListener.onDialogClick(dialog, which);
            }
        });
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * Adds the cancel flag; false stops back and outside taps from closing it.
     */
    public void showAlertDialog(Activity context, String title, String msg, String neutral, String negative, boolean cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setNeutralButton(neutral, (dialog, which) -> {
            if (dialogClickListener != null) {
                dialogClickListener.onDialogClick(dialog, which);
            }
        });
        builder.setNegativeButton(negative, (dialog, which) -> {
            if (dialogClickListener != null) {
                dialogClickListener.onDialogClick(dialog, which);
            }
        });
        builder.setCancelable(cancel);
        builder.show();
    }

    public interface DialogClickListener {
        void onDialogClick(DialogInterface dialog, int which);
    }

    /**
     * value is the mapped value, -1 for the 未选择 label, or null when no values were passed.
     */
    public interface DialogChoiseListener {
        void onChoiseClick(String value, String itemValue, int which);
    }

    public interface DialogEditClickListener {
        void onDialogEditClick(DialogInterface dialog, int which, String value);
    }

}
