// Stand-in for QuickSDK's accounts: login signs in a guest made on this device.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User sInstance = new User();

    private UserInfo mGuest;
    private GameRoleInfo mGameRoleInfo;

    public static User getInstance() {
        return sInstance;
    }

    public void login(Activity activity) {
        if (mGuest == null) {
            String uid = UUID.randomUUID().toString().replace("-", "");
            mGuest = new UserInfo(uid, "guest" + uid.substring(0, 6), UUID.randomUUID().toString());
        }
        QuickSDK.getInstance().getLoginNotifier().onSuccess(mGuest);
    }

    public void logout(Activity activity) {
        mGuest = null;
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    /**
     * The role is only kept in the field, and nothing is reported to a channel.
     */
    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreateRole) {
        mGameRoleInfo = gameRoleInfo;
    }
}
