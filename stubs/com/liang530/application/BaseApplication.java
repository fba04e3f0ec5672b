// Stand-in for the com.liang530 helper library (not served by any registry): written from this project's calls; the app's Application base: keeps the instance, readies SP storage, tracks activities for AppManager and asks the subclass for its HTTP setup.
package com.liang530.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.liang530.control.LoginControl;
import com.liang530.log.SP;
import com.liang530.manager.AppManager;

public abstract class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SP.init(this);
        LoginControl.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
            }
        });
        initHttpConfig();
    }

    /**
     * Called once from onCreate for the subclass to set up its HTTP client.
     */
    protected abstract void initHttpConfig();

    /**
     * The activity that signs the user in.
     */
    public abstract Class getLoginClass();
}
