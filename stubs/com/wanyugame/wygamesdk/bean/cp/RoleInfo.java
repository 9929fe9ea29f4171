// Stand-in from stubs/ for the WyGame SDK: the role data it is handed.
package com.wanyugame.wygamesdk.bean.cp;

import java.util.Map;

public class RoleInfo {
    private String uid, gameServerId, roleLev, roleName, roleId;
    private Map<String, Object> extend;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
    }

    public void setRoleLev(String roleLev) {
        this.roleLev = roleLev;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setExtend(Map<String, Object> extend) {
        this.extend = extend;
    }
}
