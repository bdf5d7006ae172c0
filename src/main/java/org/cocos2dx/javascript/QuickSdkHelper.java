/*
 * Connects the Cocos2d-x JavaScript game to the QuickSDK channel SDK on Android. The activity
 * forwards its lifecycle events here, and static calls start login, logout, payment and exit.
 * onCreate checks the phone-state and storage permissions and calls init directly only when both
 * are already granted. init stores the activity in the shared static field, registers the result
 * notifiers, then initialises the SDK. Notifiers report back to JavaScript through RunJS, which
 * dispatches a named custom event on the GL thread. Login, logout, exit and pay all use the
 * activity saved by init, so init must run before them.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.net.URLDecoder;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class QuickSdkHelper {

    private static final String TAG = "QuickSdkHelper";
    /**
     * Set only by init and null until then; onActivityResult, login, logout, exit, pay and the
     * login notifier all read it.
     */
    private static AppActivity m_activity;

    /**
     * If either permission is missing, both are requested with request code 1 and init is not
     * called here; the catch takes the same request path.
     */
    public static void onCreate(AppActivity activity) {
        try {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                init(activity);
            }
        }catch (Exception e){
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        // Runs on every path, including when init was not called because permissions were
        // requested.
        Sdk.getInstance().onCreate(activity);
    }

    public static void init(AppActivity activity) {

        Log.w(TAG, "init");
        m_activity = activity;
        // Orientation and notifiers are set before Sdk.init, so the initialisation result reaches
        // the InitNotifier registered here.
        QuickSDK.getInstance().setIsLandScape(true);
        initQkNotifiers();
        Sdk.getInstance().init(activity, "YOUR_QUICKSDK_PRODUCT_CODE", "YOUR_QUICKSDK_PRODUCT_KEY");

    }

    public static void onStart(Activity activity) {
        Sdk.getInstance().onStart(activity);
    }

    public static void onRestart(Activity activity) {
        Sdk.getInstance().onRestart(activity);
    }

    public static void onPause(Activity activity) {
        Sdk.getInstance().onPause(activity);
    }

    public static void onResume(Activity activity) {
        Sdk.getInstance().onResume(activity);
    }

    public static void onStop(Activity activity) {
        Sdk.getInstance().onStop(activity);
    }

    public static void onDestroy(Activity activity) {
        Sdk.getInstance().onDestroy(activity);
    }

    public static void onNewIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before init (m_activity still null) are dropped rather than
        // forwarded to the SDK.
        if (m_activity == null) return;
        Sdk.getInstance().onActivityResult(m_activity, requestCode, resultCode, data);
    }

    /**
     * Registers one notifier per SDK outcome through a chained setter. Login success, login
     * failure and switch-account success send events to JavaScript, and exit success ends the
     * process. The other callbacks only log.
     */
    private static void initQkNotifiers() {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

            @Override
            public void onSuccess() {
                Log.e(TAG, "初始化成功");
            }

            @Override
            public void onFailed(String code, String msg) {
                Log.e(TAG, "初始化失败:" + code);
            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // On a non-null user, saves the name to a file, then sends the login event, then
                // reports role info to the SDK.
                if (userInfo != null) {
                    Log.e(TAG, "登陆成功\n\r"
                            + "UserID:  " + userInfo.getUID() + "\n\r"
                            + "UserName:  " + userInfo.getUserName());
                    FileOutputStream out;
                    BufferedOutputStream bos;
                    try {
                        // 将昵称写入可写目录下的 nicknameQUICKSDK.txt
                        out = new FileOutputStream(Cocos2dxHelper.getCocos2dxWritablePath() + "/nicknameQUICKSDK.txt");
                        bos = new BufferedOutputStream(out);
                        DataOutputStream dos = new DataOutputStream(bos);
                        try {
                            // Writes only the raw UTF-8 bytes of the user name, with no length
                            // prefix. The file is opened without append, so earlier content is
                            // replaced.
                            dos.write(userInfo.getUserName().getBytes("UTF-8"));
                            dos.flush();
                        } finally {
                            // Closing dos also closes bos and out through the wrapper chain.
                            dos.close();
                        }
                        out.close();


                        // Payload of a successful QUICKSDK_USER_LOGIN event, e.g.
                        // {"nickname":"Ann","quickUid":"42","token":"...","quickChannel":...}.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("nickname", userInfo.getUserName());
                        jsonObject.put("quickUid", userInfo.getUID());
                        jsonObject.put("token", userInfo.getToken());
                        jsonObject.put("quickChannel", Extend.getInstance().getChannelType());

                        QuickSdkHelper.RunJS("QUICKSDK_USER_LOGIN", jsonObject.toString());

                    } catch (Exception e) {
                        // A failure while writing the file or building the JSON sends the same
                        // event name with errCode 5. The payload is a JavaScript object literal
                        // with an unquoted key; this works because RunJS splices it into evaluated
                        // script instead of parsing it as JSON.
                        QuickSdkHelper.RunJS("QUICKSDK_USER_LOGIN", "{errCode:\"5\"}");
                        e.printStackTrace();
                    }

                    // Role info is reported even when the file write or event failed. It uses the
                    // user name and UID, with fixed values for server, level, VIP, balance, guild
                    // and creation time.
                    GameRoleInfo gameRoleinfo = new GameRoleInfo();
                    gameRoleinfo.setServerID("1");
                    gameRoleinfo.setServerName("1");
                    gameRoleinfo.setGameRoleName(userInfo.getUserName());
                    gameRoleinfo.setGameRoleID(userInfo.getUID());
                    gameRoleinfo.setGameUserLevel("1");
                    gameRoleinfo.setVipLevel("0");
                    gameRoleinfo.setGameBalance("0");
                    gameRoleinfo.setGameUserLevel("1");
                    gameRoleinfo.setPartyName("1");
                    gameRoleinfo.setRoleCreateTime("1");
                    User.getInstance().setGameRoleInfo(m_activity, gameRoleinfo, true);
                }
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "取消登陆");
            }

            @Override
            public void onFailed(String code, String msg) {
                Log.e(TAG, "登陆失败:" + code);
                // Failures use the same event name as successes and are told apart by errCode,
                // e.g. code 3 gives {errCode:"3"}.
                QuickSdkHelper.RunJS("QUICKSDK_USER_LOGIN", "{errCode:\"" + code + "\"}");
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "注销成功");

            }

            @Override
            public void onFailed(String code, String msg) {
                Log.e(TAG, "注销失败:" + code);
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    Log.e(TAG, "切换账号成功\n\r"
                            + "UserID:  " + userInfo.getUID() + "\n\r"
                            + "UserName:  " + userInfo.getUserName());
                }
                // Every successful switch, even with null userInfo, sends the logout event with
                // {platform:23}. The new account's data is not sent to JavaScript.
                QuickSdkHelper.RunJS("logout", "{platform:23}");
            }

            @Override
            public void onFailed(String code, String msg) {
                Log.e(TAG, "切换账号失败:" + code);
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "取消切换账号");
            }
        }).setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String orderId, String cpOrderId, String extrasParams) {
                Log.e(TAG, "支付成功，sdkOrderID:" + orderId + ",cpOrderID:" + cpOrderId);
            }

            @Override
            public void onCancel(String cpOrderId) {
                Log.e(TAG, "支付取消，cpOrderID:" + cpOrderId);
            }

            @Override
            public void onFailed(String cpOrderId, String msg, String extrasParams) {
                Log.e(TAG, "支付失败:pay failed,cpOrderID:" + cpOrderId + ",message:" + msg);
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // Exit success terminates the process immediately.
                System.exit(0);
            }

            @Override
            public void onFailed(String code, String msg) {
                Log.e(TAG, "退出失败：" + code);
            }
        });
    }

    /**
     * If the SDK shows its own exit dialog, this calls it directly. Otherwise a local confirm
     * dialog asks first, and only its positive button calls Sdk.exit. The outcome arrives in the
     * exit notifier.
     */
    public static void exit() {
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(m_activity);
        } else {
            new AlertDialog.Builder(m_activity)
                    .setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new AlertDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Sdk.getInstance().exit(m_activity);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    /**
     * The result arrives later in the login notifier registered by initQkNotifiers.
     */
    public static void login() {
        User.getInstance().login(m_activity);
    }

    /**
     * The logout notifier only logs, so nothing reaches JavaScript from this call.
     */
    public static void logout() {
        User.getInstance().logout(m_activity);
    }

    /**
     * Expects a JSON string with the string fields orderId, amount, productName, commodityId,
     * quickUid and nickname. A missing field, malformed JSON or a non-numeric amount lands in the
     * catch, which shows a toast and does not pay.
     */
    public static void pay(AppActivity activity, String args) {
        try {
            JSONObject jsonObject = new JSONObject(args);
            String orderId = jsonObject.getString("orderId");
            String amount = jsonObject.getString("amount");
            String productName = jsonObject.getString("productName");
            String commodityId = jsonObject.getString("commodityId");
            String quickUid = jsonObject.getString("quickUid");
            String nickname = jsonObject.getString("nickname");

            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID("1");//游戏服务器
            gameRoleInfo.setServerName("1");//游戏服务器名称
            // The nickname arrives URL-encoded, e.g. "A%20B" becomes "A B".
            gameRoleInfo.setGameRoleName(URLDecoder.decode(nickname));//游戏角色昵称
            gameRoleInfo.setGameRoleID(quickUid);//游戏角色
            gameRoleInfo.setGameUserLevel("1");//游戏角色等级
            gameRoleInfo.setVipLevel("0");//vip等级
            gameRoleInfo.setGameBalance("0");//游戏币余额
            gameRoleInfo.setRoleCreateTime("1");//角色创建时间
            gameRoleInfo.setPartyName("1");//帮派，公会名称

            // 创建订单信息
            OrderInfo order = new OrderInfo();
            order.setCpOrderID(orderId);//CP订单号
            order.setGoodsName(productName);//商品名称
            order.setCount(1);//购买数量
            // The amount is parsed as a double, e.g. "6.00" gives 6.0.
            order.setAmount(Double.parseDouble(amount));
            order.setGoodsID(commodityId);//商品Id
            // The CP order id is also passed as the extras string.
            order.setExtrasParams(orderId);
            order.setGoodsDesc(productName);//商品描述
            Payment.getInstance().pay(m_activity, order, gameRoleInfo);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(m_activity, "quicksdk pay failed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Callable from any thread, because the dispatch is queued to the GL thread. para is inserted
     * as raw script, so it must already be a JavaScript expression; e.g. RunJS("logout",
     * "{platform:23}") evaluates cc.eventManager.dispatchCustomEvent('logout',{platform:23} ).
     */
    public static void RunJS(String js, String para) {
        Cocos2dxHelper.runOnGLThread(

                new Runnable() {

                    @Override
                    public void run() {

                        Log.i(TAG, "js:" + js);
                        Log.i(TAG, "para:" + para);
                        Cocos2dxJavascriptJavaBridge.evalString("cc.eventManager.dispatchCustomEvent('" + js + "'," + para + " )");
                    }

                    // run reads the fields set here, not the method parameters, because inside the
                    // anonymous class the fields declared below shadow the parameter names.
                    public Runnable setjs(String _js, String _para) {
                        js = _js;
                        para = _para;
                        return this;
                    }

                    String js;
                    String para;
                }.setjs(js, para));

    }
}
