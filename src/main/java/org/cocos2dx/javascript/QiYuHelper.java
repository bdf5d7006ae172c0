package org.cocos2dx.javascript;

import android.util.Log;

/** 七鱼客服 */
public class QiYuHelper {
    private static final String TAG = "QiYuHelper";

    private static AppActivity m_activity;

    public static void init(AppActivity activity) {
        Log.d(TAG, "init");
        m_activity = activity;
    }
}
