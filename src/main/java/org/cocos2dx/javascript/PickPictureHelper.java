package org.cocos2dx.javascript;

import android.content.Intent;
import android.util.Log;

/**
 * Photo and picture picking; nothing starts a pick yet, so no result is taken here.
 */
public class PickPictureHelper {
    private static final String TAG = "PickPictureHelper";

    private static AppActivity m_activity;

    public static void init(AppActivity activity) {
        Log.d(TAG, "init");
        m_activity = activity;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
