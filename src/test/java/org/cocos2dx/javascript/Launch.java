package org.cocos2dx.javascript;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game in its host, Robolectric (see GameTestCase), and prints the log: `mvn -B -q test
 * -Dtest=Launch`.
 */
public class Launch extends GameTestCase {
    @Test
    public void start() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
    }
}
