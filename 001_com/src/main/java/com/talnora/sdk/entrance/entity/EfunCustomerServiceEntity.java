/*
 * Holds the role fields through EfunBaseEntity's six-argument constructor, plus the vipLevel and
 * remark strings, and returns them unchanged through getters with no checks.
 */
package com.talnora.sdk.entrance.entity;

/**
 * 客服参数: the role that asks for customer service, with its VIP level and a free remark.
 */
public class EfunCustomerServiceEntity extends EfunBaseEntity {

    private static final long serialVersionUID = 1L;

    private String vipLevel;// VIP等级
    private String remark;// 备注

    /**
     * The arguments go to the base constructor in the order of the parameters; the two extra
     * strings are stored as passed, and null is allowed.
     */
    public EfunCustomerServiceEntity(String userId, String serverCode, String serverName,
                                     String roleId, String roleName, String roleLevel,
                                     String vipLevel, String remark) {
        super(userId, serverCode, serverName, roleId, roleName, roleLevel);
        this.vipLevel = vipLevel;
        this.remark = remark;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getRemark() {
        return remark;
    }
}
