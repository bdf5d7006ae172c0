// Stand-in for QuickSDK's PayNotifier callback.
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String orderId, String cpOrderId, String extrasParams);

    void onCancel(String cpOrderId);

    void onFailed(String cpOrderId, String msg, String extrasParams);
}
