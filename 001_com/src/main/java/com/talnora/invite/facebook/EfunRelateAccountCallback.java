/*
 * Defines string status codes and a three-way callback: onSuccess and onError each receive a code
 * string plus a message, and onCancel takes no arguments.
 */
package com.talnora.invite.facebook;

public interface EfunRelateAccountCallback {
    public String FBLOGIN_FAIL = "fblogin_fail";
    public String PARAMETER_ERROR = "parameter_error";
    public String FBLOGIN_SUCCES_BIND_FAIL = "fblogin_succes_bind_fail";
    public String BIND_SUCCES_SYNC_FAIL = "bind_succes_sync_fail";
    public String BIND_SYNC_SUCCES = "bind_sync_succes";
    public void onSuccess(String code, String msg);
    public void onError(String code, String msg);
    public void onCancel();
}
