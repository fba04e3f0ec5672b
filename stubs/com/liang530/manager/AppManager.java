// Stand-in for the com.liang530 helper library (not served by any registry): written from this project's calls; keeps the app's live activities in order so the top one can be asked for.
package com.liang530.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    /**
     * Puts the activity on top, moving it there if it is already known.
     */
    public synchronized void addActivity(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The activity most recently created or resumed that is still alive, or null.
     */
    public synchronized Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
