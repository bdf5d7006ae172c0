// Stand-in for the GDT ad SDK's settings: it keeps the channel.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    private static int sChannel;

    public static void setChannel(int channel) {
        sChannel = channel;
    }
}
