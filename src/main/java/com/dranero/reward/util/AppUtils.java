/*
 * Tracks the activity in front through lifecycle callbacks that init registers once, holding it
 * weakly so it can still be collected, and reads the app's version name from the package manager.
 */
package com.dranero.reward.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class AppUtils {

    /**
     * Weak, so a tracked activity can still be garbage-collected; get() then returns null.
     */
    private static WeakReference<Activity> sCurrentActivity;
    /**
     * Guards against registering the callbacks twice; init is synchronized so that concurrent
     * calls register only once.
     */
    private static boolean sRegistered;

    private AppUtils() {
    }

    /**
     * Starts following which activity is in front; getCurrentActivity answers null before this.
     */
    public static synchronized void init(Application application) {
        if (sRegistered) {
            return;
        }
        sRegistered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Creation also counts, so an activity that is still starting is returned before
                // it resumes.
                sCurrentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sCurrentActivity = new WeakReference<>(activity);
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
                // Compared by reference, and cleared only when the destroyed activity is the
                // tracked one, so destroying a background activity leaves the front one in place.
                if (sCurrentActivity != null && sCurrentActivity.get() == activity) {
                    sCurrentActivity = null;
                }
            }
        });
    }

    /**
     * @return the activity last created or resumed and not yet destroyed, or null.
     */
    public static Activity getCurrentActivity() {
        // Read once into a local, so a clear from onActivityDestroyed between the null check and
        // get() cannot cause an exception.
        WeakReference<Activity> ref = sCurrentActivity;
        return ref == null ? null : ref.get();
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure of the package lookup gives "".
            return "";
        }
    }
}
