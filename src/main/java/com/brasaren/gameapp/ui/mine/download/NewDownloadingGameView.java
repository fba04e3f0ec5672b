/*
 * A list row bound to one TasksManagerModel. It subscribes to that task's download events by game
 * id while it holds the task and is attached to a window. Every progress, pause, error or
 * completion event leads to refresh, which rebuilds the progress, size, speed and status from
 * TasksManager's current data. Events that move a task between lists (completed, deleted,
 * installed) also make the hosting DownloadManagerActivity or DownloadingManagerActivity reload
 * its lists. In edit mode the hosting screen decides the check state and handles taps through
 * OnCheckListener.
 */
package com.brasaren.gameapp.ui.mine.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liang530.utils.GlideDisplay;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.down.ApkDownloadStatus;
import com.brasaren.gameapp.down.BaseDownView;
import com.brasaren.gameapp.down.DownloadHelper;
import com.brasaren.gameapp.down.MineGameDao;
import com.brasaren.gameapp.down.TasksManager;
import com.brasaren.gameapp.down.TasksManagerModel;
import com.brasaren.gameapp.model.GameManagerModel;
import com.brasaren.gameapp.ui.dialog.DownloadingDeleteDialog;
import com.brasaren.gameapp.ui.dialog.Open4gDownHintDialog;
import com.brasaren.gameapp.ui.mine.SettingActivity;
import com.brasaren.gameapp.util.CustomClick;

/**
 * Row of the download manager lists: one task with its icon, name, downloaded size, speed,
 * progress, a pause/continue/install/open button and a delete button. In edit mode the delete
 * button becomes a check mark that the hosting list toggles.
 */
public class NewDownloadingGameView extends BaseDownView {

    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_down_size)
    TextView tvDownSize;
    @BindView(R.id.tv_down_speed)
    TextView tvDownSpeed;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_down_status)
    ImageView ivDownStatus;
    @BindView(R.id.tv_down_status)
    TextView tvDownStatus;
    @BindView(R.id.ll_down_option)
    LinearLayout llDownOption;
    @BindView(R.id.iv_game_img)
    RoundedImageView ivGameImg;

    private TasksManagerModel taskModel;
    private boolean editMode;
    private OnCheckListener checkListener;

    public NewDownloadingGameView(Context context) {
        super(context);
        // The row sets its own full-width layout params because the adapters create it in code
        // instead of inflating it into the parent.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.view_new_downloading_game, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Shows the task and listens to it (instead of the task shown before).
     */
    public void setTaskModel(TasksManagerModel model, boolean showLine) {
        if (taskModel != null) {
            // A recycled row drops its subscription to the old task first, so that task's events
            // no longer redraw a row that now shows another game.
            TasksManager.getImpl().removeDownloadListenerById(taskModel.getGameId(), this);
        }
        taskModel = model;
        TasksManager.getImpl().addDownloadListenerById(model.getGameId(), this);
        vLine.setVisibility(showLine ? VISIBLE : GONE);
        tvGameName.setText(model.getGameName());
        GlideDisplay.display(ivGameImg, model.getGameIcon(), R.mipmap.icon_load);
        refresh();
    }

    public TasksManagerModel getTaskModel() {
        return taskModel;
    }

    /**
     * In edit mode the delete button shows whether the row is checked and a tap on it goes to the
     * listener.
     */
    public void setEditMode(boolean editMode, boolean checked, OnCheckListener listener) {
        this.editMode = editMode;
        // The listener is stored even outside edit mode, where the adapters pass null; a tap then
        // goes through the delete dialog instead.
        this.checkListener = listener;
        if (editMode) {
            ivDelete.setImageResource(checked ? R.drawable.shop_cart_choose_icon : R.drawable.shop_cart_unchoose_icon);
        } else {
            ivDelete.setImageResource(R.drawable.delete_game_icon);
        }
    }

    private void refresh() {
        if (taskModel == null) return;
        TasksManager manager = TasksManager.getImpl();
        int id = taskModel.getId();
        int status = manager.getStatus(taskModel);
        progressBar.setMax(100);
        // The bar uses a fixed 0–100 scale, so the value from getProgress is read as a percentage.
        progressBar.setProgress(manager.getProgress(id));
        long total = manager.getTotal(id);
        // Byte counts are shown only once the total is known; before that, for example while a
        // task is still pending, the game's listed size is shown, or nothing if that size is null.
        if (total > 0) {
            tvDownSize.setText(TasksManager.formatSize(manager.getSoFar(id)) + "/" + TasksManager.formatSize(total));
        } else {
            tvDownSize.setText(taskModel.getGameSize() == null ? "" : taskModel.getGameSize());
        }
        tvDownStatus.setText(manager.getStatusText(taskModel.getGameId()));
        // The option button shows pause while the task is downloading or waiting, and start in
        // every other state.
        ivDownStatus.setImageResource(status == ApkDownloadStatus.DOWNLOADING || status == ApkDownloadStatus.WAIT
                ? R.drawable.down_option_pause : R.drawable.down_option_start);
        switch (status) {
            case ApkDownloadStatus.DOWNLOADING:
                // Only an active download shows a live speed; the other states show fixed labels,
                // and an unknown state clears the text.
                tvDownSpeed.setText(getSpeedFormat(taskModel.getSpeed()));
                break;
            case ApkDownloadStatus.WAIT:
                tvDownSpeed.setText("等待中");
                break;
            case ApkDownloadStatus.PAUSE:
                tvDownSpeed.setText("已暂停");
                break;
            case ApkDownloadStatus.RETRY:
                tvDownSpeed.setText("下载失败");
                break;
            case ApkDownloadStatus.INSTALL:
                tvDownSpeed.setText("已下载");
                break;
            case ApkDownloadStatus.OPEN:
                tvDownSpeed.setText("已安装");
                break;
            default:
                tvDownSpeed.setText("");
                break;
        }
    }

    /**
     * Speed in KB/s; from 1024 on it is shown in MB/s.
     */
    private String getSpeedFormat(int speed) {
        // For example, 512 gives "512KB/s" and 1536 gives "1.50MB/s" with two decimals.
        if (speed >= 1024) {
            return String.format("%.2f", (double) speed / 1024) + "MB/s";
        }
        return speed + "KB/s";
    }

    /**
     * Refreshes the list of the screen that shows this row, when a task leaves or changes list.
     */
    private void updateHostList() {
        Context context = getContext();
        // The context is the hosting activity because the adapters build rows from the parent's
        // context; any other host gets no list reload.
        if (context instanceof DownloadManagerActivity) {
            ((DownloadManagerActivity) context).updateDownListData();
        } else if (context instanceof DownloadingManagerActivity) {
            ((DownloadingManagerActivity) context).updateList();
        }
    }

    @OnClick({R.id.iv_delete, R.id.ll_down_option})
    public void onClick(View view) {
        // The null check comes before the debounce, so a tap on an unbound row does not use up the
        // debounce window.
        if (taskModel == null || !CustomClick.onClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_delete:
                if (editMode) {
                    if (checkListener != null) {
                        checkListener.onCheck(taskModel);
                    }
                    return;
                }
                // The task is saved in a final local, so the dialog deletes the task that was
                // shown when it opened even if the row is rebound before the user confirms.
                final TasksManagerModel model = taskModel;
                new DownloadingDeleteDialog().showDialog(getContext(), new DownloadingDeleteDialog.ConfirmDialogListener() {
                    @Override
                    public void ok() {
                        TasksManager.getImpl().deleteTask(model);
                    }

                    @Override
                    public void cancel() {
                    }
                });
                break;
            case R.id.ll_down_option:
                // The pause, continue, install or open action is left to DownloadHelper, which
                // receives this row as the view to call back, for example prepareDown.
                DownloadHelper.onClick(taskModel.getGameId(), this);
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (taskModel == null) return;
        // Reattached rows subscribe again and redraw, so progress made while they were off screen
        // shows at once.
        TasksManager.getImpl().addDownloadListenerById(taskModel.getGameId(), this);
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (taskModel == null) return;
        // Detached rows stop listening but keep their task, so onAttachedToWindow can restore the
        // subscription later.
        TasksManager.getImpl().removeDownloadListenerById(taskModel.getGameId(), this);
    }

    @Override
    public void prepareDown(TasksManagerModel model, boolean mobileDownOff) {
        // When downloading over mobile data is switched off, no download starts; the hint dialog's
        // confirm button opens the settings screen instead.
        if (mobileDownOff) {
            Open4gDownHintDialog dialog = new Open4gDownHintDialog(getContext());
            dialog.show();
            dialog.setConfirmDialogListener(() -> SettingActivity.start(getContext()));
            return;
        }
        if (model != null) {
            DownloadHelper.start(model);
        }
    }

    @Override
    public void pending(TasksManagerModel task, int soFarBytes, int totalBytes) {
        refresh();
    }

    @Override
    public void progress(TasksManagerModel task, int soFarBytes, int totalBytes) {
        refresh();
    }

    @Override
    public void paused(TasksManagerModel task, int soFarBytes, int totalBytes) {
        refresh();
    }

    @Override
    public void error(TasksManagerModel task, Throwable e) {
        refresh();
    }

    /**
     * The finished game is added to "my games" and the row moves to the downloaded list.
     */
    @Override
    public void completed(TasksManagerModel task) {
        // The task's fields are copied one by one into a GameManagerModel and saved through
        // MineGameDao before the row is refreshed.
        GameManagerModel game = new GameManagerModel();
        game.setId(task.getId());
        game.setUrl(task.getUrl());
        game.setPath(task.getPath());
        game.setGameId(task.getGameId());
        game.setGameName(task.getGameName());
        game.setGameOneword(task.getOneword());
        game.setGameIcon(task.getGameIcon());
        game.setGameSize(task.getGameSize());
        game.setPackageName(task.getPackageName());
        game.setOnlyWifi(task.getOnlyWifi());
        game.setUserPause(task.getUserPause());
        game.setInstalled(task.getInstalled());
        game.setGameType(task.getGameType());
        new MineGameDao(getContext()).saveGameData(game);
        refresh();
        // The host reload comes after the save, so the downloaded list is rebuilt with the game
        // already recorded.
        updateHostList();
    }

    @Override
    public void delete() {
        // Only the host reload is needed here; it removes this task's row from the list.
        updateHostList();
    }

    @Override
    public void netOff() {

    }

    @Override
    public void netRecover() {

    }

    @Override
    public void installSuccess() {
        refresh();
        // Installing moves the game out of the downloaded-but-not-installed list, so the host list
        // is reloaded as well as this row.
        updateHostList();
    }

    /**
     * Receives the model of the tapped row; only DownloadingManagerActivity supplies one, and it
     * toggles that task's check.
     */
    public interface OnCheckListener {
        void onCheck(TasksManagerModel model);
    }
}
