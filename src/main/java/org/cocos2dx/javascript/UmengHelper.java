/*
 * Wraps the Umeng analytics, push and crash SDKs behind static calls for the game. onCreate sets
 * up push and pre-initialises on every launch. It runs full init only after the stored privacy
 * agreement is accepted, on a background thread in the main process. init records the context and
 * UMID that the event, tag and alias calls use later. The event calls turn a flat JSON object into
 * a string map before reporting it.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushTagCallback;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.entity.UMessage;
import com.umeng.umcrash.UMCrash;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.cocos2dx.lib.MyPreferences;
import org.json.JSONException;
import org.json.JSONObject;

public class UmengHelper {

    public static final String AppID = "YOUR_UMENG_APPKEY";
    public static final String ChanelID = "quicksdk_yy";
    private static final String TAG = "UmengHelper";
    /**
     * Set before any SDK call, so a second init returns at once, even if the first one threw.
     */
    private static boolean m_inited = false;
    /**
     * Stays empty until init caches the UMID, so getUMID returns an empty string before then.
     */
    private static String m_UMID = "";
    /**
     * Null until init. The event, tag and alias calls pass it to the SDK, so they depend on init
     * having run.
     */
    private static Context m_context = null;


    /**
     * Used only by requestPermissions, which hands the list to PermissionsHelper.
     */
    private static final List<String> mPermissions = new ArrayList<String>(Arrays.asList(
            Manifest.permission.ACCESS_NETWORK_STATE, //网络状态权限
            Manifest.permission.READ_PHONE_STATE,  // IMEI
            Manifest.permission.ACCESS_WIFI_STATE,// Mac地址
            Manifest.permission.INTERNET//网络权限
    ));


    public static void onCreate(Context context) {
        try {
            PushAgent.setup(context, AppID, "YOUR_UMENG_MESSAGE_SECRET");
            UMConfigure.preInit(context, AppID, ChanelID);

            // Without a stored privacy agreement, only setup and preInit run and full init is
            // skipped here.
            boolean needAuthRequest = !MyPreferences.getInstance(context).hasAgreePrivacyAgreement();
            if (needAuthRequest) {
                return;
            }
            // In the main process, init runs on a new thread off the caller's thread; in other
            // processes it runs inline.
            if (UMUtils.isMainProgress(context)) {
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        UmengHelper.init(context.getApplicationContext());
                    }
                }).start();
            } else {
                UmengHelper.init(context.getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void init(Context context) {
        if (m_inited) {
            return;
        }
        m_inited = true;
        m_context = context;
        try {
            UMConfigure.init(context, AppID, ChanelID, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
            // The UMID is read right after init and cached for getUMID.
            m_UMID = UMUtils.getUMId(m_context);
            PushAgent.getInstance(m_context).onAppStart();
            // Calls UMConfigure.init again, this time with the application context.
            UMConfigure.init(m_context.getApplicationContext(), AppID, ChanelID, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
            PushAgent.getInstance(m_context.getApplicationContext()).setResourcePackageName("com.smwl.youqimajiang1.yy");
            PushAgent.getInstance(m_context.getApplicationContext()).setMessageHandler(new UmengMessageHandler() {
                @Override
                public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                    super.dealWithNotificationMessage(context, uMessage);
                }
            });
            // The registration result is only logged; the device token is not stored.
            PushAgent.getInstance(m_context.getApplicationContext()).register(new UPushRegisterCallback() {
                @Override
                public void onSuccess(String s) {
                    Log.e(TAG, "deviceToken:" + s);
                }

                @Override
                public void onFailure(String s, String s1) {
                    Log.e(TAG, "注册失败:" + s + s1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void requestPermissions() {
        PermissionsHelper.requestPermissions(mPermissions);
    }

    public static String getUMID() {
        return m_UMID;
    }

    public static void onEvent4Count(String _id, String _value) {

        MobclickAgent.onEvent(m_context, _id, _value);
    }

    /**
     * Every value is read with getString, so numbers become strings, e.g. {"lv":3} gives lv="3".
     * Malformed JSON is printed and no event is sent.
     */
    public static void onEvent4CountWithProperty(String _id, String _json) {
        try {
            HashMap<String, String> dict = new HashMap<String, String>();
            JSONObject jsonObject = new JSONObject(_json);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                dict.put(key, jsonObject.getString(key));
            }
            MobclickAgent.onEvent(m_context, _id, dict);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same JSON-to-map conversion as onEvent4CountWithProperty, and also reports an
     * integer value with the event.
     */
    public static void onEvent4ValueWithProperty(String _id, String _json, int _value) {
        try {
            HashMap<String, String> dict = new HashMap<String, String>();
            JSONObject jsonObject = new JSONObject(_json);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                dict.put(key, jsonObject.getString(key));
            }
            MobclickAgent.onEventValue(m_context, _id, dict, _value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 上报日志
    public static void reportLogs(String logString) {
        try {
            // Sends the text to the crash SDK as a custom log of type JSLog; failures are only
            // printed.
            UMCrash.generateCustomLog(logString, "JSLog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First tags the device with the channel id, then adds value as an alias of type ID. Each
     * callback only logs its result.
     */
    public static void setPushAlias(String value) {
        try {
            PushAgent.getInstance(m_context).getTagManager().addTags(new UPushTagCallback<ITagManager.Result>() {
                @Override
                public void onMessage(boolean b, ITagManager.Result result) {
                    Log.e(TAG, "设置Tags:" + result.msg);
                }
            }, ChanelID);
            PushAgent.getInstance(m_context).addAlias(value, "ID", new UPushAliasCallback() {
                @Override
                public void onMessage(boolean b, String result) {
                    Log.e(TAG, "设置Alias:" + result);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
