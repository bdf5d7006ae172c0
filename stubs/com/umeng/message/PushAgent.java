// Stand-in for the Umeng push SDK (Maven Central lacks the version the project calls, and there is
// no push service here): it keeps the device's token, tags and aliases and answers at once.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushTagCallback;
import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PushAgent {
    private static final String TAG = "PushAgent";
    private static PushAgent sInstance;

    private final Set<String> mTags = new LinkedHashSet<String>();
    private final Map<String, String> mAliases = new HashMap<String, String>();
    private String mAppKey;
    private String mResourcePackageName;
    private UmengMessageHandler mMessageHandler;
    private String mDeviceToken;

    /**
     * The message secret is ignored; only the app key is kept, for the onAppStart log line.
     */
    public static void setup(Context context, String appKey, String messageSecret) {
        getInstance(context).mAppKey = appKey;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void onAppStart() {
        Log.i(TAG, "onAppStart " + mAppKey);
    }

    public void setResourcePackageName(String packageName) {
        mResourcePackageName = packageName;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        mMessageHandler = handler;
    }

    public void register(UPushRegisterCallback callback) {
        if (mDeviceToken == null) {
            // The token is made locally and lives only as long as this process, so each fresh
            // start gets a new one; onFailure is never called.
            mDeviceToken = UUID.randomUUID().toString().replace("-", "");
        }
        callback.onSuccess(mDeviceToken);
    }

    public ITagManager getTagManager() {
        return new ITagManager() {
            @Override
            public void addTags(UPushTagCallback<Result> callback, String... tags) {
                mTags.addAll(Arrays.asList(tags));
                callback.onMessage(true, new Result("tags " + mTags));
            }
        };
    }

    public void addAlias(String alias, String type, UPushAliasCallback callback) {
        // Keyed by type, so a second alias of the same type replaces the first rather than being
        // added beside it.
        mAliases.put(type, alias);
        callback.onMessage(true, type + "=" + alias);
    }
}
