/*
 * A lazily created page that sets the fragment_task_page151 layout with a bound RecyclerView.
 * newInstance stores the type in the arguments bundle under "TYPE" and hands the bean list
 * directly to a field.
 */
package com.brasaren.gameapp.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.brasaren.gameapp.R;
import com.brasaren.gameapp.base.AutoLazyFragment;
import com.brasaren.gameapp.model.TaskList;

import java.util.List;

public class Task151FragmentTwo extends AutoLazyFragment {

    @BindView(R.id.receView)
    RecyclerView mRecyclerView;
    List<TaskList.DataBean> dataBeans;

    public static Task151FragmentTwo newInstance(int type, List<TaskList.DataBean> beans) {
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        Task151FragmentTwo fragment = new Task151FragmentTwo();
        fragment.setArguments(args);
        // dataBeans lives only in this field and not in the arguments, so an instance that the
        // system recreates from its arguments has no list.
        fragment.dataBeans = beans;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_task_page151);

    }

}
