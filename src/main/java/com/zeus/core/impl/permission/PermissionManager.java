/*
 * Collects the runtime permissions to ask for in one shared static list, which
 * addDefaultPermissions and addPermission fill, and keeps a second list of permissions to skip,
 * which ignorePermission fills. requestMissingPermissions first strips the skipped entries from
 * the shared list itself. It then keeps only those that the app manifest declares and that are not
 * yet granted, and asks the given activity for them in a single request on API 23 and above.
 */
package com.zeus.core.impl.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionManager {

    private static final String LOG_TAG = "com.zeus.core.impl.d.a";

    /**
     * Static and shared by all callers. Entries removed by requestMissingPermissions stay removed
     * until addPermission adds them back.
     */
    private static ArrayList<String> permissions = new ArrayList<>();

    private static ArrayList<String> ignoredPermissions = new ArrayList<>();

    /**
     * 添加默认权限
     */
    public static void addDefaultPermissions() {
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 请求权限
     */
    public static void requestMissingPermissions(Activity activity) {
        // Removes from the request list itself, not from a copy, so ignoring a permission changes
        // the list for every later call.
        if (ignoredPermissions.size() > 0) {
            for (String ignoredPermission : ignoredPermissions) {
                permissions.remove(ignoredPermission);
            }
        }
        LogUtils.d(LOG_TAG, "[requestPermission] " + permissions);
        Context context = ZeusSDK.getInstance().getContext();
        // Without an SDK context or an activity, nothing is requested and no callback follows.
        if (context == null) return;
        if (activity == null) return;
        if (permissions == null || permissions.size() <= 0) return;
        List<String> permissionList = null;
        try {
            // With GET_PERMISSIONS, requestedPermissions holds the manifest's uses-permission
            // entries. If the lookup fails, permissionList stays null, so every missing permission
            // is logged as not declared and none is requested.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] requestedPermissions = packageInfo.requestedPermissions;
            if (requestedPermissions != null && requestedPermissions.length > 0) {
                permissionList = Arrays.asList(requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 只请求清单中已声明且尚未授予的权限
        ArrayList<String> requestPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            // Below API 23, permissions are granted at install, so nothing is collected here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    if (permissionList != null && permissionList.contains(permission)) {
                        requestPermissionList.add(permission);
                    } else {
                        LogUtils.w(LOG_TAG, "[AndroidManifest.xml is not contains the permission] " + permission);
                    }
                } else {
                    LogUtils.w(LOG_TAG, "[has the permission] " + permission);
                }
            }
        }
        if (requestPermissionList.size() > 0) {
            String[] array = requestPermissionList.toArray(new String[requestPermissionList.size()]);
            LogUtils.d(LOG_TAG, "[request permission list] " + requestPermissionList);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The result reaches the activity's onRequestPermissionsResult with request code
                // 120001.
                activity.requestPermissions(array, 120001);
            }
        }
    }

    /**
     * 添加权限
     */
    public static void addPermission(String permission) {
        // Skips null or empty names and names already listed, so each permission is requested
        // once.
        if (!TextUtils.isEmpty(permission) && !permissions.contains(permission)) {
            permissions.add(permission);
        }
    }

    /**
     * 忽略权限
     */
    public static void ignorePermission(String permission) {
        // Skips null or empty names and duplicates. The entry only takes effect on the next
        // requestMissingPermissions call.
        if (!TextUtils.isEmpty(permission) && !ignoredPermissions.contains(permission)) {
            ignoredPermissions.add(permission);
        }
    }
}
