/*
 * checkCallingOrSelfPermission also counts as granted when the calling process of an IPC holds the
 * permission, not only this app.
 */
package com.talnora.core.tools;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtil {

    public static boolean hasSelfPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
