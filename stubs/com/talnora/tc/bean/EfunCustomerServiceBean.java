// Stand-in for the TW account UI bridge (its SDK can't be had here): who asks for customer service.
package com.talnora.tc.bean;

import java.io.Serializable;

public class EfunCustomerServiceBean implements Serializable {

    private String efunRoleId;
    private String efunUserId;
    private String efunServerCode;
    private String efunRoleName;
    private String efunViplvl;

    public void setEfunRoleId(String efunRoleId) {
        this.efunRoleId = efunRoleId;
    }

    public void setEfunUserId(String efunUserId) {
        this.efunUserId = efunUserId;
    }

    public void setEfunServerCode(String efunServerCode) {
        this.efunServerCode = efunServerCode;
    }

    public void setEfunRoleName(String efunRoleName) {
        this.efunRoleName = efunRoleName;
    }

    public void setEfunViplvl(String efunViplvl) {
        this.efunViplvl = efunViplvl;
    }

    @Override
    public String toString() {
        return "EfunCustomerServiceBean{userId=" + efunUserId + ", roleId=" + efunRoleId + ", roleName="
                + efunRoleName + ", serverCode=" + efunServerCode + ", vip=" + efunViplvl + "}";
    }
}
