/*
 * Coordinates the lazy view with three pieces of state: a non-null layout means a fragment view
 * exists, isInit that onCreateViewLazy has run for it, and isStart that onFragmentStartLazy has
 * fired since the last stop or hide while resumed. Start and resume callbacks reach the subclass
 * only when isInit is set and the hint is visible. setContentView needs the inflater and frame
 * saved in onCreateView, so it works only between onCreateView and onDestroyView. onDestroyView
 * resets every flag, so a re-created view goes through the lazy path again.
 */
package com.brasaren.gameapp.base;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brasaren.gameapp.util.LoadingUtils;

/**
 * A fragment that builds its real view only when it is first shown to the user. onCreateView
 * returns an empty frame; onCreateViewLazy runs at once when the fragment is visible (a fragment
 * outside a pager, or the pager's current page), otherwise on the first setUserVisibleHint(true).
 * Subclasses call setContentView(layout) there, which inflates into the frame and binds their
 * ButterKnife fields. onResumeLazy/onPauseLazy follow resume/pause and visibility changes while
 * the lazy view exists; onDestroyViewLazy runs when that view goes.
 */
public class AutoLazyFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    /**
     * A main-thread handler for delayed work; its callbacks are dropped with the lazy view.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set in onAttach; null before attach, which the helpers below check.
     */
    protected Context mContext;
    private LayoutInflater inflater;
    /**
     * The view set by setContentView, or null before that.
     */
    protected View rootView;

    private FrameLayout layout;
    /**
     * Kept from onCreateView so a creation triggered later by the hint gets the same bundle.
     */
    private Bundle savedInstanceState;
    private boolean isInit;
    /**
     * Guards onFragmentStartLazy against firing twice before the next stop or hide.
     */
    private boolean isStart;
    private Unbinder unbinder;
    private LoadingUtils loadingUtils;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedInstanceState = savedInstanceState;
        // The frame uses the inflater's context and fills its parent; the real content is added to
        // it later.
        layout = new FrameLayout(inflater.getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // A fragment outside a pager keeps the default hint of true, so its lazy view is created
        // right away.
        if (getUserVisibleHint()) {
            initLazy();
        }
        return layout;
    }

    private void initLazy() {
        // Runs once per fragment view, and not at all before onCreateView or after onDestroyView,
        // when layout is null.
        if (isInit || layout == null) {
            return;
        }
        isInit = true;
        onCreateViewLazy(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may set the hint before the view exists; the base call stores it and
        // onCreateView acts on it later.
        if (layout == null) {
            return;
        }
        if (isVisibleToUser) {
            if (!isInit) {
                initLazy();
                // Shown for the first time after onResume: the start and resume callbacks it
                // missed are replayed here.
                if (isResumed()) {
                    startLazy();
                    onResumeLazy();
                }
            } else if (isResumed()) {
                startLazy();
                onResumeLazy();
            }
        } else if (isInit && isResumed()) {
            isStart = false;
            onPauseLazy();
        }
    }

    private void startLazy() {
        if (!isStart) {
            isStart = true;
            onFragmentStartLazy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // An off-screen pager page gets no start here; it waits for setUserVisibleHint(true).
        if (isInit && getUserVisibleHint()) {
            startLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit && getUserVisibleHint()) {
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInit && getUserVisibleHint()) {
            onPauseLazy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared on every stop so the next onStart or show fires onFragmentStartLazy again.
        isStart = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subclass teardown runs before its bindings are undone, so its bound views are still set
        // during onDestroyViewLazy.
        if (isInit) {
            onDestroyViewLazy();
        }
        // Drops every pending message and runnable posted to this handler.
        mHandler.removeCallbacksAndMessages(null);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (loadingUtils != null) {
            loadingUtils.hideLoading();
        }
        isInit = false;
        isStart = false;
        rootView = null;
        layout = null;
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onFragmentStartLazy() {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    protected void onDestroyViewLazy() {
    }

    public void setContentView(int layoutResID) {
        // Inflated with the frame as parent for layout params but not attached, then swapped in; a
        // second call replaces the previous content.
        View view = inflater.inflate(layoutResID, layout, false);
        layout.removeAllViews();
        layout.addView(view);
        rootView = view;
        // The previous binding is undone before the new view is bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this, view);
    }

    public View findViewById(int id) {
        // Returns null before setContentView or after onDestroyView.
        return rootView != null ? rootView.findViewById(id) : null;
    }

    public Context getApplicationContext() {
        return mContext != null ? mContext.getApplicationContext() : null;
    }

    public void showLoading(String msg) {
        // Nothing shows without an activity; the helper is created on first use and reused after
        // that.
        if (getActivity() == null) {
            return;
        }
        if (loadingUtils == null) {
            loadingUtils = new LoadingUtils(getActivity());
        }
        // A null or empty msg uses the helper's no-argument variant.
        if (TextUtils.isEmpty(msg)) {
            loadingUtils.showLoading();
        } else {
            loadingUtils.showLoading(msg);
        }
    }

    public void hideLoading() {
        if (loadingUtils != null) {
            loadingUtils.hideLoading();
        }
    }

    public void showToast(String msg) {
        if (mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts cls with the string under the "data" extra.
     */
    public void goActivity(Class<?> cls, String data) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra("data", data);
        startActivity(intent);
    }

    public void goActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when it is absent, which gives 0 here.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Whether the user has granted this app usage access (needed to read other apps' play time).
     */
    public boolean isStatAccessPermissionSet(Context context) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow returns a mode instead of throwing; only MODE_ALLOWED counts, so
        // MODE_DEFAULT also yields false.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, info.uid, info.packageName);
        return mode == AppOpsManager.MODE_ALLOWED;
    }
}
