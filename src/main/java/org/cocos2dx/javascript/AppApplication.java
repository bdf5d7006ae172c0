package org.cocos2dx.javascript;

import android.app.Application;

/**
 * Runs the SDKs' app-start hooks before any activity.
 */
public class AppApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        UmengHelper.onCreate(this);
        AdsHelper.onCreate(this);
    }
}
