/*
 * Center popup that lists the constructor's strings in a vertical RecyclerView through
 * CommonTextAdapter, using the popup_type_postage layout. The list object is handed straight to
 * the adapter, so its order and contents are what the rows show.
 */
package com.brasaren.gameapp.ui.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.ui.adapter.CommonTextAdapter;

import java.util.List;

public class PostageTypePopup extends CenterPopupView {
    private Context context;
    private List<String> list;

    public PostageTypePopup(@NonNull Context context,List<String> list) {
        super(context);
        this.context = context;
        this.list = list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        RecyclerView recycler_view = findViewById(R.id.recycler_view);

        CommonTextAdapter courseAdapter = new CommonTextAdapter(list,0);
        recycler_view.setAdapter(courseAdapter);
        // LinearLayoutManager with only a context lays out one row per string, top to bottom.
        recycler_view.setLayoutManager(new LinearLayoutManager(context));

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_type_postage;
    }
}
