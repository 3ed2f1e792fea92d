/*
 * Every getter goes through setting, which reads a named string resource through EfunResourceUtil
 * and trims it, or through loginUser, which parses the stored login response through
 * EfunLoginHelper. Both record the application context in a static field so that the context-free
 * getLoginSign can reuse it. As a result, getLoginSign gives "" until some method here has been
 * called with a context. The language and orientation getters fall back to the device's values
 * when their setting is empty.
 */
package com.talnora.core.res;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.utils.EfunLoginHelper;

import java.util.Locale;

/**
 * The SDK's settings: string resources read by name (res/values/settings.xml), and the logged-in
 * user's id, sign and timestamp from the kept login result. A setting that is absent reads as "".
 */
public class EfunResConfiguration {

    /** The last context seen, for getLoginSign(), which callers call without one. */
    private static Context lastContext;

    private static String setting(Context context, String name) {
        if (context == null) {
            return "";
        }
        // Keeps the application context when there is one, so the static field does not hold on to
        // an activity. This happens even when the resource turns out to be absent.
        lastContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String value = EfunResourceUtil.findStringByName(context, name);
        // Trimmed, so whitespace around a value in settings.xml is ignored.
        return value == null ? "" : value.trim();
    }

    public static String getGameCode(Context context) {
        return setting(context, "efunGameCode");
    }

    public static String getGameShortName(Context context) {
        return setting(context, "efunGameShortName");
    }

    public static String getAppKey(Context context) {
        return setting(context, "efunAppKey");
    }

    public static String getAppPlatform(Context context) {
        return setting(context, "efunAppPlatform");
    }

    /** The Facebook application id. */
    public static String getApplicationId(Context context) {
        return setting(context, "efunFBApplicationId");
    }

    public static String getGoogleAnalyticsTrackingId(Context context) {
        return setting(context, "efunGoogleAnalyticsTrackingId");
    }

    public static String getS2SListenerName(Context context) {
        return setting(context, "efunS2SListenerName");
    }

    public static String getLoginPreferredUrl(Context context) {
        return setting(context, "efunLoginPreferredUrl");
    }

    public static String getLoginSpareUrl(Context context) {
        return setting(context, "efunLoginSpareUrl");
    }

    public static String getEfunPayPreferredUrl(Context context) {
        return setting(context, "efunPayPreferredUrl");
    }

    public static String getEfunPaySpareUrl(Context context) {
        return setting(context, "efunPaySpareUrl");
    }

    public static String getAdsPreferredUrl(Context context) {
        return setting(context, "efunAdsPreferredUrl");
    }

    public static String getAdsSpareUrl(Context context) {
        return setting(context, "efunAdsSpareUrl");
    }

    public static String getFBPreferredUrl(Context context) {
        return setting(context, "efunFbPreferredUrl");
    }

    public static String getFBSpareUrl(Context context) {
        return setting(context, "efunFbSpareUrl");
    }

    public static String getGamePreferredUrl(Context context) {
        return setting(context, "efunGamePreferredDomainUrl");
    }

    public static String getGameSpareUrl(Context context) {
        return setting(context, "efunGameSpareDomainUrl");
    }

    public static String getDynamicPreferredUrl(Context context) {
        return setting(context, "efunDynamicPreUrl");
    }

    public static String getDynamicSpareUrl(Context context) {
        return setting(context, "efunDynamicSpaUrl");
    }

    /** The setting efunLanguage as written (e.g. ko_KR). */
    public static String getLanguage(Context context) {
        return setting(context, "efunLanguage");
    }

    /** The SDK's language (e.g. ko_KR): the setting, else the device's. */
    public static String getSDKLanguage(Context context) {
        String language = getLanguage(context);
        if (TextUtils.isEmpty(language)) {
            Locale locale = Locale.getDefault();
            // Example: an English (United States) locale gives en_US; a locale without a country
            // gives "en_", with a trailing underscore.
            language = locale.getLanguage() + "_" + locale.getCountry();
        }
        return language;
    }

    /** e.g. ko_kr */
    public static String getSDKLanguageLower(Context context) {
        // Locale.ENGLISH makes the lowering independent of the device's locale, which matters for
        // letters such as the Turkish dotted and dotless i.
        return getSDKLanguage(context).toLowerCase(Locale.ENGLISH);
    }

    /** The SDK's language as a language tag, e.g. ko-KR. */
    public static String getNewSDKLanguage(Context context) {
        // Only underscores change: ko_KR gives ko-KR, and "en_" from a locale without a country
        // gives "en-".
        return getSDKLanguage(context).replace('_', '-');
    }

    /** The setting efunScreenOrientation, else the activity's: "v" portrait, "h" landscape. */
    public static String getScreenOrientation(Activity activity) {
        // A non-empty setting is returned as written; it is not checked against "v" or "h".
        String orientation = setting(activity, "efunScreenOrientation");
        if (TextUtils.isEmpty(orientation)) {
            // Only landscape gives "h", so square or undefined orientations count as portrait.
            orientation = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? "h" : "v";
        }
        return orientation;
    }

    private static LoginParameters loginUser(Context context) {
        if (context == null) {
            return null;
        }
        lastContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The stored login is read and parsed on every call, so each getter sees the latest one;
        // the getters treat a null result as nobody logged in.
        return EfunLoginHelper.paresLoginResult(EfunLoginHelper.fetchLoginReponse(context));
    }

    /** The logged-in user's id; "" when nobody is logged in. */
    public static String getCurrentEfunUserId(Context context) {
        LoginParameters user = loginUser(context);
        return user == null ? "" : String.valueOf(user.getUserId());
    }

    /** The sign of the current login; "" when nobody is logged in. */
    public static String getSDKLoginSign(Context context) {
        LoginParameters user = loginUser(context);
        // A login that has no sign also reads as "".
        return user == null || user.getSign() == null ? "" : user.getSign();
    }

    /** The timestamp of the current login; "" when nobody is logged in. */
    public static String getSDKLoginTimestamp(Context context) {
        LoginParameters user = loginUser(context);
        return user == null ? "" : String.valueOf(user.getTimestamp());
    }

    /** As getSDKLoginSign, with the last context this class saw. */
    public static String getLoginSign() {
        return getSDKLoginSign(lastContext);
    }
}
