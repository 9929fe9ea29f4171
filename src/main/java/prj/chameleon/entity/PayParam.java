/*
 * Immutable value object: every field is final and set once by the constructor; nothing is
 * checked, so nulls and negative amounts pass through.
 */
package prj.chameleon.entity;

/** One purchase as the game asks for it; the amount is in fen. */
public class PayParam {
    private final String orderId;
    /**
     * In fen, the hundredth of a yuan: 600 means 6 yuan.
     */
    private final int realPayMoney;
    private final String serverId;
    private final String roleId;
    private final String roleName;

    public PayParam(String orderId, int realPayMoney, String serverId, String roleId, String roleName) {
        this.orderId = orderId;
        this.realPayMoney = realPayMoney;
        this.serverId = serverId;
        this.roleId = roleId;
        this.roleName = roleName;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getRealPayMoney() {
        return realPayMoney;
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
}
