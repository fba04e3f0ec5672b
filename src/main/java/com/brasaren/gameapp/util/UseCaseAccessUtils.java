package com.brasaren.gameapp.util;

import android.annotation.TargetApi;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.blankj.utilcode.util.Utils;

import java.util.Calendar;
import java.util.List;

/**
 * Checks for the play-time tasks: whether a game is installed, and how long it ran today.
 */
public class UseCaseAccessUtils {
    /** The app did not run in the foreground today (or usage access is not granted). */
    private static final int NOT_PLAYED = 0;
    /** It ran today, but less than the task's minutes. */
    private static final int PLAYED_TOO_SHORT = 1;
    /** It ran today for at least the task's minutes. */
    private static final int PLAYED_ENOUGH = 2;

    private static UseCaseAccessUtils instance;

    private UseCaseAccessUtils() {
    }

    public static synchronized UseCaseAccessUtils getInstance() {
        if (instance == null) {
            instance = new UseCaseAccessUtils();
        }
        return instance;
    }

    public boolean isExistApp(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * NOT_PLAYED, PLAYED_TOO_SHORT or PLAYED_ENOUGH for packageName's foreground time since
     * midnight against minutes.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public int getTodayApps(String packageName, int minutes) {
        if (packageName == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return NOT_PLAYED;
        }
        Context context = Utils.getApp();
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (manager == null) {
            return NOT_PLAYED;
        }
        Calendar calendar = Calendar.getInstance();
        long end = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        List<UsageStats> stats = manager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, calendar.getTimeInMillis(), end);
        long used = 0;
        if (stats != null) {
            for (UsageStats s : stats) {
                if (packageName.equals(s.getPackageName())) {
                    used += s.getTotalTimeInForeground();
                }
            }
        }
        if (used <= 0) {
            return NOT_PLAYED;
        }
        return used >= minutes * 60 * 1000L ? PLAYED_ENOUGH : PLAYED_TOO_SHORT;
    }
}
