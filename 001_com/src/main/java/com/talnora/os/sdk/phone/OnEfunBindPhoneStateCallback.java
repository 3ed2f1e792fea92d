/*
 * Callback that receives a phone-binding state as one of the three string constants below.
 */
package com.talnora.os.sdk.phone;

public interface OnEfunBindPhoneStateCallback {
    public static final String ALRESDY_BIND= "ALRESDY_BIND";//已经绑定
    public static final String NOT_BIND = "NOT_BIND";//还没绑定
    public static final String REQUERT_ERROR = "REQUERT_ERROR";//请求发生异常

    void stateCallback(String state);

}
