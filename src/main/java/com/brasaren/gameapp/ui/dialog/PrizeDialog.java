/*
 * Shows a non-cancelable, bottom-anchored scratch-card dialog for a task reward. Call setData, and
 * normally setPrizeListener, before the dialog is first shown, because onCreate reads the task
 * only once. It shows the reward amount and, only for a task whose completion flag is "0", enables
 * the scratch view and forwards its progress and completion to the listener. Otherwise the scratch
 * layer is hidden and the close icon is the only action.
 */
package com.brasaren.gameapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.game.sdk.model.TaskListModel;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.view.weight.ScratchView;

public class PrizeDialog extends Dialog {
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_container)
    FrameLayout mConatainer;
    @BindView(R.id.scratch_view)
    ScratchView mScratchView;
    private Context mContext;
    private ScratchPrizeListener prizeListener;
    private TaskListModel taskModel;
    /**
     * Guards completion so that onCompletedPrize is delivered at most once for each time onCreate
     * runs.
     */
    private boolean isSubmitPrize;
    private Unbinder unbinder;

    public PrizeDialog(Context context) {
        super(context, R.style.dialog_transparent_bg);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prize_intro);
        unbinder = ButterKnife.bind(this);

        setCancelable(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Resources resources = mContext.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // On a 1080x1920 screen this gives 1152 px high and 864 px wide.
        lp.height = (int) (dm.heightPixels * 0.6);// 高度设置为屏幕的0.6
        lp.width = (int) (dm.widthPixels * 0.8);//宽度

        dialogWindow.setAttributes(lp);

        ivClose.setOnClickListener((v)
                -> dismiss()
        );

        // Without data, the result text stays as the layout defines it.
        if (taskModel != null) {
            tvResult.setText(taskModel.getQuestExt().getNum());
        }
        // Only an incomplete task, with flag "0", can be scratched. A completed or absent task
        // hides the scratch view.
        if (taskModel != null && "0".equals(taskModel.getIsComplete())) {
            isSubmitPrize = true;
            mScratchView.setMaxPercent(15);
            mScratchView.setEraserSize(70);
            mScratchView.setEraseStatusListener(new ScratchView.EraseStatusListener() {

                @Override
                public void onProgress(int percent) {

                    if (prizeListener != null)
                        prizeListener.onProgressPrize(percent);
                }

                @Override
                public void onCompleted(View view) {

                    // The flag is cleared before the listener is called, so a repeated completion
                    // event does nothing. If no listener is set yet, the flag stays true and a
                    // later event can still deliver.
                    if (prizeListener != null && isSubmitPrize) {
                        isSubmitPrize = false;
                        if (mScratchView != null)
                            mScratchView.clear();
                        prizeListener.onCompletedPrize(view);
                    }
                }
            });
        } else {
            mScratchView.setVisibility(View.GONE);
        }
    }


    /**
     * Rejects null with a NullPointerException.
     */
    public void setPrizeListener(ScratchPrizeListener prizeListener) {
        if (prizeListener == null) {
            throw new NullPointerException("prizeListener is null");
        }
        this.prizeListener = prizeListener;
    }

    /**
     * Returns this so that it can be chained, as in setData(model).show().
     */
    public PrizeDialog setData(TaskListModel taskModel) {
        this.taskModel = taskModel;
        return this;
    }


    public interface ScratchPrizeListener {

        void onProgressPrize(int percent);

        void onCompletedPrize(View view);

    }
}
