// Stand-in for the TW member platform bridge (its SDK can't be had here): a member's record as the member server sends it.
package com.msdk.twplatform.manager.bean;

public class MemberInfo {

    public static class ResultBean {

        public static class UserInfoBean {

            private StatusInfoBean statusInfo;

            public StatusInfoBean getStatusInfo() {
                return statusInfo;
            }

            public static class StatusInfoBean {

                private boolean isBindEfunAccount;

                public boolean isIsBindEfunAccount() {
                    return isBindEfunAccount;
                }
            }
        }
    }
}
