/*
 * Shows the outcome of an exchange: a fixed success title, or the caller's message on failure. Its
 * continue button is routed to one of two callbacks, chosen by that outcome. newInstance packs
 * both values into the fragment arguments and onCreate reads them back. onCreateView inflates the
 * layout, binds the views with ButterKnife and fills them in initView. onStart then centres the
 * window, stretches it to full width and gives it a transparent background.
 */
package com.brasaren.gameapp.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.util.CustomClick;

public class GoodsCompareDialogFragment extends DialogFragment {

    private boolean state = false;
    private String msg;

    /**
     * The values travel in the arguments Bundle rather than in fields, so a fragment the system
     * recreates still gets them.
     */
    public static GoodsCompareDialogFragment newInstance(boolean state, String msg) {
        Bundle args = new Bundle();
        args.putBoolean("state", state);
        args.putString("msg", msg);
        GoodsCompareDialogFragment fragment = new GoodsCompareDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because by then the dialog and its window exist, so the layout params
        // can be changed. The transparent background means only the inflated layout is drawn.
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key falls back to false, which makes the dialog show the failure layout.
            state = getArguments().getBoolean("state", false);
            msg = getArguments().getString("msg");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title must be dropped here, before the fragment sets this view as the dialog
        // content, because window features can only be requested before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_fragment_goods_compare, container, false);
        // Fills the @BindView fields, so initView must run after this call.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // With state true, the fixed title is shown. With state false and a msg of null, the title
        // view is simply left empty.
        String title = state ? "恭喜您，兑换成功！" : msg;
        ivState.setImageResource(R.drawable.dialog_icon);
        tvTitle.setText(title);
        // On success the continue button keeps its text from the layout; only the failure case
        // relabels it.
        if (!state){
            btnContinue.setText("去赚钱吧！");
        }
    }

    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_continue)
    Button btnContinue;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @OnClick({R.id.btn_cancel, R.id.btn_continue, R.id.ib_close})
    public void actionClick(View view) {
        // The whole handler is skipped when CustomClick.onClick() returns false.
        if (!CustomClick.onClick()) return;
        switch (view.getId()) {
            case R.id.btn_cancel:
                this.dismiss();
                break;
            case R.id.btn_continue:
                // Failure goes to clickListener2 and success to clickListener, and an unset
                // listener is just skipped. Unlike cancel and close, continue does not dismiss the
                // dialog.
                if (!state){
                    if (clickListener2 != null) clickListener2.doContinue();
                }else {
                    if (clickListener != null) clickListener.doContinue();
                }

                break;
            case R.id.ib_close:
                this.dismiss();
                break;
        }
    }

    /**
     * The success-path callback for the continue button.
     */
    private ClickListener clickListener;
    /**
     * The failure-path callback for the continue button.
     */
    private ClickListener2 clickListener2;
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setClickListener2(ClickListener2 clickListener) {
        this.clickListener2 = clickListener;
    }

    public interface ClickListener2 {
        void doContinue();
    }

    public interface ClickListener {
        void doContinue();
    }
}
