// Stand-in for utilcode (the served 1.30.7 needs androidx.core, which this support-library app lacks): written from this project's calls;
// reads installed apps from the PackageManager and launches an app by package name.
package com.blankj.utilcode.util;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public final class AppUtils {

    private AppUtils() {
    }

    public static List<AppInfo> getAppsInfo() {
        PackageManager pm = Utils.getApp().getPackageManager();
        List<AppInfo> list = new ArrayList<>();
        for (PackageInfo pi : pm.getInstalledPackages(0)) {
            ApplicationInfo ai = pi.applicationInfo;
            if (ai == null) {
                continue;
            }
            list.add(new AppInfo(pi.packageName, String.valueOf(ai.loadLabel(pm)), ai.loadIcon(pm)));
        }
        return list;
    }

    public static boolean isAppInstalled(String packageName) {
        if (packageName == null || packageName.length() == 0) {
            return false;
        }
        try {
            Utils.getApp().getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppSystem(String packageName) {
        if (packageName == null || packageName.length() == 0) {
            return false;
        }
        try {
            ApplicationInfo ai = Utils.getApp().getPackageManager().getApplicationInfo(packageName, 0);
            return (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchApp(String packageName) {
        if (packageName == null || packageName.length() == 0) {
            return;
        }
        Intent intent = Utils.getApp().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    /**
     * This stub's AppInfo holds only the package name, label and icon, while utilcode's AppInfo
     * also carries the package path, version name and code, and whether the app is a system app.
     */
    public static class AppInfo {

        private final String packageName;
        private final String name;
        private final Drawable icon;

        public AppInfo(String packageName, String name, Drawable icon) {
            this.packageName = packageName;
            this.name = name;
            this.icon = icon;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getName() {
            return name;
        }

        public Drawable getIcon() {
            return icon;
        }
    }
}
