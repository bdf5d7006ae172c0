package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.Settings;

import com.umeng.commonsdk.UMConfigure;

import org.cocos2dx.lib.MyPreferences;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

public class SdkInitTest extends GameTestCase {

    @Test
    public void initAllSdkSavesConsentAndStartsTheSdksOnce() {
        AppActivity.initAllSdk();
        idle();
        assertTrue(MyPreferences.getInstance(activity).hasAgreePrivacyAgreement());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(20210902, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains("android.permission.ACCESS_WIFI_STATE"));
        assertTrue(UMConfigure.getInitStatus());
        assertTrue(logged("UmengHelper", "deviceToken:"));
        assertTrue(logged("GdtAdsHelper", "init"));

        ShadowLog.clear();
        AppActivity.initAllSdk();
        idle();
        assertFalse(logged("GdtAdsHelper", "init"));
    }

    @Test
    public void refusedPermissionLeadsToTheAppSettings() {
        PermissionsHelper.init(activity);
        UmengHelper.requestPermissions();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        answerPermissions(request, true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        answerPermissions(request, false);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStartedActivity().getAction());
    }
}
