/*
 * Keeps one EfunPermissionPopupCallback in a static field: the getter returns null until the
 * setter runs, and each later set replaces it.
 */
package com.talnora.permission.popup.callback;

public class EfunCallbackControler {

    private static EfunPermissionPopupCallback efunPermissionPopupCallback;

    public static void setEfunPermissionPopupCallback(EfunPermissionPopupCallback efunPermissionPopupCallback) {
        EfunCallbackControler.efunPermissionPopupCallback = efunPermissionPopupCallback;
    }

    public static EfunPermissionPopupCallback getEfunPermissionPopupCallback() {
        return efunPermissionPopupCallback;
    }
}
