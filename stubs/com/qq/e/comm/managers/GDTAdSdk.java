// Stand-in for the GDT ad SDK (ad services are not rebuilt here): init only logs the app id.
package com.qq.e.comm.managers;

import android.content.Context;
import android.util.Log;

public class GDTAdSdk {
    public static void init(Context context, String appId) {
        Log.i("GDTAdSdk", "init " + appId);
    }
}
