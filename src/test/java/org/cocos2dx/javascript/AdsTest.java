package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class AdsTest extends GameTestCase {
    private static final String PRESENT = "cc.eventManager.dispatchCustomEvent('VideoAdsPresent',{} )";

    @Test
    public void rewardVideo() {
        AppActivity.initAllSdk();
        idle();
        AdsHelper.showVideoAd("{userID:'u1'}");
        assertEquals("showVideoAd failed", ShadowToast.getTextOfLatestToast());

        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        AdsHelper.showVideoAd("{userID:'u1',platform:2,orderID:'o1'}");
        idle();
        assertEquals(2, ShadowLog.getLogsForTag("GdtAdsHelper").stream().filter(l -> l.msg.contains("onError")).count());
        assertEquals("广告错误，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(PRESENT), scripts());

        ShadowLog.clear();
        shadowOf(network).setActiveNetworkInfo(online);
        AdsHelper.showVideoAd("{userID:'u1',platform:2,orderID:'o2'}");
        AdsHelper.showVideoAd("{userID:'u1',platform:2,orderID:'o3'}");
        assertEquals("请等待广告准备完成后再试", ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals(Arrays.asList(PRESENT, PRESENT, PRESENT,
                "cc.eventManager.dispatchCustomEvent('VideoAdsClose',{reward:1} )"), scripts());
    }
}
