// Stand-in for the NganLuong billing bridge (its SDK can't be had here): the order a payment is asked for.
package com.talnora.pay.ng.bean;

import java.io.Serializable;

public class ENgOrderBean implements Serializable {

    private final String userId;
    private final String gameCode;
    private final String serverCode;
    private final String roleLevel;
    private final String roleId;
    private final String money;
    private final String stone;
    private final String channel;
    private final String remark;

    public ENgOrderBean(String userId, String gameCode, String serverCode, String roleLevel, String roleId,
                        String money, String stone, String channel, String remark) {
        this.userId = userId;
        this.gameCode = gameCode;
        this.serverCode = serverCode;
        this.roleLevel = roleLevel;
        this.roleId = roleId;
        this.money = money;
        this.stone = stone;
        this.channel = channel;
        this.remark = remark;
    }

    @Override
    public String toString() {
        return "ENgOrderBean{userId=" + userId + ", gameCode=" + gameCode + ", serverCode=" + serverCode
                + ", roleLevel=" + roleLevel + ", roleId=" + roleId + ", money=" + money + ", stone=" + stone
                + ", channel=" + channel + ", remark=" + remark + "}";
    }
}
