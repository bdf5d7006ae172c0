/*
 * Forwards the game's ad requests to GdtAdsHelper and carries ad events back into the Cocos
 * JavaScript layer. onCreate passes a Context on for SDK setup. init stores the activity and hands
 * it on. RunJS is the return channel: GdtAdsHelper uses it to report presentation and close
 * events, which are dispatched as custom events on the GL thread.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsHelper {
    private static final String TAG = "AdsHelper";

    /**
     * Set by init and used as the Context for the failure toast, so init must run before a
     * malformed request can be reported.
     */
    private static AppActivity m_activity;

    public static void onCreate(Context context) {
        GdtAdsHelper.onCreate(context);
    }

    public static void init(AppActivity activity) {
        Log.d(TAG, "init");
        m_activity = activity;

        GdtAdsHelper.init(m_activity);
    }

    public enum Platform {
        None,
        Pangolin,
        GDT,
        FUNENG,
    }

    /**
     * Expects JSON with string userID, integer platform and string orderID, e.g.
     * {"userID":"u1","platform":2,"orderID":"o9"}. A missing key or malformed text raises
     * JSONException, and the user sees a short toast instead of an ad.
     */
    public static void showVideoAd(String paraJson) {
        try {
            JSONObject params = new JSONObject(paraJson);
            String userID = params.getString("userID");
            int platformIndex = params.getInt("platform");
            // The mapping follows declaration order (0 None, 1 Pangolin, 2 GDT, 3 FUNENG), so
            // platform must be 0 to 3, and reordering the enum changes what callers' numbers mean.
            Platform platform = Platform.values()[platformIndex];
            String orderID = params.getString("orderID");

            // Every platform is served through GDT
            GdtAdsHelper.showVideoAd(userID, orderID);
        } catch (JSONException e) {
            e.printStackTrace();

            Toast.makeText(m_activity, "showVideoAd failed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The event name is wrapped in single quotes and para is spliced in as a raw script
     * expression, so para must be a valid literal such as "{}" and js must not contain a quote.
     */
    public static void RunJS(final String js, final String para) {

        // The anonymous Runnable copies the arguments into its own fields through setjs. setjs
        // returns the instance, so the object can be built and filled in one expression.
        Runnable runnable = new Runnable() {

            String js;
            String para;

            @Override
            public void run() {
                Log.i(TAG, "js:" + js);
                Log.i(TAG, "para:" + para);
                // With js "VideoAdsClose" and para "{reward:1}", the evaluated script is
                // cc.eventManager.dispatchCustomEvent('VideoAdsClose',{reward:1} ).
                Cocos2dxJavascriptJavaBridge.evalString("cc.eventManager.dispatchCustomEvent('" + js + "'," + para + " )");
            }

            public Runnable setjs(String js, String para) {
                this.js = js;
                this.para = para;
                return this;
            }
        }.setjs(js, para);

        // Posting through runOnGLThread makes the evaluation run on the GL thread rather than the
        // caller's thread; this method returns before the event is dispatched.
        Cocos2dxHelper.runOnGLThread(runnable);
    }

    public static void getNativeAdsInfo(int count) {

    }

    public static void showNativeAds(int count) {
    }

    public static void clickNativeAds(int id) {
    }

    public static void closeNativeAds(int id) {
    }
}
