// Stand-in for the nelo2 logging SDK's device helpers (com.nhncorp.nelo2.android.util.AndroidUtil), which no registry serves.
package com.nhncorp.nelo2.android.util;

import android.telephony.TelephonyManager;

import java.io.File;
import java.util.Locale;

public class AndroidUtil {

    /**
     * Rooted when an su binary is found in the usual places.
     */
    public static boolean isRooted() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    /**
     * The network's country, else the SIM's, else the default locale's.
     */
    public static String getCountry(TelephonyManager telephonyManager) {
        String country = telephonyManager.getNetworkCountryIso();
        if (country == null || country.length() == 0) {
            country = telephonyManager.getSimCountryIso();
        }
        if (country == null || country.length() == 0) {
            country = Locale.getDefault().getCountry();
        }
        return country.toUpperCase(Locale.US);
    }
}
