package com.brasaren.gameapp.ui.task.report;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the report poster pages. A subclass names its layout in setContentView(); the view is
 * inflated and its ButterKnife fields bound in onCreateView. lazyLoad() runs once, the first time
 * the view exists while the page is visible to the user (a pager's current page, or the page the
 * user swipes to).
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    /**
     * True between onViewCreated and onDestroyView.
     */
    private boolean isPrepared;
    /**
     * Set once lazyLoad has run, so it never runs twice for one view.
     */
    private boolean isLoaded;

    protected abstract int setContentView();

    protected abstract void lazyLoad();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        isLoaded = false;
        onVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
        }
    }

    private void onVisible() {
        if (isPrepared && !isLoaded && getUserVisibleHint()) {
            isLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
