package com.nearme.game.sdk.common.model.biz;

import java.util.Map;

/** Stand-in for the game-center SDK's role report. */
public class ReportUserGameInfoParam {

    public final String roleId;
    public final String roleName;
    public final int roleLevel;
    public final String serverId;
    public final String serverName;
    public final String checkPointName;
    public final Map<String, Number> ext;

    public ReportUserGameInfoParam(String roleId, String roleName, int roleLevel, String serverId,
                                   String serverName, String checkPointName, Map<String, Number> ext) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverId = serverId;
        this.serverName = serverName;
        this.checkPointName = checkPointName;
        this.ext = ext;
    }
}
