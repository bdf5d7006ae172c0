package org.cocos2dx.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's choices that must hold across launches, such as the privacy agreement.
 */
public class MyPreferences {
    private static final String KEY_AGREE_PRIVACY_AGREEMENT = "agree_privacy_agreement";
    private static MyPreferences sInstance;

    private final SharedPreferences mPreferences;

    private MyPreferences(Context context) {
        mPreferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
    }

    public static synchronized MyPreferences getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MyPreferences(context.getApplicationContext());
        }
        return sInstance;
    }

    public void setAgreePrivacyAgreement(boolean agree) {
        mPreferences.edit().putBoolean(KEY_AGREE_PRIVACY_AGREEMENT, agree).apply();
    }

    public boolean hasAgreePrivacyAgreement() {
        return mPreferences.getBoolean(KEY_AGREE_PRIVACY_AGREEMENT, false);
    }
}
