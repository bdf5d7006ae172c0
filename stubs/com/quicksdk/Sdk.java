// Stand-in for QuickSDK's entry point: init succeeds, exit is confirmed, lifecycle calls do nothing.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

public class Sdk {
    private static final Sdk sInstance = new Sdk();

    public static Sdk getInstance() {
        return sInstance;
    }

    /**
     * The product code and key are ignored, and onSuccess runs before init returns, so onFailed is
     * never reached here.
     */
    public void init(Activity activity, String productCode, String productKey) {
        QuickSDK.getInstance().getInitNotifier().onSuccess();
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * Confirms exit at once through onSuccess, with no channel exit dialog or chance to cancel.
     */
    public void exit(Activity activity) {
        QuickSDK.getInstance().getExitNotifier().onSuccess();
    }
}
