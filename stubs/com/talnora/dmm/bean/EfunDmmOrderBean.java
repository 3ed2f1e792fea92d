// Stand-in for the DMM billing bridge (its SDK can't be had here): the order a payment is asked for.
package com.talnora.dmm.bean;

import java.io.Serializable;

public class EfunDmmOrderBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String userId;
    private String serverCode;
    private String efunLevel;
    private String creditId;
    private String productId;
    private String remark;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public void setEfunLevel(String efunLevel) {
        this.efunLevel = efunLevel;
    }

    public void setCreditId(String creditId) {
        this.creditId = creditId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        return "EfunDmmOrderBean{userId=" + userId + ", serverCode=" + serverCode + ", efunLevel=" + efunLevel
                + ", creditId=" + creditId + ", productId=" + productId + ", remark=" + remark + "}";
    }
}
