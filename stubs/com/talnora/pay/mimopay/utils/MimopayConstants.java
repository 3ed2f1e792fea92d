// Stand-in for the Mimopay billing bridge (its SDK can't be had here): the payment channels it knows.
package com.talnora.pay.mimopay.utils;

public class MimopayConstants {

    public enum PayType {
        ATM_BCA, ATM_BERSAMA, UPOINT, XLAIRTIME
    }
}
