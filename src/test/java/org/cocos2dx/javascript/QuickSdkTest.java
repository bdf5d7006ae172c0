package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.quicksdk.QuickSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class QuickSdkTest extends GameTestCase {
    private static final String EVENT = "cc.eventManager.dispatchCustomEvent(";

    @Test
    public void loginSendsTheUserAndSavesTheNickname() throws Exception {
        AppActivity.quicksdkLogin();
        idle();
        String script = scripts().get(0);
        assertTrue(script.startsWith(EVENT + "'QUICKSDK_USER_LOGIN',{"));
        JSONObject user = new JSONObject(script.substring(script.indexOf('{'), script.lastIndexOf('}') + 1));
        assertFalse(user.getString("quickUid").isEmpty());
        assertFalse(user.getString("token").isEmpty());
        assertEquals(0, user.getInt("quickChannel"));
        byte[] saved = Files.readAllBytes(new File(activity.getFilesDir(), "nicknameQUICKSDK.txt").toPath());
        assertEquals(user.getString("nickname"), new String(saved, StandardCharsets.UTF_8));
    }

    @Test
    public void failedLoginLogoutAndAccountSwitch() {
        QuickSDK.getInstance().getLoginNotifier().onFailed("3", "network");
        AppActivity.quicksdkLogout();
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(null);
        idle();
        assertEquals(Arrays.asList(EVENT + "'QUICKSDK_USER_LOGIN',{errCode:\"3\"} )", EVENT + "'logout',{platform:23} )"),
                scripts());
        assertTrue(logged("QuickSdkHelper", "注销成功"));
    }

    @Test
    public void payBuildsTheOrderAndIsAnsweredUnpaid() {
        AppActivity.pay(23, "{orderId:'o1',amount:'6.00',productName:'Gems',commodityId:'g1',quickUid:'u1',nickname:'a%20b'}");
        idle();
        assertTrue(logged("QuickSdkHelper", "cpOrderID:o1,message:unpaid: 1 x Gems (g1) 6.0 for a b"));

        AppActivity.pay(23, "{orderId:'o2'}");
        idle();
        assertEquals("quicksdk pay failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitAsksFirstAndCancelKeepsTheGame() {
        AppActivity.exitGame();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
