// Stand-in for QuickSDK's channel information.
package com.quicksdk;

public class Extend {
    /** The stand-in's own channel number. */
    public static final int CHANNEL_TYPE = 0;

    private static final Extend sInstance = new Extend();

    public static Extend getInstance() {
        return sInstance;
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }
}
