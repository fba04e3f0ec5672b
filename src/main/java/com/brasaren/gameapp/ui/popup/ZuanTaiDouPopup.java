/*
 * A centred popup offering three buttons. Two of them open MainActivity with argument 1 or 2 and
 * then dismiss the popup. The third only dismisses it.
 */
package com.brasaren.gameapp.ui.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.ui.MainActivity;

public class ZuanTaiDouPopup extends CenterPopupView {
    private Context context;

    /**
     * The stored context is what MainActivity.start receives.
     */
    public ZuanTaiDouPopup(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_task_zuan_taidou_btn).setOnClickListener(view -> {
            // The task button passes 1 and the play-game button passes 2. Each then dismisses the
            // popup.
            MainActivity.start(context,1);
            dismiss();
        });
        findViewById(R.id.tv_play_game_zuan_taidou_btn).setOnClickListener(view -> {
            MainActivity.start(context,2);
            dismiss();
        });
        findViewById(R.id.tv_cancel_btn).setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_dou_tai_zuan;
    }
}
