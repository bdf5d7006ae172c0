// Stand-in for the Cocos2d-x script engine's bridge: it logs each script it is handed, so a run
// shows which events reached the game.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    /**
     * Never runs the script, unlike the engine's native evalString, which evaluates it as
     * JavaScript.
     */
    public static int evalString(String value) {
        Log.i(TAG, value);
        return 0;
    }
}
