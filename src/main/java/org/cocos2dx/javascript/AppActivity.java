/*
 * Acts as the Cocos2d-x activity and the Java end of a script bridge: static methods called from
 * the script layer mostly hop onto the UI thread through the static ccActivity and then act on
 * that instance. Results flow back to scripts through RunJS, which posts a custom-event dispatch
 * onto the GL thread; battery changes, finished transfers and payment results all use it. onCreate
 * must run first, since it fills the static activity, context, clipboard and installed-package
 * snapshot, and creates the shared IWXAPI used by login and most share methods. Lifecycle
 * callbacks are forwarded to QuickSdkHelper, and initAllSdk starts the remaining helpers once per
 * process.
 */
package org.cocos2dx.javascript;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.smwl.http.httpClient;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.Random;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.lib.MyPreferences;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds per-instance state (splash video view, battery receiver, IWXAPI) next to static state used
 * by the script-called static methods; the statics point at whichever task-root instance ran
 * onCreate last.
 */
public class AppActivity extends Cocos2dxActivity{
    /**
     * Set in onCreate only when the activity is task root; most static bridge methods dereference
     * it, so calling them before that point throws NullPointerException.
     */
    public static AppActivity ccActivity;
    /**
     * Splash video view; set to null once playback completes or fails and the view has been
     * removed from mFrameLayout.
     */
    private CustomVideoView mVideoView;
    /**
     * Fetched in onCreate; both clipboard methods catch the NullPointerException thrown if they
     * run before that.
     */
    private static ClipboardManager myClipboard;
    private static Context sContext = null;
    /**
     * Created and registered with AppID by weChatRegist; login and the share methods without an
     * appid argument send through it.
     */
    public IWXAPI api;

    //微信申请的APPID和APPSecret
    private static int WXAppIDIndex = new Random().nextInt(Config.wx_appId.length);
    /**
     * One index is drawn once, at class initialisation, and used for both arrays so AppID and
     * AppSecret come from the same config slot; e.g. with three configured apps and index 2, both
     * read element 2. wx_appSecret must be at least as long as wx_appId, and wx_appId must be
     * non-empty because nextInt needs a positive bound.
     */
    public static String AppID = Config.wx_appId[WXAppIDIndex];
    public static String AppSecret = Config.wx_appSecret[WXAppIDIndex];

    /**
     * Static, so initAllSdk starts its helpers once per process even if the activity is recreated;
     * it is read and written only inside the UI-thread runnable.
     */
    public static boolean mInitedAllSdk = false;
    /**
     * Snapshot of installed packages taken in onCreate; isAppInstalled searches it, so a package
     * installed afterwards is not found until onCreate runs again.
     */
    private static List<PackageInfo> mAllPackageInfos = null;


    /**
     * Returns null until onCreate has run on a task-root instance.
     */
    public static Context getContext() {
        return sContext;
    }

    // 转义后再拼入JS单引号字符串
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so that the backslashes added for quotes and line breaks
        // are not doubled a second time; e.g. it's becomes it\'s. Null passes through unchanged,
        // and the later string concatenation turns it into the text null.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    // 功能:JS调用,载机方法   参数:-----   返回:-----
    public void RunJS(final String url, final String para) {
        // Hands the event name and payload to the GL thread, where the script engine runs, so
        // RunJS can be called from any thread; e.g. RunJS("nativePower", "85") evaluates
        // cc.eventManager.dispatchCustomEvent('nativePower','85' ). The anonymous Runnable keeps
        // its arguments in its own fields, filled by setjs before it is queued.
        Cocos2dxHelper.runOnGLThread((new Runnable() {
            String para;
            String js;

            public void run() {
                Log.i("weixin", "js:" + js);
                Log.i("weixin", "para:" + para);
                // Both values are escaped so that quotes, backslashes and line breaks in them stay
                // inside the single-quoted JS literals.
                String cmd = "cc.eventManager.dispatchCustomEvent('" + escapeJs(js)
                        + "','" + escapeJs(para) + "' )";
                Log.i("command", cmd);
                Cocos2dxJavascriptJavaBridge.evalString(cmd);
            }

            // Returns the same runnable so its fields can be filled inline inside the
            // runOnGLThread call.
            public Runnable setjs(String js, String para) {
                this.js = js;
                this.para = para;
                return this;
            }

        }).setjs(url, para));
    }

    /**
     * Plays the bundled splash video over the game view; the view removes itself from mFrameLayout
     * when playback completes or fails.
     */
    private void showSplashVedio(){
        mVideoView = new CustomVideoView(this);
        String uri = "android.resource://" + getPackageName() + "/" + R.raw.splashvideo;

        //使用OnPreparedListener接口，实现准备完成接口中的方法
        mVideoView.setVideoURI(Uri.parse(uri));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                mp.setLooping(false);
            }
        });

        //视频加载出错回调
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                //销毁视频
                ccActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        // Removal is posted to the UI thread because views may only be changed
                        // there; it reaches the layout through ccActivity, which onCreate sets
                        // before calling this method.
                        ccActivity.mFrameLayout.removeView(mVideoView);
                        mVideoView = null;
                    }
                });
                // Returning true marks the error as handled, so the completion listener is not
                // also invoked for the same failure.
                return true;
            }
        });

        //使用OnCompletionListener接口，实现播放完成接口中的方法
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //销毁视频
                ccActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        ccActivity.mFrameLayout.removeView(mVideoView);
                        mVideoView = null;
                    }
                });
            }
        });

        //开始播放视频
        mVideoView.start();

        //放入父视图中
        mFrameLayout.addView(mVideoView);
    }

    /**
     * Returns "0" regardless of its arguments; the recording, contact and location methods below
     * likewise return fixed values or do nothing.
     */
    public static String CalculateDistance(String stPointLati, String stPointLong, String endPointLati, String endPointLong)
    {
        return "0";
    }

    public static String JsBeginRecord(String args0, String args1){
        return "";
    }

    public static void JsEndRecord(String args0){
    }

    public static void getContacts(){
    }

    public static String getLongitudePos(){
        return "0";
    }

    public static String getLatitudePos(){
        return "0";
    }

    public static String getAddress(){
        return "";
    }

    private BatteryReceiver receiver = null;
    /**
     * Registered for ACTION_BATTERY_CHANGED by getBatteryCount and unregistered in onDestroy.
     */
    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getExtras().getInt(BatteryManager.EXTRA_LEVEL);// 获得当前电量
            int scale = intent.getExtras().getInt(BatteryManager.EXTRA_SCALE);// 获得手机总电量
            // Scales the raw level to a percentage with integer division, e.g. level 45 of scale
            // 50 gives 4500 / 50 = 90, and level 1 of scale 3 gives 33.
            int curPower = (level * 100) / scale;// 计算得到的电量
            Log.i("battery",curPower + "%");

            // Every broadcast reports the percentage to scripts as the nativePower event.
            AppActivity.this.RunJS("nativePower", curPower + "");
        }
    }

    // 功能:JS调用,载机方法   参数:-----   返回:-----
    public void getBatteryCount(){
        // The null check keeps repeated calls from registering a second receiver. Because the
        // battery broadcast is sticky, registration also delivers the current state at once, so
        // scripts get a first value without waiting for a change.
        if(receiver == null){
            receiver = new BatteryReceiver();
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(receiver, filter);// 注册Receiver
        }
    }

    // 功能:JS调用,获取电量方法   参数:-----   返回:-----
    public static void NativeBattery()
    {
        // Registration runs on the UI thread, so the receiver field is only touched from that
        // thread.
        ccActivity.runOnUiThread(new Runnable() {
            public void run() {
                ccActivity.getBatteryCount();
            }});
    }

    // 功能:JS调用,震动方法   参数:震动模式,是否循环震动   返回:-----
    public static void NativeVibrato(final String pattern, final String isRepeat)
    {
        ccActivity.runOnUiThread(new Runnable() {
            public void run() {
                // Any isRepeat other than exactly "true" means the pattern plays once.
                boolean isRun = isRepeat.equals("true");
                // Entries are comma-separated millisecond durations starting with a delay and then
                // alternating on and off; e.g. "0,300,200,300" vibrates 300 ms, pauses 200 ms,
                // vibrates 300 ms. Every entry must parse as a long.
                long[] num = new long[pattern.split(",").length];
                String[] pat = pattern.split(",");
                for(int i = 0; i < pat.length; i++)
                {
                    num[i] = Long.valueOf(pat[i]);
                }
                Vibrator vibrator = (Vibrator) ccActivity.getSystemService(VIBRATOR_SERVICE);
                // Repeat index 1 loops from the second entry, so the initial delay is skipped
                // after the first pass; -1 plays the pattern once.
                vibrator.vibrate(num,isRun? 1 : -1);
            }});
    }

    public void weChatRegist()
    {
        // Called from onCreate; until then api is null and the methods that send through it throw.
        api = WXAPIFactory.createWXAPI(this, AppID, true);
        api.registerApp(AppID);
    }

    public void loginWeChat()
    {
        Log.i("weixin","wxlogin");
        // send oauth request
        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for a code that permits reading the user's profile; sendReq only
        // starts the request, and its boolean result is not checked here.
        req.scope = "snsapi_userinfo";
        // The state string is echoed back with the authorisation response; here it is a fixed
        // value.
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
        Log.i("weixin","wxlogin");
    }

    // 微信好友分享文本
    public void weChatShareContentTxt(String title, String content)
    {
        Log.i("weixin","wxShareText" + content);
        WXTextObject textObj = new WXTextObject();
        // The text body joins title and content with a comma, e.g. "Room 12" and "join now" become
        // "Room 12,join now".
        textObj.text = title + "," + content;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.title = title;
        msg.description = content;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Transaction ids are "text" followed by the current milliseconds.
        req.transaction= buildTransaction("text");
        req.message = msg;
        // WXSceneSession sends to a chat; the PYQ variants use WXSceneTimeline instead.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        api.sendReq(req);

        Log.i("weixin","wxShareText1" + content);
    }

    public void weChatShareContentTxtWithAppID(String title, String content, String appid)
    {
        Log.i("weixin","wxShareText" + content);
        WXTextObject textObj = new WXTextObject();
        textObj.text = title + "," + content;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.title = title;
        msg.description = content;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction= buildTransaction("text");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        IWXAPI apiLocal;
        // A separate IWXAPI is created and registered for the given appid on each call, leaving
        // the shared api field and its AppID untouched.
        apiLocal = WXAPIFactory.createWXAPI(this, appid);
        apiLocal.registerApp(appid);
        apiLocal.sendReq(req);

        Log.i("weixin","wxShareText1" + content);
    }

    // 微信分享网页
    public void weChatShareUrl(String url, String title, String describe)
    {
        Log.i("weixin","wxShareutl" + url);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = describe;
        // The app icon is decoded for the thumbnail; changeBmpToByte then compresses it to JPEG
        // and recycles it.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
        msg.thumbData = changeBmpToByte(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        api.sendReq(req);
        Log.i("weixin","wxShareurl");
    }

    public void weChatShareUrlWithAppID(String url, String title, String describe, String appid)
    {
        Log.i("weixin","wxShareutl" + url);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = describe;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
        msg.thumbData = changeBmpToByte(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        IWXAPI apiLocal;
        apiLocal = WXAPIFactory.createWXAPI(this, appid);
        apiLocal.registerApp(appid);
        apiLocal.sendReq(req);
        Log.i("weixin","wxShareurl");
    }

    // 微信分享网页到朋友圈
    public void weChatShareUrlToPYQ(String url, String title, String describe)
    {
        Log.i("weixin","wxShareutl" + url);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = describe;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
        msg.thumbData = changeBmpToByte(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Timeline scene instead of chat; everything else matches weChatShareUrl.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        api.sendReq(req);
        Log.i("weixin","weChatShareUrlToPYQ");
    }

    // 微信分享好友图片
    public void weChatSharePic(String path)
    {
        Log.i("weixin","wxShareTexture");

        // The thumbnail is 120 px wide and keeps the source aspect ratio. For example, 1080x1920
        // gives scale = 9.0 and a 120x213 thumbnail, since 1920/9 = 213.3 and the cast truncates.
        Bitmap bmp = BitmapFactory.decodeFile(path);
        // decodeFile returns null for a missing or undecodable file, and the share is then dropped
        // without any event for scripts.
        if (bmp == null) {
            return;
        }
        int dstW = bmp.getWidth();
        int dstH = bmp.getHeight();
        //读取图片,获取宽和高的属性
        int MaxImage = 120;
        float scale = (dstW / (float) MaxImage);
        //微信的缩略图改造的宽高比例与原始图比例保持一致

        WXImageObject imgObj = new WXImageObject(Bitmap.createScaledBitmap(bmp,dstW,dstH,true));

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Log.i("weixin","wxShareTexture"+scale);
        Bitmap thumb = Bitmap.createScaledBitmap(bmp,MaxImage, (int)(dstH/scale),true);
        // The source bitmap is recycled after both derived bitmaps have been created; the
        // thumbnail itself is recycled inside changeBmpToByte.
        bmp.recycle();
        msg.thumbData = changeBmpToByte(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        api.sendReq(req);
        Log.i("weixin","wxShareTexture");
    }

    /**
     * Same image handling as weChatSharePic, but sent through a per-call IWXAPI registered for
     * appid.
     */
    public void weChatSharePicWithAppID(String path, String appid)
    {
        Log.i("weixin","wxShareTexture");

        Bitmap bmp = BitmapFactory.decodeFile(path);
        if (bmp == null) {
            return;
        }
        int dstW = bmp.getWidth();
        int dstH = bmp.getHeight();
        //读取图片,获取宽和高的属性
        int MaxImage = 120;
        float scale = (dstW / (float) MaxImage);
        //微信的缩略图改造的宽高比例与原始图比例保持一致

        WXImageObject imgObj = new WXImageObject(Bitmap.createScaledBitmap(bmp,dstW,dstH,true));

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Log.i("weixin","wxShareTexture"+scale);
        Bitmap thumb = Bitmap.createScaledBitmap(bmp,MaxImage, (int)(dstH/scale),true);
        bmp.recycle();
        msg.thumbData = changeBmpToByte(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        IWXAPI apiLocal;
        apiLocal = WXAPIFactory.createWXAPI(this, appid);
        apiLocal.registerApp(appid);
        apiLocal.sendReq(req);
        Log.i("weixin","wxShareTexture");
    }

    // 微信分享朋友圈图片
    public void weChatSharePicToPYQ(String path)
    {
        Log.i("weixin","weChatSharePicToPYQ1");

        Bitmap bmp = BitmapFactory.decodeFile(path);
        if (bmp == null) {
            return;
        }
        int dstW = bmp.getWidth();
        int dstH = bmp.getHeight();
        //读取图片,获取宽和高的属性
        int MaxImage = 90;
        // The timeline thumbnail is 90 px wide, so a 1080x1920 image gives scale 12.0 and a 90x160
        // thumbnail.
        float scale = (dstW / (float) MaxImage);
        //微信的缩略图改造的宽高比例与原始图比例保持一致

        WXImageObject imgObj = new WXImageObject(Bitmap.createScaledBitmap(bmp,dstW,dstH,true));

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Log.i("weixin","weChatSharePicToPYQ2" + scale);
        Bitmap thumb = Bitmap.createScaledBitmap(bmp,MaxImage, (int)(dstH/scale),true);
        bmp.recycle();
        msg.thumbData = changeBmpToByte(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        api.sendReq(req);

        Log.i("weixin","weChatSharePicToPYQ3");
    }

    /**
     * Only url, title and describe are used: the request is sent as an ordinary web page share to
     * a chat, and type, userName, path and imageFile are not read.
     */
    public void weChatShareMiniProgram(String url, int type, String userName, String path, String title, String describe, String imageFile) {
        weChatShareUrl(url, title, describe);
    }

    /**
     * Same fallback as weChatShareMiniProgram, sent through a per-call IWXAPI for appid.
     */
    public void weChatShareMiniProgramWithAppID(String url, int type, String userName, String path, String title, String describe, String imageFile, String appid) {
        Log.i("weixin","weChatShareMiniProgram");
        weChatShareUrlWithAppID(url, title, describe, appid);
    }

    /**
     * Compresses to JPEG at quality 80 before any recycling, since a recycled bitmap can no longer
     * be compressed. Every caller here passes true, so the bitmap is unusable after the call.
     */
    public static byte[] changeBmpToByte(Bitmap bmp, boolean needRecycle)
    {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, output);
        if (needRecycle)
        {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();

        try
        {
            // Closing a ByteArrayOutputStream has no effect; the bytes were already copied out by
            // toByteArray.
            output.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    private String buildTransaction(final String type)
    {
        // Appends the current time in milliseconds, e.g. "img" becomes "img" followed by 13
        // digits; a null type yields only the digits. Two calls with the same type in the same
        // millisecond get the same id.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    // 微信登陆授权
    public static void JSWeChatLogin()
    {
        // Like the other WeChat entry points, the work is posted to the UI thread because the
        // script bridge calls these static methods from the GL thread.
        ccActivity.runOnUiThread(new Runnable() {
            public void run() {
                ccActivity.loginWeChat();
            }});
    }

    // 微信好友分享文本
    public static void JSWeChatShareText(final String title, final String content)
    {
        Log.i("weixin","share");
        ccActivity.runOnUiThread(new Runnable() {
            public void run() {
                ccActivity.weChatShareContentTxt(title, content);
            }});
    }

    public static void JSWeChatShareTextWithAppID(final String title, final String content, final String appid)
    {
        Log.i("weixin","share");
        ccActivity.runOnUiThread(new Runnable() {
            public void run() {
                ccActivity.weChatShareContentTxtWithAppID(title, content, appid);
            }});
    }

    // 微信分享连接
    public static void JSWeChatShareWebView(final String url, final String title, final String describe)
    {
        ccActivity.runOnUiThread(new Runnable() {
            public void run() {
                ccActivity.weChatShareUrl(url, title, describe);
            }});
    }

    public static void JSWeChatShareWebViewWithAppID(final String url, final String title, final String describe, final String appid)
    {
        ccActivity.runOnUiThread(new Runnable() {
            public void run() {
                ccActivity.weChatShareUrlWithAppID(url, title, describe, appid);
            }});
    }

    // 微信分享连接到朋友圈
    public static void JSWeChatShareWebViewToPYQ(final String url, final String title, final String describe)
    {
        ccActivity.runOnUiThread(new Runnable() {
            public void run() {
                ccActivity.weChatShareUrlToPYQ(url, title, describe);
            }});
    }

    // 微信分享一张图片
    public static void JSWeChatShareTexture(final String content)
    {
        // content is a local image file path, passed on to weChatSharePic.
        ccActivity.runOnUiThread(new Runnable() {
            public void run() {
                ccActivity.weChatSharePic(content);
            }});
    }

    public static void JSWeChatShareTextureWithAppID(final String content, final String appid)
    {
        ccActivity.runOnUiThread(new Runnable() {
            public void run() {
                ccActivity.weChatSharePicWithAppID(content, appid);
            }});
    }

    // 微信分享一张图片到朋友圈
    public static void JSWeChatShareTextureToPYQ(final String content)
    {
        ccActivity.runOnUiThread(new Runnable() {
            public void run() {
                ccActivity.weChatSharePicToPYQ(content);
            }});
    }

    // 微信分享小程序
    public static void JSWeChatShareMiniProgram(final String url, final int type, final String userName, final String path, final String title, final String describe, final String imageFile)
    {
        ccActivity.runOnUiThread(new Runnable() {
            public void run() {
                ccActivity.weChatShareMiniProgram(url, type, userName, path, title, describe, imageFile);
            }});
    }

    public static void JSWeChatShareMiniProgramWithAppID(final String url, final int type, final String userName, final String path, final String title, final String describe, final String imageFile, final String appid)
    {
        ccActivity.runOnUiThread(new Runnable() {
            public void run() {
                ccActivity.weChatShareMiniProgramWithAppID(url, type, userName, path, title, describe, imageFile, appid);
            }});
    }

    // 功能:JS调用,打开App方法   参数:-----   返回:-----
    public static void openApp(final String packageName, final String activityName)
    {
        // Launches an explicit component as a launcher entry in a new task; if the package or
        // activity is missing, startActivity throws ActivityNotFoundException, which is caught and
        // only logged.
        ccActivity.runOnUiThread(
                new Runnable() {
                    public void run() {
                        try
                        {
                            Intent intent = new Intent();
                            ComponentName cn = new ComponentName(packageName, activityName);
                            intent.setAction(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cn);
                            ccActivity.startActivity(intent);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * Runs on the caller's thread; if onCreate has not yet set myClipboard, the resulting
     * NullPointerException is caught and logged.
     */
    public static void JSdoCopyToPasteBoard(final String sContent) {
        try {
            Log.d("===============JSdoCopyToPasteBoard=============", sContent);
            ClipData clip = ClipData.newPlainText("JSdoCopyToPasteBoard", sContent);
            myClipboard.setPrimaryClip(clip);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when the clipboard is empty or reading it throws. Only the first item is read.
     * Styled text is read as its plain characters.
     */
    public static String JSdoGetPasteBoard(){
        String sContent = "";

        try {
            ClipData clip = myClipboard.getPrimaryClip();

            if (null != clip) {
                ClipData.Item item = clip.getItemAt(0);
                if (null != item) {
                    // An item that holds only a URI or an intent has null text, so toString throws
                    // and the caught exception leaves the result empty.
                    sContent = item.getText().toString();
                }
            }

            Log.d("===============JSdoGetPasteBoard=============", sContent);
        }catch(Exception e){
            e.printStackTrace();
        }

        return sContent;
    }

    public static void uploadFile(final String fileName, final String url, final String jsToRun){
        // An empty url only shows a toast, posted to the UI thread because toasts need a looper
        // thread.
        if (url.isEmpty()) {
            ccActivity.runOnUiThread(new Runnable() {
                public void run() {
            Toast.makeText(ccActivity, "url为空", Toast.LENGTH_SHORT).show();
                }});
        } else {
            // The transfer runs on a plain background thread; RunJS can be called from it because
            // it posts to the GL thread.
            new Thread() {
                public void run() {
                    httpClient cli = new httpClient(fileName, url);
                    cli.uploadFile();
                    Log.i("send:","send successful");
                    // Scripts are notified only when httpClient sets ok to 1, with its filePath as
                    // the payload; for any other value no event is sent at all.
                    if(cli.ok == 1)
                        ccActivity.RunJS(jsToRun, cli.filePath);
                };
            }.start();
        }
    }

    /**
     * Unlike uploadFile, there is no empty-url check here; the download runs on a background
     * thread and reports filePath to jsToRun only when ok is 1.
     */
    public static void downLoadFile(final String downloadUrl,final String fileName, final String url, final String jsToRun){
        Log.i("start download","start download");
        new Thread() {
            public void run() {
                httpClient cli = new httpClient (downloadUrl, fileName, url);
                cli.downLoadFile();
                Log.i("download:","download successful");
                if(cli.ok == 1)
                    ccActivity.RunJS(jsToRun, cli.filePath);
            };
        }.start();
    }

    // 功能:JS调用,打开页面方法   参数:-----   返回:-----
    public static void openUrl(final String url)
    {
        ccActivity.runOnUiThread(
                new Runnable() {
                    public void run() {
                        try
                        {
                            // ACTION_VIEW lets the system choose a handler for the URI; when none
                            // exists, the ActivityNotFoundException is caught and logged.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            ccActivity.startActivity(intent);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    // 功能:JS调用,打开微信方法   参数:-----   返回:-----
    public static void openWeixin(String content)
    {
        // content is not read; this only opens the launcher activity of the named messaging app
        // package.
        ccActivity.runOnUiThread(
                new Runnable() {
                    public void run() {
                        try
                        {
                            Intent intent = new Intent();
                            ComponentName cn = new ComponentName("com.tencent.mm",
                                    "com.tencent.mm.ui.LauncherUI");
                            intent.setAction(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cn);
                            ccActivity.startActivity(intent);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    // 功能:JS调用,获取游戏版本方法   参数:-----   返回:-----
    public static String getVersionName()
    {
        String version;
        try
        {
            // Any failure, including ccActivity still being null, falls back to "1.0.0".
            PackageInfo packageInfo = ccActivity.getPackageManager().getPackageInfo(ccActivity.getPackageName(), 0);
            version = packageInfo.versionName;
        }
        catch (Exception e)
        {
            version = "1.0.0";
        }

        return version;
    }

    // 功能:JS调用,获取游戏包名方法   参数:-----   返回:-----
    public static String getPackageNameString()
    {
        String packageName;
        try
        {
            // Falls back to the fixed package name only when ccActivity is still null.
            packageName = ccActivity.getPackageName();
        }
        catch (Exception e)
        {
            packageName = "com.smwl.youqimajiang1.yy";
        }

        return packageName;
    }

    // 功能:JS调用,跳转到系统GPS页面   参数:-----   返回:-----
    public static void openSystemSetting()
    {
        ccActivity.runOnUiThread(
                new Runnable() {
                    public void run() {
                        try
                        {
                            // Opens the system location-source settings screen.
                            Intent gPSIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            ccActivity.startActivity(gPSIntent);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    // 功能:跳转到应用设置页面   参数:-----   返回:-----
    public static void openSelfAppSetting()
    {
        ccActivity.runOnUiThread(
                new Runnable() {
                    public void run() {
                        try
                        {
                            // Builds a package:<name> URI, which the app details screen needs in
                            // order to know which app to show.
                            Uri selfPackageUri = Uri.fromParts("package", getPackageNameString(), null);
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, selfPackageUri);
                            ccActivity.startActivity(intent);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    // 功能:判断app是否已安装   参数:-----   返回:是否已安装
    public static String isAppInstalled(String packageName)
    {
        // Answers with the strings "yes" or "no" rather than a boolean; a null or empty name, or a
        // missing or empty snapshot, gives "no".
        String isInstalled = "no";
        if (packageName != null && !packageName.isEmpty())
        {
            if (mAllPackageInfos != null && !mAllPackageInfos.isEmpty())
            {
                for (int i = 0; i < mAllPackageInfos.size(); i++)
                {
                    if (packageName.equals(mAllPackageInfos.get(i).packageName))
                    {
                        isInstalled = "yes";
                        break;
                    }
                }
            }
        }
        return isInstalled;
    }

    // 功能:JS调用,安装app   参数:-----   返回:-----
    public static void installApp(final String filePath)
    {
        ccActivity.runOnUiThread(
                new Runnable() {
                    public void run() {
                        try {

                            //修改安装包读写权限
                            ProcessBuilder processBuilder = new ProcessBuilder(new String[]{"chmod", "644", filePath});
                            // start() returns without waiting for chmod to finish.
                            processBuilder.start();

                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(Intent.ACTION_VIEW);
                            Log.d(filePath, filePath);
                            File file = new File(filePath);
                            Uri data;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                String authority = getPackageNameString() +".fileprovider";
                                data = FileProvider.getUriForFile(ccActivity, authority, file);
                                // Grants the installer temporary read access to the content URI.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            } else {
                                data = Uri.fromFile(file);
                            }
                            intent.setDataAndType(data, "application/vnd.android.package-archive");
                            ccActivity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure, including the FileProvider lookup, shows a short toast;
                            // this runs on the UI thread, so no extra hop is needed.
                            Toast.makeText(ccActivity, "安装apk文件失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
    }

    public static String getDeviceModel()
    {
        return android.os.Build.MODEL;
    }

    /**
     * Serialises both config arrays as {"wx_appId":[...],"wx_appSecret":[...]}; on a JSON error it
     * returns an empty string.
     */
    public static String getConfig()
    {
        try
        {
            JSONObject obj = new JSONObject();
            obj.put("wx_appId", new JSONArray(Config.wx_appId));
            obj.put("wx_appSecret", new JSONArray(Config.wx_appSecret));
            return obj.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Exit is delegated to QuickSdkHelper on the UI thread; this method does not finish the
     * activity itself.
     */
    public static void exitGame()
    {
        ccActivity.runOnUiThread(
                new Runnable() {
                    public void run() {
                        QuickSdkHelper.exit();
                    }
                }
        );
    }


    public static void quicksdkLogin()
    {
        ccActivity.runOnUiThread(
                new Runnable() {
                    public void run() {
                        QuickSdkHelper.login();
                    }
                }
        );
    }

    public static void quicksdkLogout()
    {
        ccActivity.runOnUiThread(
                new Runnable() {
                    public void run() {
                        QuickSdkHelper.logout();
                    }
                }
        );
    }

    // 支付平台: 1 微信
    public static void initPay(final int payPlatform, final String jsonString)
    {
        // Only platform 1 has an init step; any other value does nothing.
        ccActivity.runOnUiThread(
                new Runnable() {
                    public void run() {
                        if (payPlatform == 1)
                        {
                            IAPHelper4Wechat.init(ccActivity, jsonString);
                        }
                    }
                }
        );
    }

    // 支付平台: 1 微信, 23 QuickSDK
    public static void pay(final int payPlatform, final String jsonString)
    {
        // Platforms 1 and 23 are routed to their helpers; any other value is dropped without an
        // event for scripts.
        ccActivity.runOnUiThread(
                new Runnable() {
                    public void run() {
                        if (payPlatform == 1)
                        {
                            IAPHelper4Wechat.pay(ccActivity, jsonString);
                        }
                        else if (payPlatform == 23)
                        {
                            QuickSdkHelper.pay(ccActivity, jsonString);
                        }
                    }
                }
        );
    }

    /**
     * Can be called from any thread because RunJS posts to the GL thread; scripts receive
     * errorString as the appPayFinished payload.
     */
    public static void payFinished(final String errorString)
    {
        ccActivity.RunJS("appPayFinished", errorString);
    }

    /**
     * Unlike the other Umeng calls, this runs on the caller's thread so it can return its value
     * directly.
     */
    public static String umengGetUMID()
    {
        return UmengHelper.getUMID();
    }

    /**
     * The Umeng event calls are posted to the UI thread and return before the event is recorded.
     */
    public static void umengEvent4Count(final String eventName, final String label)
    {
        ccActivity.runOnUiThread(
                new Runnable() {
                    public void run() {
                        UmengHelper.onEvent4Count(eventName, label);
                    }
                }
        );
    }

    public static void umengEvent4CountWithProperty(final String eventName, final String jsonString)
    {
        ccActivity.runOnUiThread(
                new Runnable() {
                    public void run() {
                        UmengHelper.onEvent4CountWithProperty(eventName, jsonString);
                    }
                }
        );
    }

    public static void umengEvent4ValueWithProperty(final String eventName, final String jsonString, final int value)
    {
        ccActivity.runOnUiThread(
                new Runnable() {
                    public void run() {
                        UmengHelper.onEvent4ValueWithProperty(eventName, jsonString, value);
                    }
                }
        );
    }

    public static void umengReportLog(final String errorString)
    {
        ccActivity.runOnUiThread(
                new Runnable() {
                    public void run() {
                        UmengHelper.reportLogs(errorString);
                    }
                }
        );
    }

    public static void umengSetPushAlias(final String alias)
    {
        ccActivity.runOnUiThread(
                new Runnable() {
                    public void run() {
                        UmengHelper.setPushAlias(alias);
                    }
                }
        );
    }

    /**
     * Posts a runnable with an empty body, so the call has no effect beyond the UI-thread hop.
     */
    public static void aliyunPhoneNumAuth()
    {
        ccActivity.runOnUiThread(
                new Runnable() {
                    public void run() {
                    }
                }
        );
    }

    public static void setOrientationLandscape()
    {
        ccActivity.runOnUiThread(
                new Runnable() {
                    public void run() {
                        // Sensor landscape allows both landscape directions and follows the device
                        // as it turns.
                        ccActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                }
        );
    }

    public static void setOrientationPortrait()
    {
        ccActivity.runOnUiThread(
                new Runnable() {
                    public void run() {
                        ccActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    }
                }
        );
    }

    public static void initAllSdk()
    {
        ccActivity.runOnUiThread(new Runnable(){
            public void run()
            {
                // Checked and set on the UI thread, so even two queued calls initialise only once.
                if (mInitedAllSdk)
                    return;

                // The flag is set before any helper runs, so a helper that throws is not retried
                // on a later call.
                mInitedAllSdk = true;
                //保存已经同意隐私协议
                MyPreferences.getInstance(ccActivity.getApplicationContext()).setAgreePrivacyAgreement(true);
                //初始化权限打开
                PermissionsHelper.init(ccActivity);
                // The order is fixed: privacy consent is stored first, then PermissionsHelper and
                // the Umeng permission request run, followed by UmengHelper.init and the picture,
                // ads and customer-service helpers.
                UmengHelper.requestPermissions();
                //初始化友盟
                UmengHelper.init(ccActivity.getApplicationContext());
                //初始化拍照选择图片
                PickPictureHelper.init(ccActivity);
                //初始化广告
                AdsHelper.init(ccActivity);
                //初始化七鱼客服
                QiYuHelper.init(ccActivity);
        }});
    }

    /**
     * Has an empty body; alias is not read.
     */
    public static void setAliasAndTags4Jpush(final String alias)
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);
        // When the activity starts on top of an existing task, it returns right after
        // super.onCreate, so this instance sets no statics, shows no splash video, registers no
        // WeChat API and skips QuickSdkHelper setup; the statics keep whatever an earlier instance
        // stored.
        if (!isTaskRoot()) {
            return;
        }

        // From Android P the game draws into the display cutout area along the short edges.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        // The statics are assigned before showSplashVedio, whose listeners reach the view through
        // ccActivity, and before weChatRegist.
        AppActivity.ccActivity = this;
        sContext = this;
        // Package list snapshot for isAppInstalled; on newer Android versions it only contains
        // packages this app is allowed to see.
        mAllPackageInfos = getPackageManager().getInstalledPackages(0);
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        //展示开始主题
        showSplashVedio();

        //防止屏幕暗掉待机
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 获取AppID等注册微信

        weChatRegist();

        QuickSdkHelper.onCreate(ccActivity);
    }

    @Override
    protected void onResume() {
        // Each lifecycle callback calls super first and then forwards to QuickSdkHelper.
        super.onResume();
        QuickSdkHelper.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        QuickSdkHelper.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if getBatteryCount registered the receiver, since unregistering a
        // receiver that was never registered throws.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        QuickSdkHelper.onDestroy(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        QuickSdkHelper.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        QuickSdkHelper.onRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        QuickSdkHelper.onStop(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes unchanged to both helpers, picture picking first.
        PickPictureHelper.onActivityResult(requestCode, resultCode, data);
        QuickSdkHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionsHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // QuickSdkHelper.init runs after every permission result, whatever the request code or
        // grant state.
        QuickSdkHelper.init(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwards intents delivered to the already running instance.
        QuickSdkHelper.onNewIntent(intent);
    }
}
