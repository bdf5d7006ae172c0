package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.utils.UMUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Config(shadows = UmengTest.RecordingMobclickAgent.class, instrumentedPackages = "com.umeng.analytics")
public class UmengTest extends GameTestCase {

    /** Keeps the events that reach Umeng's statistics, instead of sending them. */
    @Implements(MobclickAgent.class)
    public static class RecordingMobclickAgent {
        static final List<String> events = new ArrayList<String>();
        static Context context;

        @Implementation
        protected static void onEvent(Context c, String id, String label) {
            context = c;
            events.add(id + " " + label);
        }

        @Implementation
        protected static void onEvent(Context c, String id, Map<String, String> properties) {
            events.add(id + " " + new TreeMap<String, String>(properties));
        }

        @Implementation
        protected static void onEventValue(Context c, String id, Map<String, String> properties, int value) {
            events.add(id + " " + new TreeMap<String, String>(properties) + " " + value);
        }
    }

    @Test
    public void umidEventsLogsAndPushAlias() {
        assertEquals("", AppActivity.umengGetUMID());
        AppActivity.initAllSdk();
        idle();
        assertEquals(UMUtils.getUMId(activity), AppActivity.umengGetUMID());

        AppActivity.umengEvent4Count("room_create", "8 players");
        AppActivity.umengEvent4CountWithProperty("room_join", "{\"room\":1234,\"mode\":\"fast\"}");
        AppActivity.umengEvent4CountWithProperty("room_join", "{bad");
        AppActivity.umengEvent4ValueWithProperty("pay", "{\"item\":\"gems\"}", 6);
        AppActivity.umengEvent4ValueWithProperty("pay", "{bad", 6);
        idle();
        assertEquals(Arrays.asList("room_create 8 players", "room_join {mode=fast, room=1234}", "pay {item=gems} 6"),
                RecordingMobclickAgent.events);
        assertEquals(activity.getApplicationContext(), RecordingMobclickAgent.context);

        AppActivity.umengReportLog("TypeError: x is undefined");
        AppActivity.umengSetPushAlias("player42");
        idle();
        assertTrue(logged("DEBUG", "TypeError: x is undefined"));
        assertTrue(logged("UmengHelper", "设置Tags:tags [quicksdk_yy]"));
        assertTrue(logged("UmengHelper", "设置Alias:ID=player42"));
    }
}
