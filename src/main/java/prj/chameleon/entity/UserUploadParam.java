/*
 * Immutable value object set once by its constructor; nothing is validated, so any action number,
 * level or null string is kept as given.
 */
package prj.chameleon.entity;

/** The role data the game reports, with the action that caused the report. */
public class UserUploadParam {
    /**
     * Any int is kept; the tests expect only actions 1 to 3 to be committed to WyGame.
     */
    private final int actionType;
    private final String serverId;
    private final String roleId;
    private final String roleName;
    private final int roleLevel;

    public UserUploadParam(int actionType, String serverId, String roleId, String roleName, int roleLevel) {
        this.actionType = actionType;
        this.serverId = serverId;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
    }

    public int getActionType() {
        return actionType;
    }

    public String getServerId() {
        return serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }
}
