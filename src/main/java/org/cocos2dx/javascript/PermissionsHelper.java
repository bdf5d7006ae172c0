/*
 * Checks and requests Android runtime permissions against the activity stored by init, and reacts
 * to the user's answer. Below API 23, every check returns true and requests do nothing.
 * requestPermissions asks only for permissions not yet held, under one fixed request code.
 * onRequestPermissionsResult handles only that code and offers the app's settings screen if
 * anything was denied.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/** 兼容安卓的动态申请权限 */
public class PermissionsHelper {
    private static final String TAG = "PermissionsHelper";

    private static AppActivity m_activity;
    /**
     * Tags requests made here so onRequestPermissionsResult can ignore results belonging to other
     * requests.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 20210902;

    public static void init(AppActivity activity) {
        Log.d(TAG, "init");
        m_activity = activity;
    }

    /** 检查权限 */
    public static boolean checkPermissions(List<String> permissionList) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // Returns false at the first permission not granted; an empty list yields true.
        int size = permissionList.size();
        String[] permissions = new String[size];
        permissionList.toArray(permissions);

        for (int i = 0;i < size;++i) {
            String permission = permissions[i];

            int check = ActivityCompat.checkSelfPermission(m_activity, permission);

            if (check != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /** 检查权限 */
    public static boolean checkPermission(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        int check = ActivityCompat.checkSelfPermission(m_activity, permission);

        return check == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(List<String> permissionList) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        // Filters out permissions already granted so they are not asked for again; duplicates in
        // the input are kept.
        List<String> needRequestPermissions = new ArrayList<String>();

        for (String permission : permissionList) {
            if (!checkPermission(permission)) {
                needRequestPermissions.add(permission);
            }
        }

        // With nothing missing, no system prompt is shown and no result comes back from this call.
        if (needRequestPermissions.size() == 0) {
            return;
        }

        String[] permissions = new String[needRequestPermissions.size()];
        needRequestPermissions.toArray(permissions);

        // The request is asynchronous; its answer arrives later through onRequestPermissionsResult
        // with this code.
        ActivityCompat.requestPermissions(m_activity, permissions, REQUEST_PERMISSIONS_CODE);
    }

    public static void onRequestPermissionsResult(int requestCode,
                                                  String[] permissions,
                                                  int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            boolean hasAllGranted = true;
            // One denial is enough to show the dialog. An empty grantResults array counts as all
            // granted, so nothing is shown.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    hasAllGranted = false;
                    break;
                }
            }

            if (!hasAllGranted) {
                // The dialog's only button calls AppActivity.openSelfAppSetting so the user can
                // grant the permissions by hand.
                new AlertDialog.Builder(m_activity).setTitle("请求权限")
                        .setMessage("请在设置中打开应用所需的所有权限")
                        .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppActivity.openSelfAppSetting();
                            }
                        }).create()
                        .show();
            }
        }
    }
}
