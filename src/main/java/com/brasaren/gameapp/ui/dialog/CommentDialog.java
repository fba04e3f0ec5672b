/*
 * Bottom-docked, full-width input sheet for writing a comment: tapping publish passes the trimmed
 * text to a WelfareCommentListener, and the sheet stays open afterwards. Each show() posts a
 * message to a main-thread Handler 100 ms later. The handler then focuses the EditText and asks
 * the input method to show the keyboard, so focus is requested after the window has appeared.
 */
package com.brasaren.gameapp.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaren.gameapp.R;

public class CommentDialog extends Dialog {
    /**
     * The only message code ever sent to mHandler; handleMessage does not check what, so any
     * message opens the keyboard.
     */
    private final int BOND = 1;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvPublish)
    TextView tvPublish;

    private Context mContext;
    private WelfareCommentListener commentListener;

    public void setCommentListener(WelfareCommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public CommentDialog(Context context) {
        super(context, R.style.dialog_transparent_bg);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wefare_comment);
        ButterKnife.bind(this);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        tvPublish.setOnClickListener(v -> {
            if (commentListener != null) {
                // Input made only of whitespace reaches the listener as an empty string; no length
                // check is made here.
                String strContent = etContent.getText().toString().trim();
                commentListener.getContent(strContent);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        mHandler.sendEmptyMessageDelayed(BOND, 100);
    }

    // Shows the soft keyboard shortly after the dialog appears
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showKeyboard();
        }
    };

    public void showKeyboard() {
        // etContent is set only once ButterKnife has bound the views in onCreate; before that,
        // showKeyboard does nothing.
        if (etContent != null) {

            etContent.setFocusable(true);
            etContent.setFocusableInTouchMode(true);
            etContent.requestFocus();

            InputMethodManager imm = (InputMethodManager) etContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etContent, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public interface WelfareCommentListener {
        void getContent(String strContent);
    }
}
