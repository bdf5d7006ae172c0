package org.cocos2dx.javascript;

/**
 * WeChat keys; AppActivity picks one index for both arrays, so they have the same length.
 */
public class Config {
    public static final String[] wx_appId = {"YOUR_WECHAT_APPID"};
    public static final String[] wx_appSecret = {"YOUR_WECHAT_APPSECRET"};
}
