package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.smwl.youqimajiang1.yy.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The WeChat app stands here as an installed com.tencent.mm package signed as the real SDK expects,
 * so each request leaves as the intent that WeChat would receive.
 */
public class WeChatTest extends GameTestCase {
    private static final String PAY_JSON = "{\"appId\":\"wxpay\",\"partnerId\":\"p1\",\"prepayId\":\"wx20261212\","
            + "\"packageValue\":\"Sign=WXPay\",\"nonceStr\":\"n1\",\"timeStamp\":1765500000,\"sign\":\"s1\"}";

    @Before
    public void installWeChat() throws Exception {
        java.lang.reflect.Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(activity.getPackageManager()).installPackage(wechat);
    }

    private Bundle sent() {
        Intent intent = nextStartedActivity();
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        return intent.getExtras();
    }

    private File picture(int width, int height) throws Exception {
        File file = new File(activity.getFilesDir(), "shot.png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    private static Bitmap thumb(Bundle request) {
        byte[] data = request.getByteArray("_wxobject_thumbdata");
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    @Test
    public void loginAsksForTheUserInfoScope() {
        AppActivity.JSWeChatLogin();
        Bundle request = sent();
        assertEquals(1, request.getInt("_wxapi_command_type"));
        assertEquals("snsapi_userinfo", request.getString("_wxapi_sendauth_req_scope"));
    }

    @Test
    public void sharesTextWebpagesPicturesAndMiniPrograms() throws Exception {
        AppActivity.JSWeChatShareText("Title", "Body");
        Bundle text = sent();
        assertEquals("Title,Body", text.getString("_wxtextobject_text"));
        assertEquals(0, text.getInt("_wxapi_sendmessagetowx_req_scene"));
        assertTrue(text.getString("_mmessage_content").endsWith("appid=" + AppActivity.AppID));

        AppActivity.JSWeChatShareWebView("https://example.com/room", "Join", "Room 1");
        Bundle webpage = sent();
        assertEquals("https://example.com/room", webpage.getString("_wxwebpageobject_webpageUrl"));
        assertEquals(0, webpage.getInt("_wxapi_sendmessagetowx_req_scene"));
        assertEquals(48, thumb(webpage).getWidth());

        AppActivity.JSWeChatShareWebViewToPYQ("https://example.com/room", "Join", "Room 1");
        assertEquals(1, sent().getInt("_wxapi_sendmessagetowx_req_scene"));

        String path = picture(240, 480).getAbsolutePath();
        AppActivity.JSWeChatShareTexture(path);
        Bundle image = sent();
        assertEquals(0, image.getInt("_wxapi_sendmessagetowx_req_scene"));
        assertEquals(120, thumb(image).getWidth());
        assertEquals(240, thumb(image).getHeight());

        AppActivity.JSWeChatShareTextureToPYQ(path);
        Bundle timeline = sent();
        assertEquals(1, timeline.getInt("_wxapi_sendmessagetowx_req_scene"));
        assertEquals(90, thumb(timeline).getWidth());

        AppActivity.JSWeChatShareMiniProgram("https://example.com/mini", 0, "gh_1", "pages/index", "Mini", "Play", "");
        assertEquals("https://example.com/mini", sent().getString("_wxwebpageobject_webpageUrl"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureThatCannotBeReadIsNotShared() {
        String missing = new File(activity.getFilesDir(), "missing.png").getAbsolutePath();
        AppActivity.JSWeChatShareTexture(missing);
        AppActivity.JSWeChatShareTextureWithAppID(missing, "wxother");
        AppActivity.JSWeChatShareTextureToPYQ(missing);
        assertNull(nextStartedActivity());
    }

    @Test
    public void sharesWithAnotherAppId() throws Exception {
        AppActivity.JSWeChatShareTextWithAppID("Title", "Body", "wxother");
        Bundle text = sent();
        assertEquals("Title,Body", text.getString("_wxtextobject_text"));
        assertTrue(text.getString("_mmessage_content").endsWith("appid=wxother"));

        AppActivity.JSWeChatShareWebViewWithAppID("https://example.com/room", "Join", "Room 1", "wxother");
        assertEquals("https://example.com/room", sent().getString("_wxwebpageobject_webpageUrl"));

        AppActivity.JSWeChatShareTextureWithAppID(picture(240, 480).getAbsolutePath(), "wxother");
        assertEquals(120, thumb(sent()).getWidth());

        AppActivity.JSWeChatShareMiniProgramWithAppID("https://example.com/mini", 0, "gh_1", "pages/index", "Mini", "Play", "", "wxother");
        Bundle mini = sent();
        assertEquals("https://example.com/mini", mini.getString("_wxwebpageobject_webpageUrl"));
        assertTrue(mini.getString("_mmessage_content").endsWith("appid=wxother"));
    }

    @Test
    public void payBuildsTheRequestAndReportsTheResult() {
        AppActivity.initPay(1, PAY_JSON);
        AppActivity.pay(1, PAY_JSON);
        Bundle request = sent();
        assertEquals("wx20261212", request.getString("_wxapi_payreq_prepayid"));
        assertEquals("1765500000", request.getString("_wxapi_payreq_timestamp"));
        assertEquals("Sign=WXPay", request.getString("_wxapi_payreq_packagevalue"));

        AppActivity.pay(1, "{\"appId\":\"wxpay\"}");
        idle();
        assertEquals("Wechat pay failed", ShadowToast.getTextOfLatestToast());

        PayResp resp = new PayResp();
        resp.errCode = -2;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.content = "weixin://pay";
        Context wechat = new ContextWrapper(activity.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        MMessageActV2.send(wechat, args);
        Intent answer = shadowOf(activity.getApplication()).getNextStartedActivity();
        answer.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        idle();
        assertTrue(entry.isFinishing());
        assertTrue(scripts().contains("cc.eventManager.dispatchCustomEvent('appPayFinished','-2' )"));
    }
}
