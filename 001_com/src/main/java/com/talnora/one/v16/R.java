package com.talnora.one.v16;

public final class R {

    private R() {}

    public static final class string {

        private string() {}

        public static int efun_naver_load = 2131689678;
        public static int efun_naver_request_error = 2131689679;
        public static int efun_network_error_btnok = 2131689680;
        public static int efun_network_error_message = 2131689681;
        public static int efun_network_error_title = 2131689682;
        public static int efun_tstore_load = 2131689697;
        public static int efun_tstore_request_error = 2131689698;
    }
}
