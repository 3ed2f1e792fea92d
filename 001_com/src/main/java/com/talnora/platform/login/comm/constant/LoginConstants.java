/*
 * Holds string codes for login flows: phone/email names for password changes, and "0"/"1" codes
 * for email and phone types.
 */
package com.talnora.platform.login.comm.constant;

public class LoginConstants {

    public static class ChangePwdConstant{
        public static final String TYPE_PHONE = "phone";
        public static final String TYPE_EMAIL = "email";
    }

    public static class type{
        public static final String EMAIL = "0";
        public static final String PHONE = "1";
    }
}
