/*
 * Holds a role, passed through EfunBaseEntity's five-argument constructor without a server name,
 * plus the induce scene, a remark and a callback. Each value is stored as given and read back
 * through a getter.
 */
package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.callback.EfunInduceCallback;

/**
 * 诱导储值参数: the role, the scene in which the first-purchase page is shown, a free remark and
 * the callback that hears how the page ends.
 */
public class EfunInduceEntity extends EfunBaseEntity {

    private static final long serialVersionUID = 1L;

    private String induceScene;// 诱导场景
    private String remark;// 备注
    /**
     * Transient, so Java serialization and the Gson toString skip it; after deserialization
     * getInduceCallback returns null.
     */
    private transient EfunInduceCallback induceCallback;

    public EfunInduceEntity(String userId, String serverCode, String roleId, String roleName,
                            String roleLevel, String induceScene, String remark,
                            EfunInduceCallback induceCallback) {
        // Uses the base constructor without a server name, unlike the customer service and
        // platform entities.
        super(userId, serverCode, roleId, roleName, roleLevel);
        this.induceScene = induceScene;
        this.remark = remark;
        this.induceCallback = induceCallback;
    }

    public String getInduceScene() {
        return induceScene;
    }

    public String getRemark() {
        return remark;
    }

    public EfunInduceCallback getInduceCallback() {
        return induceCallback;
    }
}
