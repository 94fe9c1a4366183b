/*
 * Holds the game's role and server details, which do not change after construction, for a
 * channel's submitRoleData. The values are kept exactly as the game gave them. In the tests, only
 * call types "1" and "3" reach the game center, with roleLevel turned into a number and power sent
 * as combatValue.
 */
package com.sybevio.app.sdk.framework;

/** The game's role, reported with a call type ("1", "2", "3"). */
public class PoolRoleInfo {

    /**
     * callType is a string, so it is compared as text such as "1", never parsed.
     */
    private final String callType;
    private final String roleID;
    private final String roleName;
    /**
     * roleLevel is a string here, but the game-center report takes an int: "12" arrives as 12 in
     * the tests.
     */
    private final String roleLevel;
    private final String serverID;
    private final String serverName;
    private final String checkPointName;
    /**
     * power is a long; the tests see 4800 arrive as 4800L under the combatValue key of the
     * report's ext map.
     */
    private final long power;

    public PoolRoleInfo(String callType, String roleID, String roleName, String roleLevel, String serverID,
                        String serverName, String checkPointName, long power) {
        this.callType = callType;
        this.roleID = roleID;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverID = serverID;
        this.serverName = serverName;
        this.checkPointName = checkPointName;
        this.power = power;
    }

    public String getCallType() {
        return callType;
    }

    public String getRoleID() {
        return roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getServerID() {
        return serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public String getCheckPointName() {
        return checkPointName;
    }

    public long getPower() {
        return power;
    }
}
