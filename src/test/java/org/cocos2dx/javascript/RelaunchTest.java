package org.cocos2dx.javascript;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.umeng.commonsdk.UMConfigure;

import org.cocos2dx.lib.MyPreferences;
import org.junit.Test;

public class RelaunchTest extends GameTestCase {

    @Test
    public void aRelaunchAfterConsentStartsUmeng() throws Exception {
        assertFalse(UMConfigure.getInitStatus());
        MyPreferences.getInstance(activity).setAgreePrivacyAgreement(true);

        ((AppApplication) activity.getApplication()).onCreate();
        awaitLog("UmengHelper", "deviceToken:");
        assertTrue(UMConfigure.getInitStatus());
        assertTrue(logged("UmengHelper", "deviceToken:"));
    }
}
