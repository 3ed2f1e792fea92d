// Stand-in for the T store IAP plugin's payment answer (no registry serves it).
package com.skplanet.dodo.pdu;

public class Response {
    public Result result;

    public static class Result {
        /** "0000" when paid. */
        public String code;
        public String message;
        public String txid;
        public String receipt;
    }
}
