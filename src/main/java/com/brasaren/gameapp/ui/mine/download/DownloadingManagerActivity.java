/*
 * Lists the downloading tasks from TasksManager in edit and non-edit modes. In edit mode, each
 * row's delete button toggles that task's id in checkedIds. The "select all" label and the delete
 * action both read that set. The adapter reads taskList, editMode and checkedIds each time it
 * binds a row, so every change to them is followed by notifyDataSetChanged and a refresh of the
 * select-all text. updateList runs on create, on resume, after a delete and from row callbacks,
 * and drops checks of tasks that have gone.
 */
package com.brasaren.gameapp.ui.mine.download;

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

import com.liang530.log.T;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.ImmerseActivity;
import com.brasaren.gameapp.down.TasksManager;
import com.brasaren.gameapp.down.TasksManagerModel;
import com.brasaren.gameapp.ui.dialog.DownloadingDeleteDialog;
import com.brasaren.gameapp.util.CustomClick;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The tasks still downloading. In edit mode rows can be checked, all at once with "select all",
 * and the checked ones deleted after a confirmation.
 */
public class DownloadingManagerActivity extends ImmerseActivity {

    @BindView(R.id.iv_titleLeft)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.rcy_downloading)
    RecyclerView rcyDownloading;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_edit_menu)
    LinearLayout llEditMenu;

    private final List<TasksManagerModel> taskList = new ArrayList<>();
    /**
     * Ids of the checked tasks.
     */
    private final Set<Integer> checkedIds = new HashSet<>();
    private boolean editMode;
    private RecyclerView.Adapter<RowHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloading_manager);
        ButterKnife.bind(this);
        tvTitleName.setText("正在下载");
        tvDelete.setText("删除");
        adapter = new RecyclerView.Adapter<RowHolder>() {
            @Override
            public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RowHolder(new NewDownloadingGameView(parent.getContext()));
            }

            @Override
            public void onBindViewHolder(RowHolder holder, int position) {
                TasksManagerModel model = taskList.get(position);
                holder.gameView.setTaskModel(model, position < taskList.size() - 1);
                // The lambda passes the tapped row's model to toggle, so checking depends on that
                // task's id and not on the adapter position.
                holder.gameView.setEditMode(editMode, checkedIds.contains(model.getId()), checked -> toggle(checked));
            }

            @Override
            public int getItemCount() {
                return taskList.size();
            }
        };
        rcyDownloading.setLayoutManager(new LinearLayoutManager(this));
        rcyDownloading.setAdapter(adapter);
        // Called before the first load to set the "编辑" label, hide the edit menu and start from an
        // empty selection.
        setEditMode(false);
        updateList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateList();
    }

    /**
     * Reloads the downloading tasks; checks of tasks that are gone are dropped.
     */
    public void updateList() {
        if (adapter == null) return;
        taskList.clear();
        taskList.addAll(TasksManager.getImpl().getDownloadingList());
        Set<Integer> ids = new HashSet<>();
        for (TasksManagerModel model : taskList) {
            ids.add(model.getId());
        }
        // For example, if ids {4, 7} are checked and task 7 has finished and left the list, only
        // {4} stays checked. This keeps the checked count comparable with the list size in
        // allChecked.
        checkedIds.retainAll(ids);
        adapter.notifyDataSetChanged();
        updateSelectAllText();
    }

    private void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Leaving edit mode drops every check, so the next edit session starts with nothing
        // selected.
        if (!editMode) {
            checkedIds.clear();
        }
        tvEdit.setText(editMode ? "完成" : "编辑");
        llEditMenu.setVisibility(editMode ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
        updateSelectAllText();
    }

    private void toggle(TasksManagerModel model) {
        // The return value of remove decides the toggle: if the id was checked it is removed, and
        // otherwise it is added.
        if (!checkedIds.remove(model.getId())) {
            checkedIds.add(model.getId());
        }
        adapter.notifyDataSetChanged();
        updateSelectAllText();
    }

    private boolean allChecked() {
        // An empty list never counts as all checked, so "全选" is shown when there are no tasks.
        // With 3 tasks and 3 checked ids, the label becomes "取消全选".
        return !taskList.isEmpty() && checkedIds.size() == taskList.size();
    }

    private void updateSelectAllText() {
        tvSelectAll.setText(allChecked() ? "取消全选" : "全选");
    }

    @OnClick({R.id.iv_titleLeft, R.id.iv_edit, R.id.tv_edit, R.id.tv_select_all, R.id.tv_delete})
    public void onClick(View view) {
        if (!CustomClick.onClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_titleLeft:
                finish();
                break;
            case R.id.iv_edit:
            case R.id.tv_edit:
                setEditMode(!editMode);
                break;
            case R.id.tv_select_all:
                // Select-all works as a toggle: if every task is checked it clears the selection,
                // and otherwise it checks every listed task.
                if (allChecked()) {
                    checkedIds.clear();
                } else {
                    for (TasksManagerModel model : taskList) {
                        checkedIds.add(model.getId());
                    }
                }
                adapter.notifyDataSetChanged();
                updateSelectAllText();
                break;
            case R.id.tv_delete:
                // With nothing checked, the user only gets a toast and no dialog opens.
                if (checkedIds.isEmpty()) {
                    T.s(this, "请选择要删除的游戏");
                    return;
                }
                new DownloadingDeleteDialog().showDialog(this, new DownloadingDeleteDialog.ConfirmDialogListener() {
                    @Override
                    public void ok() {
                        // The loop runs over a copy, because deleting a task can make a row call
                        // updateList, which clears and refills taskList during the loop.
                        for (TasksManagerModel model : new ArrayList<>(taskList)) {
                            if (checkedIds.contains(model.getId())) {
                                TasksManager.getImpl().deleteTask(model);
                            }
                        }
                        // The selection is cleared after the deletes and before the reload, so no
                        // id of a deleted task stays checked.
                        checkedIds.clear();
                        updateList();
                    }

                    @Override
                    public void cancel() {
                    }
                });
                break;
            default:
                break;
        }
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final NewDownloadingGameView gameView;

        RowHolder(NewDownloadingGameView itemView) {
            super(itemView);
            gameView = itemView;
        }
    }
}
