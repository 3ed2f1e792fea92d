// Stand-in for the T store IAP plugin's payment parameters (no registry serves it).
package com.skplanet.dodo.helper;

public class PaymentParams {
    private final String mAppid;
    private final String mProductId;
    private final String mTid;
    private final String mBpInfo;

    private PaymentParams(Builder builder) {
        mAppid = builder.appid;
        mProductId = builder.productId;
        mTid = builder.tid;
        mBpInfo = builder.bpInfo;
    }

    public String getAppid() {
        return mAppid;
    }

    public String getProductId() {
        return mProductId;
    }

    public static class Builder {
        private final String appid;
        private final String productId;
        private String tid;
        private String bpInfo;

        public Builder(String appid, String productId) {
            this.appid = appid;
            this.productId = productId;
        }

        public Builder addTid(String tid) {
            this.tid = tid;
            return this;
        }

        public Builder addBpInfo(String bpInfo) {
            this.bpInfo = bpInfo;
            return this;
        }

        public PaymentParams build() {
            return new PaymentParams(this);
        }
    }
}
