// Stand-in for the Cocos2d-x engine's helper: the main looper stands in for the GL thread.
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxHelper {
    private static String sWritablePath;

    static void init(Context context) {
        sWritablePath = context.getFilesDir().getAbsolutePath();
    }

    /** Queues the runnable; queued runnables run later, in order. */
    public static void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static String getCocos2dxWritablePath() {
        return sWritablePath;
    }
}
