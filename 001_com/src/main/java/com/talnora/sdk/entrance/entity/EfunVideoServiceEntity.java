/*
 * Adds a free remark to the role values. Unlike EfunRoleEntity, it has no server name and calls
 * EfunBaseEntity's five-argument constructor.
 */
package com.talnora.sdk.entrance.entity;

/**
 * 视频客服参数: the role that asks for the video service, with a free remark.
 */
public class EfunVideoServiceEntity extends EfunBaseEntity {

    private static final long serialVersionUID = 1L;

    private String remark;// 备注

    public EfunVideoServiceEntity(String userId, String serverCode, String roleId,
                                  String roleName, String roleLevel, String remark) {
        super(userId, serverCode, roleId, roleName, roleLevel);
        // The remark is stored as given; null is kept as null.
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
