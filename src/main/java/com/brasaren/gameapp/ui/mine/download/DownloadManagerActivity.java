/*
 * Shows two lists, both filled from TasksManager: tasks still downloading and games downloaded but
 * not installed. Each list has its own backing List and TaskAdapter. updateDownListData refills
 * both lists in place and notifies both adapters. It runs on create and on every resume, after
 * "pause all", and whenever a row calls back through NewDownloadingGameView's host update. The
 * title's right button opens DownloadingManagerActivity, where tasks can be selected and deleted.
 */
package com.brasaren.gameapp.ui.mine.download;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.down.TasksManager;
import com.brasaren.gameapp.down.TasksManagerModel;
import com.brasaren.gameapp.util.CustomClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Download manager: the tasks still downloading and the games downloaded but not installed, with
 * "pause all" and "install all". The title's right button opens the editable downloading list.
 */
public class DownloadManagerActivity extends ImmerseActivity {

    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tv_titleRight)
    TextView tvTitleRight;
    @BindView(R.id.tv_typeName)
    TextView tvTypeName;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.cur_hot_rcy_Game)
    RecyclerView curHotRcyGame;
    @BindView(R.id.activity_down_load_manager)
    LinearLayout activityDownLoadManager;
    @BindView(R.id.recy_downing)
    RecyclerView recyDowning;
    @BindView(R.id.recy_unInstall)
    RecyclerView recyUnInstall;
    @BindView(R.id.tv_uninstall_count)
    TextView tvUninstallCount;
    @BindView(R.id.tv_all_pause)
    TextView tvAllPause;
    @BindView(R.id.tv_all_install)
    TextView tvAllInstall;
    @BindView(R.id.ll_like_game)
    LinearLayout llLikeGame;

    /**
     * The adapters hold these same list objects, so the lists are cleared and refilled in place
     * and never replaced.
     */
    private final List<TasksManagerModel> downingList = new ArrayList<>();
    private final List<TasksManagerModel> unInstallList = new ArrayList<>();
    private TaskAdapter downingAdapter;
    private TaskAdapter unInstallAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_load_manager);
        ButterKnife.bind(this);
        tvTitleName.setText("下载管理");
        tvTitleRight.setText("编辑");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvAllPause.setText("全部暂停");
        tvAllInstall.setText("全部安装");
        // No source of recommended games belongs to this screen, so that block stays hidden.
        llLikeGame.setVisibility(View.GONE);

        downingAdapter = new TaskAdapter(downingList);
        recyDowning.setLayoutManager(new LinearLayoutManager(this));
        recyDowning.setAdapter(downingAdapter);
        unInstallAdapter = new TaskAdapter(unInstallList);
        recyUnInstall.setLayoutManager(new LinearLayoutManager(this));
        recyUnInstall.setAdapter(unInstallAdapter);
        // The first load happens here, after both adapters exist; onResume then reloads again,
        // which picks up changes made on other screens.
        updateDownListData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateDownListData();
    }

    /**
     * Reloads both lists from TasksManager.
     */
    public void updateDownListData() {
        // Rows can call this method through their host update before onCreate has built the
        // adapters; in that case it returns without doing anything.
        if (downingAdapter == null) return;
        downingList.clear();
        downingList.addAll(TasksManager.getImpl().getDownloadingList());
        unInstallList.clear();
        unInstallList.addAll(TasksManager.getImpl().getUnInstallList());
        downingAdapter.notifyDataSetChanged();
        unInstallAdapter.notifyDataSetChanged();
        // The count label reflects the list just loaded. For example, two games waiting to be
        // installed give "已下载(2)".
        tvUninstallCount.setText("已下载(" + unInstallList.size() + ")");
    }

    @OnClick({R.id.iv_titleLeft, R.id.tv_titleRight, R.id.tv_more, R.id.tv_all_pause, R.id.tv_all_install})
    public void onClick(View view) {
        if (!CustomClick.onClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_titleLeft:
                finish();
                break;
            case R.id.tv_titleRight:
                startActivity(new Intent(this, DownloadingManagerActivity.class));
                break;
            case R.id.tv_all_pause:
                TasksManager.getImpl().pauseAll();
                // The lists are reloaded at once, so the rows show their paused state without
                // waiting for a resume.
                updateDownListData();
                break;
            case R.id.tv_all_install:
                // The loop runs over a copy, because row callbacks can call updateDownListData and
                // refill unInstallList while installs are being started.
                for (TasksManagerModel model : new ArrayList<>(unInstallList)) {
                    TasksManager.getImpl().install(model);
                }
                break;
            default:
                break;
        }
    }

    /**
     * One NewDownloadingGameView per task.
     */
    static class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {
        private final List<TasksManagerModel> data;

        TaskAdapter(List<TasksManagerModel> data) {
            this.data = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(new NewDownloadingGameView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The divider is shown under every row except the last; for example, with 3 tasks,
            // positions 0 and 1 get a line and position 2 does not.
            holder.gameView.setTaskModel(data.get(position), position < data.size() - 1);
            // Rows on this screen are always outside edit mode, so the row's delete button opens
            // its own delete confirmation instead of toggling a check.
            holder.gameView.setEditMode(false, false, null);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final NewDownloadingGameView gameView;

            ViewHolder(NewDownloadingGameView itemView) {
                super(itemView);
                gameView = itemView;
            }
        }
    }
}
