// Stand-in for the TW member platform bridge (its SDK can't be had here): what the floating platform is opened with.
package com.msdk.twplatform.entrance;

import java.io.Serializable;

public class PlatformEntity implements Serializable {

    private String roleId;
    private String efunLevel;
    private String gameCode;
    private String payFrom;
    private String remark;
    private String serverCode;
    private String sign;
    private String timestamp;
    private String uid;
    private String platformType;
    private String loginType;
    private String isNeedSetting;

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setEfunLevel(String efunLevel) {
        this.efunLevel = efunLevel;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public void setPayFrom(String payFrom) {
        this.payFrom = payFrom;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setIsNeedSetting(String isNeedSetting) {
        this.isNeedSetting = isNeedSetting;
    }

    @Override
    public String toString() {
        return "PlatformEntity{uid=" + uid + ", roleId=" + roleId + ", serverCode=" + serverCode + ", gameCode="
                + gameCode + ", loginType=" + loginType + ", platformType=" + platformType + "}";
    }
}
