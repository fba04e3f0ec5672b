/*
 * Non-cancelable yes/no prompt whose two labels report the choice to an AgainListener and then
 * close it. ButterKnife binds the views in onCreate. Back presses and outside taps are disabled,
 * so the two labels are the only way out. Both handlers call the listener without checking it, so
 * setBtnClick must run before the dialog is shown.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaren.gameapp.R;

public class AgainReadDialog extends Dialog {
    private Context mContext;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_yes)
    TextView tv_yes;
    private AgainReadDialog.AgainListener couponBuyListener;

    public void setBtnClick(AgainReadDialog.AgainListener couponBuyListener){
        this.couponBuyListener=couponBuyListener;
    }

    public AgainReadDialog(Context context) {
        super(context, R.style.dialog_corner_bg);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_again_read);
        ButterKnife.bind(this);

        setCancelable(false);
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                couponBuyListener.AgainClick();
                AgainReadDialog.this.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponBuyListener.AgainCancelClick();
                AgainReadDialog.this.dismiss();
            }
        });

    }

    public interface AgainListener{
       void AgainClick();
       void AgainCancelClick();
    }
}
