/*
 * A single no-argument hook; it carries no result, only the moment the pop-up ends.
 */
package com.talnora.permission.popup.callback;

/**
 * Told once when the permission pop-up has closed.
 */
public interface EfunPermissionPopupCallback {

    void onFinish();
}
