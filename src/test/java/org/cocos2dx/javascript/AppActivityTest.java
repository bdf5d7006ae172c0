package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowVibrator;

import java.io.File;
import java.io.FileOutputStream;

public class AppActivityTest extends GameTestCase {
    private ViewGroup frame() {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void startShowsSplashAndStartsSdks() {
        assertSame(activity, AppActivity.ccActivity);
        assertSame(activity, AppActivity.getContext());
        assertTrue(frame().getChildAt(0) instanceof CustomVideoView);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertNotNull(activity.api);
        assertEquals(1, startRequest.requestCode);
        assertTrue(logged("QuickSdkHelper", "初始化成功"));
        assertTrue(logged("GDTAdSdk", "init YOUR_GDT_APP_ID"));
        assertFalse(com.umeng.commonsdk.UMConfigure.getInitStatus());
    }

    @Test
    public void splashIsRemovedWhenTheVideoCompletes() {
        CustomVideoView video = (CustomVideoView) frame().getChildAt(0);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        idle();
        assertEquals(0, frame().getChildCount());
    }

    @Test
    public void splashIsRemovedWhenTheVideoFails() {
        CustomVideoView video = (CustomVideoView) frame().getChildAt(0);
        assertTrue(shadowOf(video).getOnErrorListener().onError(null, 1, 0));
        idle();
        assertEquals(0, frame().getChildCount());
    }

    @Test
    public void batteryAndVibration() {
        AppActivity.NativeBattery();
        idle();
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 149).putExtra("scale", 200));
        idle();
        assertTrue(scripts().contains("cc.eventManager.dispatchCustomEvent('nativePower','74' )"));

        AppActivity.NativeVibrato("100,200,300", "true");
        idle();
        ShadowVibrator vibrator = shadowOf((android.os.Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        assertEquals(3, vibrator.getPattern().length);
        assertEquals(300, vibrator.getPattern()[2]);
        assertEquals(1, vibrator.getRepeat());
    }

    @Test
    public void opensAppsPagesAndSettings() {
        AppActivity.openApp("com.example.other", "com.example.other.Main");
        Intent app = nextStartedActivity();
        assertEquals("com.example.other.Main", app.getComponent().getClassName());
        assertTrue((app.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        AppActivity.openWeixin("");
        assertEquals("com.tencent.mm.ui.LauncherUI", nextStartedActivity().getComponent().getClassName());
        AppActivity.openUrl("https://example.com/page");
        Intent url = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        assertEquals(Uri.parse("https://example.com/page"), url.getData());
        AppActivity.openSystemSetting();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStartedActivity().getAction());
        AppActivity.openSelfAppSetting();
        Intent self = nextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, self.getAction());
        assertEquals("package:com.smwl.youqimajiang1.yy", self.getDataString());
    }

    @Test
    public void clipboardCopiesAndReadsStyledText() {
        AppActivity.JSdoCopyToPasteBoard("room 1234");
        assertEquals("room 1234", AppActivity.JSdoGetPasteBoard());

        SpannableString styled = new SpannableString("bold invite");
        styled.setSpan(new StyleSpan(1), 0, 4, 0);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("other app", styled));
        assertEquals("bold invite", AppActivity.JSdoGetPasteBoard());
    }

    @Test
    public void answersAppAndDeviceInformation() throws Exception {
        assertEquals("1.0", AppActivity.getVersionName());
        assertEquals("com.smwl.youqimajiang1.yy", AppActivity.getPackageNameString());
        assertEquals(Build.MODEL, AppActivity.getDeviceModel());
        JSONObject config = new JSONObject(AppActivity.getConfig());
        assertEquals(Config.wx_appId[0], config.getJSONArray("wx_appId").getString(0));
        assertEquals(Config.wx_appSecret[0], config.getJSONArray("wx_appSecret").getString(0));
        assertEquals("yes", AppActivity.isAppInstalled("com.smwl.youqimajiang1.yy"));
        assertEquals("no", AppActivity.isAppInstalled("com.example.absent"));
    }

    @Test
    public void installAppOpensTheInstallerWithAGrantedContentUri() throws Exception {
        File apk = new File(activity.getFilesDir(), "update.apk");
        new FileOutputStream(apk).close();
        AppActivity.installApp(apk.getAbsolutePath());
        Intent install = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.smwl.youqimajiang1.yy.fileprovider/files/update.apk", install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void setsOrientation() {
        AppActivity.setOrientationLandscape();
        idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        AppActivity.setOrientationPortrait();
        idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
    }
}
