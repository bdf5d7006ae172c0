// Stand-in for QuickSDK's billing (no billing service here): every order is answered unpaid.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment sInstance = new Payment();

    public static Payment getInstance() {
        return sInstance;
    }

    /**
     * Answers through onFailed before pay returns; the real SDK answers only after its payment
     * screen closes.
     */
    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        String msg = "unpaid: " + order.getCount() + " x " + order.getGoodsName() + " (" + order.getGoodsID()
                + ") " + order.getAmount() + " for " + role.getGameRoleName();
        QuickSDK.getInstance().getPayNotifier().onFailed(order.getCpOrderID(), msg, order.getExtrasParams());
    }
}
