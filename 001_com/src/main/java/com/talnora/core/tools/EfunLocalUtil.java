/*
 * Collects device and app facts as plain strings: static getters read Build, Locale, Settings, the
 * telephony, Wi-Fi and connectivity services, the package manager and the network interfaces. Each
 * getter stands alone and keeps no state, except the id in the efun_device preferences file, which
 * getEfunUUid creates on its first call and returns unchanged after that. Lookups that can throw
 * or yield null, such as a missing permission or an absent service, are caught and become an empty
 * string, false or NetworkType.NONE. Callers therefore never have to handle exceptions from this
 * class.
 */
package com.talnora.core.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;


import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Facts about the device and the app that requests send along: ids, MAC, network, OS and app
 * versions. A fact the device won't give (no permission, no such hardware) reads as "".
 */
public class EfunLocalUtil {

    /**
     * Preferences file and key of the generated id. GoogleAdUtil uses the same file name with a
     * different key, so both values share one file.
     */
    private static final String UUID_FILE = "efun_device";
    private static final String UUID_KEY = "efun_uuid";

    /** Names of the values of {@link #getNetworkType(Context)}. */
    public static class NetworkType {
        /**
         * ConnectivityManager's TYPE_ constants are non-negative, so -1 can stand for offline
         * without clashing with a real type.
         */
        public static final int NONE = -1;
        public static final int MOBILE = ConnectivityManager.TYPE_MOBILE;
        public static final int WIFI = ConnectivityManager.TYPE_WIFI;
        /**
         * Maps a type number to a lowercase label. A type not put in the static block below makes
         * get return null, so a caller must handle a missing name.
         */
        public static final Map<Integer, String> NET_TYPE_NAME = new HashMap<Integer, String>();

        static {
            NET_TYPE_NAME.put(NONE, "none");
            NET_TYPE_NAME.put(MOBILE, "mobile");
            NET_TYPE_NAME.put(WIFI, "wifi");
            NET_TYPE_NAME.put(ConnectivityManager.TYPE_ETHERNET, "ethernet");
            NET_TYPE_NAME.put(ConnectivityManager.TYPE_BLUETOOTH, "bluetooth");
            NET_TYPE_NAME.put(ConnectivityManager.TYPE_VPN, "vpn");
        }
    }

    public static String getDeviceType() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getLocaleLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getOsCountry() {
        return Locale.getDefault().getCountry();
    }

    /** e.g. ko_KR */
    public static String getOsLanguageAndRegion() {
        // Both parts come from the same default locale: Locale.KOREA gives "ko" + "_" + "KR". A
        // locale without a country gives "ko_", with a trailing underscore.
        Locale locale = Locale.getDefault();
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    /**
     * The device's own id for this app: made once, then kept in the app's private storage.
     */
    public static synchronized String getEfunUUid(Context context) {
        // synchronized on the class, so two threads calling at once cannot both see the empty
        // value and store different ids.
        SharedPreferences sp = context.getSharedPreferences(UUID_FILE, Context.MODE_PRIVATE);
        String uuid = sp.getString(UUID_KEY, "");
        if (uuid.length() == 0) {
            // The random UUID with its four hyphens removed, leaving 32 hex characters in one
            // string.
            uuid = UUID.randomUUID().toString().replace("-", "");
            // commit writes synchronously, so the id is on disk before it is returned and every
            // later call reads the same value.
            sp.edit().putString(UUID_KEY, uuid).commit();
        }
        return uuid;
    }

    /**
     * True when the setting isPrivateUUID says the device id lives in the app's private storage
     * (then no storage permission is needed for it).
     */
    public static boolean isPrivateUUID(Context context) {
        // Calling equalsIgnoreCase on the literal copes with a null lookup (no such string
        // resource) and reads it as false; "TRUE" also counts.
        return "true".equalsIgnoreCase(EfunResourceUtil.findStringByName(context, "isPrivateUUID"));
    }

    @SuppressLint("HardwareIds")
    public static String getLocalAndroidId(Context context) {
        // ANDROID_ID needs no runtime permission. A null result is mapped to "" to keep the
        // class's empty-string rule.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getLocalImeiAddress(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId can throw SecurityException when the phone-state permission is not
            // granted; the catch below turns that into "".
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMSI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Same pattern as the IMEI getter: no service, a null id or a SecurityException all
            // end as "".
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getLocalMacAddress(Context context) {
        try {
            // Takes the service from the application context so the WifiManager does not hold on
            // to an activity.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            // Accepts the Wi-Fi manager's answer unless it is empty or the fixed placeholder
            // address Android reports when it withholds the real MAC. In those cases it falls back
            // to reading the interface list.
            if (mac != null && mac.length() > 0 && !"02:00:00:00:00:00".equals(mac)) {
                return mac;
            }
            // Only the interface named wlan0 that has a hardware address is used. If none matches,
            // the loop ends and "" is returned.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] address = ni.getHardwareAddress();
                if (!"wlan0".equalsIgnoreCase(ni.getName()) || address == null) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : address) {
                    // Each byte becomes two upper-case hex digits, with colons between them. For a
                    // byte, %02X prints the unsigned value, so bytes 0x0A and -1 give "0A:FF".
                    sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // The failure is logged as a warning, which is always written, instead of being
            // thrown; the method still returns "".
            EfunLogUtil.logW("efun", "mac address: " + e);
        }
        return "";
    }

    public static String getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // versionCode is an int written in decimal; "" when the package info could not be read.
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 asks only for the basic package info, which already holds versionCode and
            // versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressLint("MissingPermission")
    private static NetworkInfo activeNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing service or any exception yields null, and every caller below reads null as
            // offline.
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvaiable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiAvailable(Activity activity) {
        NetworkInfo info = activeNetwork(activity);
        // Needs a connected network of Wi-Fi type; the activity serves only as a Context.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The type of the active network (ConnectivityManager.TYPE_*), {@link NetworkType#NONE} when
     * offline; {@link NetworkType#NET_TYPE_NAME} names it.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only a connected network's type is returned. A network that exists but is still
        // connecting counts as NONE.
        return info != null && info.isConnected() ? info.getType() : NetworkType.NONE;
    }

    /**
     * The active network's name, for mobile data its kind (e.g. LTE); "" when offline.
     */
    public static String getNetworkTypeName(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "";
        }
        String subtype = info.getSubtypeName();
        // For mobile data the subtype name such as "LTE" is preferred. A null or empty subtype,
        // and every non-mobile type, falls back to the type name, e.g. "WIFI".
        return info.getType() == ConnectivityManager.TYPE_MOBILE && subtype != null && subtype.length() > 0
                ? subtype : info.getTypeName();
    }

    /**
     * True while a VPN tunnel interface is up.
     */
    public static boolean isUseVpn() {
        try {
            // getNetworkInterfaces can return null, and Collections.list then throws; the catch
            // turns that, and any other enumeration error, into a logged warning and false. Name
            // matching is case-sensitive.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = ni.getName();
                if (ni.isUp() && (name.startsWith("tun") || name.startsWith("ppp") || name.startsWith("pptp"))) {
                    return true;
                }
            }
        } catch (Exception e) {
            EfunLogUtil.logW("efun", "vpn check: " + e);
        }
        return false;
    }
}
