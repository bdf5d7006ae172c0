package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the game as its host does: the application, AppActivity through its lifecycle, and the
 * user's yes to the permissions that the start asks for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
    protected AppActivity activity;
    protected ShadowActivity.PermissionsRequest startRequest;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        startRequest = shadowOf(activity).getLastRequestedPermission();
        answerPermissions(startRequest, true);
        shadowOf(activity).clearNextStartedActivities();
    }

    protected void answerPermissions(ShadowActivity.PermissionsRequest request, boolean allow) {
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the queued work, then takes the activity that it started last. */
    protected Intent nextStartedActivity() {
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The scripts that reached the engine, in order. */
    protected static List<String> scripts() {
        List<String> scripts = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    /** Waits up to five seconds for a background thread to log msg, then runs the queued work. */
    protected static void awaitLog(String tag, String msg) throws InterruptedException {
        for (int i = 0; i < 200 && !logged(tag, msg); i++) {
            Thread.sleep(25);
        }
        idle();
    }

    protected static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(msg)) {
                return true;
            }
        }
        return false;
    }
}
