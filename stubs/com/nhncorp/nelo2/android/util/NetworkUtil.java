// Stand-in for the nelo2 logging SDK's network helpers (com.nhncorp.nelo2.android.util.NetworkUtil), which no registry serves.
package com.nhncorp.nelo2.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nhncorp.nelo2.android.NeloSendMode;

public class NetworkUtil {

    /**
     * Logs go out only in ALL mode and while a network is connected; SESSION_BASE keeps them until
     * a flush.
     */
    public static boolean checkNeloCanSendLog(Context context, NeloSendMode mode) {
        if (mode != NeloSendMode.ALL) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? "Unknown" : info.getTypeName();
    }
}
