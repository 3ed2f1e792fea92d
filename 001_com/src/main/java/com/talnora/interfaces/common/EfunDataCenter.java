/*
 * Holds one process-wide session record: the user id and five role fields, each read and written
 * under the instance's lock. cacheRoleInfo writes all role fields in one locked call, and
 * clearRoleInfo nulls them together, so a single call never leaves fields of two roles mixed. The
 * user id changes only through setUserId.
 */
package com.talnora.interfaces.common;

/**
 * Keeps the current user and role of the session: efunRoleLogin fills it, the logout of the role
 * clears the role, and the entities (EfunBaseEntity) take from it each field a game leaves null.
 */
public class EfunDataCenter {

    /**
     * Made lazily by getInstance and never reset, so it lives as long as the process.
     */
    private static EfunDataCenter sInstance;

    private String userId;
    private String serverCode;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;

    private EfunDataCenter() {
    }

    /**
     * Static synchronized, so two threads that both ask first still share one instance.
     */
    public static synchronized EfunDataCenter getInstance() {
        if (sInstance == null) {
            sInstance = new EfunDataCenter();
        }
        return sInstance;
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Each argument is stored as given, null included, and a null field reads back as null.
     */
    public synchronized void cacheRoleInfo(String serverCode, String serverName, String roleId,
                                           String roleName, String roleLevel) {
        this.serverCode = serverCode;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
    }

    /**
     * The user id stays: the user is still logged in after the role has left.
     */
    public synchronized void clearRoleInfo() {
        serverCode = null;
        serverName = null;
        roleId = null;
        roleName = null;
        roleLevel = null;
    }

    public synchronized String getServerCode() {
        return serverCode;
    }

    public synchronized String getServerName() {
        return serverName;
    }

    public synchronized String getRoleId() {
        return roleId;
    }

    public synchronized String getRoleName() {
        return roleName;
    }

    public synchronized String getRoleLevel() {
        return roleLevel;
    }
}
