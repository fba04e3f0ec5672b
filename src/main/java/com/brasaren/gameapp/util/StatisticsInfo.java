/*
 * Reads foreground time per app for a time window picked by style and turns it into one
 * AppInformation per package, labelled with the app's name. All the work happens in the
 * constructor, so getShowList only hands back what was built there. The list stays empty when the
 * context is null, the API level is below 21, the usage service is missing, or the query returns
 * null.
 */
package com.brasaren.gameapp.util;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the foreground time of installed apps from UsageStatsManager (needs usage access).
 * style 0 covers today from midnight, 1 the last 7 days, anything else the last 30 days.
 */
public class StatisticsInfo {
    /**
     * Filled once at the end of the constructor and stays empty after any early return.
     */
    private final List<AppInformation> showList = new ArrayList<>();

    public StatisticsInfo(Context context, int style) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // end is read before the calendar is moved, so the window always ends at construction
        // time.
        long end = calendar.getTimeInMillis();
        if (style == 0) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        } else if (style == 1) {
            // This goes back exactly 7 days from now, not from midnight: Wednesday 15:00 gives a
            // start of the previous Wednesday 15:00.
            calendar.add(Calendar.DAY_OF_YEAR, -7);
        } else {
            calendar.add(Calendar.DAY_OF_YEAR, -30);
        }
        long start = calendar.getTimeInMillis();
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (manager == null) {
            return;
        }
        // With INTERVAL_BEST the system picks the bucket size, so one package can come back in
        // several UsageStats entries; the map below merges them.
        List<UsageStats> stats = manager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, start, end);
        if (stats == null) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        // LinkedHashMap keeps packages in the order they first appear in the query result.
        Map<String, AppInformation> byPackage = new LinkedHashMap<>();
        for (UsageStats s : stats) {
            if (s.getTotalTimeInForeground() <= 0) {
                continue;
            }
            AppInformation info = byPackage.get(s.getPackageName());
            if (info == null) {
                String label;
                try {
                    ApplicationInfo ai = pm.getApplicationInfo(s.getPackageName(), 0);
                    label = String.valueOf(pm.getApplicationLabel(ai));
                } catch (PackageManager.NameNotFoundException e) {
                    // A package the PackageManager no longer knows is left out of the map, so its
                    // later entries hit this branch again and are skipped too.
                    continue;
                }
                info = new AppInformation(label);
                byPackage.put(s.getPackageName(), info);
            }
            // Each bucket's foreground time goes to the one AppInformation of its package through
            // addUsedTime.
            info.addUsedTime(s.getTotalTimeInForeground());
        }
        showList.addAll(byPackage.values());
    }

    /**
     * Returns the internal list itself, so changes made by the caller show up here.
     */
    public List<AppInformation> getShowList() {
        return showList;
    }
}
