/*
 * Carries the user, server and role values of the role entering the game and passes all six to
 * EfunBaseEntity's six-argument constructor without change.
 */
package com.talnora.sdk.entrance.entity;

/**
 * 角色登录参数: the role that enters the game. A null field is taken from EfunDataCenter, as
 * EfunBaseEntity does.
 */
public class EfunRoleEntity extends EfunBaseEntity {

    private static final long serialVersionUID = 1L;

    public EfunRoleEntity(String userId, String serverCode, String serverName, String roleId,
                          String roleName, String roleLevel) {
        super(userId, serverCode, serverName, roleId, roleName, roleLevel);
    }
}
