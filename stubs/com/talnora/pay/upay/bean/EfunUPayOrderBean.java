// Stand-in for the UPay billing bridge (its SDK can't be had here): the order a payment is asked for.
package com.talnora.pay.upay.bean;

import java.io.Serializable;

public class EfunUPayOrderBean implements Serializable {

    private final String userId;
    private final String gameCode;
    private final String serverCode;
    private final String roleLevel;
    private final String roleId;
    private final String money;
    private final String stone;
    private final String currency;
    private final String payType;
    private final String remark;

    public EfunUPayOrderBean(String userId, String gameCode, String serverCode, String roleLevel, String roleId,
                             String money, String stone, String currency, String payType, String remark) {
        this.userId = userId;
        this.gameCode = gameCode;
        this.serverCode = serverCode;
        this.roleLevel = roleLevel;
        this.roleId = roleId;
        this.money = money;
        this.stone = stone;
        this.currency = currency;
        this.payType = payType;
        this.remark = remark;
    }

    @Override
    public String toString() {
        return "EfunUPayOrderBean{userId=" + userId + ", gameCode=" + gameCode + ", serverCode=" + serverCode
                + ", roleLevel=" + roleLevel + ", roleId=" + roleId + ", money=" + money + ", stone=" + stone
                + ", currency=" + currency + ", payType=" + payType + ", remark=" + remark + "}";
    }
}
