/*
 * Reports device and locale facts and builds a device ID from build properties, the serial number
 * and the Android ID. getDeviceId hashes the combined source with MD5 and prefixes the result. If
 * hashing fails, it falls back to the build-derived digits, and outside the real phase it puts the
 * phase name in front. getColumnWidth derives a grid column width from the screen's longer side
 * and aspect ratio.
 */
package com.naver.plug.cafe.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;

import com.naver.glink.android.sdk.GlinkSdk;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class DeviceUtils {
    private static final Logger logger = Logger.getLogger("DeviceUtils");
    private static final String HOST_PREFIX = "H_";
    private static final String MOBILE_PREFIX = "M_";

    public static String getLanguage(Context context) {
        return getLocale(context).getLanguage();
    }

    /**
     * The country code is upper-cased, while getLanguage returns the language as the Locale gives
     * it.
     */
    public static String getCountry(Context context) {
        return getLocale(context).getCountry().toUpperCase();
    }

    private static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().locale;
    }

    /**
     * Returns fixed values rather than reading the app's package information.
     */
    public static int getVersionCode() {
        return 2;
    }

    public static String getVersionName() {
        return "1.0";
    }

    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Example of the shape: the 15-digit build source plus serial plus Android ID hashes to 32 hex
     * digits, giving "M_" and those digits. If md5 throws, the result is "H_" plus the 15 digits,
     * and the phase prefix is added last to either form.
     */
    public static String getDeviceId(Context context) {
        String deviceId;

        String deviceSource = getDeviceSource() + getSerial() + getAndroidId(context);
        logger.debug("DeviceId Source=%s", deviceSource);

        try {
            deviceId = MOBILE_PREFIX + md5(deviceSource);
        } catch (Exception e) {
            logger.debug("CREATE DEVICE ID ERROR:", e);
            deviceId = null;
        }

        if (StringUtil.isEmpty(deviceId)) {
            deviceId = HOST_PREFIX + getDeviceSource();
        }

        deviceId = addPlatformPrefix(deviceId);

        logger.debug("DeviceId =%s", deviceId);

        return deviceId;
    }

    private static String addPlatformPrefix(String deviceId) {
        if (!GlinkSdk.isRealPhase()) {
            deviceId = GlinkSdk.getConfig().phase.name().toLowerCase() + "_" + deviceId;
        }

        return deviceId;
    }

    /**
     * Each digest byte is masked to 0 to 255 and written as two hex digits, with values up to 0x0F
     * padded by a leading zero, e.g. 0x0A gives "0A". The 16-byte digest becomes 32 uppercase
     * characters, and an empty source is returned unhashed.
     */
    private static String md5(String source) throws NoSuchAlgorithmException {
        logger.debug("MD5 Source=%s", source);

        if (StringUtil.isEmpty(source)) {
            return source;
        }

        StringBuilder sb = new StringBuilder();
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(source.getBytes(), 0, source.length());
        byte[] digest = md5.digest();

        for (byte b : digest) {
            int i = (int) b & 0xFF;

            if (i <= 0x0F) {
                sb.append("0");
            }

            sb.append(Integer.toHexString(i));
        }

        String md5Result = sb.toString().toUpperCase();
        logger.debug("MD5 Result=%s", md5Result);

        return md5Result;
    }

    /**
     * 앱 재설치시에 불변하는 디바이스 정보를 이용한 디바이스 아이디를 생성한다.
     */
    private static String getDeviceSource() {
        StringBuilder devIDShort = new StringBuilder();

        devIDShort.append("35");
        // Each line adds one digit, the field's length modulo 10, e.g. a 12-character BOARD adds
        // 2; with the two fixed leading characters the result is always 15 digits.
        devIDShort.append(Build.BOARD.length() % 10);
        devIDShort.append(Build.BRAND.length() % 10);
        devIDShort.append(Build.CPU_ABI.length() % 10);
        devIDShort.append(Build.DEVICE.length() % 10);
        devIDShort.append(Build.DISPLAY.length() % 10);
        devIDShort.append(Build.HOST.length() % 10);
        devIDShort.append(Build.ID.length() % 10);
        devIDShort.append(Build.MANUFACTURER.length() % 10);
        devIDShort.append(Build.MODEL.length() % 10);
        devIDShort.append(Build.PRODUCT.length() % 10);
        devIDShort.append(Build.TAGS.length() % 10);
        devIDShort.append(Build.TYPE.length() % 10);
        devIDShort.append(Build.USER.length() % 10);

        return devIDShort.toString();
    }

    /**
     * Splits the longer screen side into 13 columns after a 12dp margin. The split is 14 columns
     * when the aspect ratio is at least 1.85 and 15 when it is at least 1.98, both without the
     * margin. Example: 2400x1080 has ratio 2.22, giving 2400 / 15 = 160 px; 1920x1080 (ratio 1.78)
     * with a 36 px margin gives (1920 - 36) / 13 = 144 px after integer division.
     */
    public static int getColumnWidth(Activity activity) {
        int ratio = 13;

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        int margin = DimenUtil.dpToPx(12.0F);
        int columnWidth = (Math.max(width, height) - margin) / ratio;

        float v = (float) Math.max(width, height) / (float) Math.min(width, height);

        if (v >= 1.98) {
            columnWidth = Math.max(size.x, size.y) / 15;
        } else if (v >= 1.85) {
            columnWidth = Math.max(size.x, size.y) / 14;
        }

        return columnWidth;
    }

    private static String getSerial() {
        return Build.SERIAL;
    }

    private static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
