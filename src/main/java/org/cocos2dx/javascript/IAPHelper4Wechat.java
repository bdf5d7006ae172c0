/*
 * Builds a WeChat Pay request from a JSON order supplied by the game and sends it through the
 * activity's IWXAPI. init only stores the activity. pay reads that stored activity rather than its
 * own activity argument, so init must run first.
 */
package org.cocos2dx.javascript;

import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class IAPHelper4Wechat {
    private static AppActivity m_activity;

    public static void init(AppActivity activity, String paraJson) {
        m_activity = activity;
    }

    public static void pay(AppActivity activity, String paraJson) {
        try {
            // All seven keys must be present. A missing key or bad JSON throws JSONException,
            // which is caught below: no request is sent and a toast reports the failure.
            JSONObject params = new JSONObject(paraJson);
            String appId = params.getString("appId");
            String partnerId = params.getString("partnerId");
            String prepayId = params.getString("prepayId");
            String packageValue = params.getString("packageValue");
            String nonceStr = params.getString("nonceStr");
            String timeStamp = params.getString("timeStamp");
            String sign = params.getString("sign");


            IWXAPI api = m_activity.api;
            PayReq req = new PayReq();
            req.appId = appId;
            req.partnerId = partnerId;
            req.prepayId = prepayId;
            req.packageValue = packageValue;
            req.nonceStr = nonceStr;
            req.timeStamp = timeStamp;
            req.sign = sign;

            // The request is handed off here; this method does not receive or return the payment's
            // outcome.
            api.sendReq(req);

        } catch (JSONException e) {
            e.printStackTrace();

            Toast.makeText(m_activity, "Wechat pay failed", Toast.LENGTH_SHORT).show();
        }
    }
}
