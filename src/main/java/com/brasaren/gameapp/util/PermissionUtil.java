package com.brasaren.gameapp.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/**
 * The runtime permissions the app asks for, and a check whether one is still missing.
 */
public class PermissionUtil {

    public static final String[] PERMISSION = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static boolean isLacksOfPermission(String permission) {
        return ContextCompat.checkSelfPermission(Utils.getApp(), permission)
                == PackageManager.PERMISSION_DENIED;
    }
}
