// Stand-in for QuickSDK's game role entity.
package com.quicksdk.entity;

public class GameRoleInfo {
    private String serverID;
    private String serverName;
    private String gameRoleName;
    private String gameRoleID;
    private String gameUserLevel;
    private String vipLevel;
    private String gameBalance;
    private String partyName;
    private String roleCreateTime;

    public void setServerID(String value) {
        serverID = value;
    }

    public void setServerName(String value) {
        serverName = value;
    }

    public String getGameRoleName() {
        return gameRoleName;
    }

    public void setGameRoleName(String value) {
        gameRoleName = value;
    }

    public void setGameRoleID(String value) {
        gameRoleID = value;
    }

    public void setGameUserLevel(String value) {
        gameUserLevel = value;
    }

    public void setVipLevel(String value) {
        vipLevel = value;
    }

    public void setGameBalance(String value) {
        gameBalance = value;
    }

    public void setPartyName(String value) {
        partyName = value;
    }

    public void setRoleCreateTime(String value) {
        roleCreateTime = value;
    }
}
