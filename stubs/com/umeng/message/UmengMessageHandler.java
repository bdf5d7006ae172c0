// Stand-in for the Umeng push SDK's message handler: no push service reaches it here.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Log.i("UmengMessageHandler", "notification: " + msg.title + " " + msg.text);
    }
}
