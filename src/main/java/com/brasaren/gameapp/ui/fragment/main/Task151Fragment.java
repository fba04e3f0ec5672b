/*
 * Shows a list of tasks in a RecyclerView and picks how to present them from an integer type. The
 * factory puts the type in the arguments bundle and hands the task list straight to a field.
 * onCreate reads the type back, and the lazy view callback sets the layout and calls setupUI. Type
 * 0 shows every task, type 1 drops two task ids, and type 2 merges the tasks into one row per game
 * with summed rewards; each mode fills the shared quick adapter.
 */
package com.brasaren.gameapp.ui.fragment.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.adapter.Task151PageAdapterTwo;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.model.SwTaskData;
import com.brasaren.gameapp.model.TaskList;
import com.brasaren.gameapp.ui.adapter.Task151PageAdapter;
import com.brasaren.gameapp.view.weight.RecyDecoration;

import java.util.ArrayList;
import java.util.List;

public class Task151Fragment extends AutoLazyFragment {

    /**
     * Only the type goes into the arguments; the list is assigned to the field by reference, so
     * setupUI sees the caller's list as it stands at that time.
     */
    public static Task151Fragment newInstance(int type, List<TaskList.DataBean.ListBean> dataBeans) {
        final Bundle args = new Bundle();
        args.putInt(TYPE, type);
        final Task151Fragment fragment = new Task151Fragment();
        fragment.setArguments(args);
        fragment.dataBeans = dataBeans;
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_task_page151);
        setupUI();
    }

    private static final String TYPE = "TYPE";
    private int type;
    @BindView(R.id.receView)
    RecyclerView mRecyclerView;
    List<TaskList.DataBean.ListBean> dataBeans;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupUI switches on this value; if the key is absent, getInt returns 0, the
        // show-everything mode.
        type = getArguments().getInt(TYPE);
    }

    private void setupUI() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecyDecoration(R.drawable.recycler_divider));
        // With no list, the layout manager and divider are still set but no adapter is attached.
        if (dataBeans == null) return;
        // A type other than 0, 1 or 2 leaves mAdapter as it was, which is null on first setup, and
        // that value is what gets attached.
        switch (type){
            case 0:
                mAdapter = new Task151PageAdapter();

                mAdapter.setNewData(dataBeans);
                break;
            case 1:
                mAdapter = new Task151PageAdapter();
                mAdapter.setNewData(getGameList(dataBeans));
                break;
            case 2:
                mAdapter = new Task151PageAdapterTwo();
                // getSWTaskList empties the list it is given, so it works on a copy and dataBeans
                // stays whole.
                List<TaskList.DataBean.ListBean> data1 = new ArrayList<>();
                for (int i = 0; i < dataBeans.size(); i++) {
                    data1.add(dataBeans.get(i));
                }
                mAdapter.setNewData(getSWTaskList(data1));

                break;
        }
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Returns a new list without tasks whose id is 4 or 5, keeping their order; ids 1, 4, 7, 5
     * give 1, 7. A null input gives an empty list.
     */
    private List<TaskList.DataBean.ListBean> getGameList(List<TaskList.DataBean.ListBean> dataBeans) {
        List<TaskList.DataBean.ListBean> gameDatas = new ArrayList<>();
        if (dataBeans == null) {
            return gameDatas;
        }
        for (int i = 0; i < dataBeans.size(); i++) {
            if (dataBeans.get(i).getTask_id() != 4 && dataBeans.get(i).getTask_id() != 5) {
                gameDatas.add(dataBeans.get(i));
            }
        }
        return gameDatas;
    }



    // Groups tasks by game id and sums each game's rewards
    private List<SwTaskData> getSWTaskList(List<TaskList.DataBean.ListBean> dataBeans) {
        List<SwTaskData> taskDataList = new ArrayList<>();
        // The seeding below reads element 0, so an empty input has to stop here.
        if (dataBeans.isEmpty()) {
            return taskDataList;
        }
        // The first task seeds the first group, so the matching loop always has at least one group
        // to scan.
        SwTaskData taskData = new SwTaskData();
        taskData.setGameId(dataBeans.get(0).getGame_id());
        taskData.addDataBeans(dataBeans.get(0));
        taskDataList.add(taskData);
        dataBeans.remove(0);
        // Each pass removes exactly one task from the head. It goes into the group whose game id
        // matches, or, if the scan reaches the last group with no match, into a new group. Groups
        // therefore keep the order in which their games first appear.
        while (dataBeans.size() > 0) {
            String gameId = dataBeans.get(0).getGame_id();
            for (int j = 0; j < taskDataList.size(); j++) {//如果请求的item里包含这条记录
                if (taskDataList.get(j).getGameId().equals(gameId)
                        ) {
                    taskDataList.get(j).addDataBeans(dataBeans.get(0));
                    dataBeans.remove(0);
                    break;
                }
                if (j == taskDataList.size() - 1) {
                    SwTaskData taskData1 = new SwTaskData();
                    taskData1.setGameId(dataBeans.get(0).getGame_id());
                    taskData1.addDataBeans(dataBeans.get(0));
                    taskDataList.add(taskData1);
                    dataBeans.remove(0);
                    break;
                }
            }
        }
        // Each group takes its icon, name, id and first text from its first task. Its reward is
        // then replaced by the total of all its tasks, and its description by a fixed message
        // carrying that total. With game A tasks worth 10 and 20 and a game B task worth 5, A
        // shows 30 and B shows 5.
        for (int i = 0; i < taskDataList.size(); i++) {
            taskDataList.get(i)
                    .setTaskIcon(taskDataList.get(i).getDataBeans().get(0).getGameIcon());
            taskDataList.get(i)
                    .setTask_desc(taskDataList.get(i).getDataBeans().get(0).getTask_desc());
            taskDataList.get(i)
                    .setTask_name(taskDataList.get(i).getDataBeans().get(0).getTask_name());
            taskDataList.get(i)
                    .setTask_reward(taskDataList.get(i).getDataBeans().get(0).getTask_reward());
            taskDataList.get(i)
                    .setTask_id(taskDataList.get(i).getDataBeans().get(0).getTask_id());
            List<TaskList.DataBean.ListBean> field_time_data = taskDataList.get(i).getDataBeans();
            int reward = 0;
            for (int j = 0; j < field_time_data.size(); j++) {
                reward += field_time_data.get(j).getTask_reward();
            }
            taskDataList.get(i).setTask_reward(reward);
            taskDataList.get(i).setTask_desc("下载试玩该游戏 最高可获得"+reward+"金币");
        }
        return taskDataList;
    }

    /**
     * Set in setupUI according to type, to either of the two page adapters.
     */
    private BaseQuickAdapter mAdapter;
}
