package com.naver.plug.cafe.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.plug.core.api.request.RequestHelper;

import java.util.List;

public class IntentHelper {

    private static final String TAG = "IntentHelper";

    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Adding the browsable category and clearing the component and selector makes the parsed
        // intent resolve only through its action, data and categories, not through a named target.
        if (url.startsWith("intent://")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                startIntentSafely(context, intent);
            } catch (Exception e) {
                Log.d(TAG, e.toString());
            }
        } else if (isWebUrl(context, url)) {
            openCustomTab((Activity) context, url);
        } else {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(VideoUriUtils.parseUri(url));
            startIntentSafely(context, intent);
        }
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        if (context == null || intent == null) {
            return  false;
        }

        // MATCH_DEFAULT_ONLY counts only activities accepting the default category, which
        // startActivity needs for an implicit intent; a null or empty result means nothing can
        // handle it.
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        return activities != null && activities.size() > 0;
    }

    private static void startIntentSafely(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }

        if (canResolveIntent(context, intent)) {
            // NEW_TASK lets the start succeed from a non-Activity context such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            try {
                // If nothing can handle the intent, a store page for its package is opened; this
                // launch also gets the NEW_TASK flag.
                context.startActivity(new Intent(Intent.ACTION_VIEW, VideoUriUtils.parseUri("market://details?id=" + intent.getPackage())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException anfe) {
                Log.d(TAG, anfe.toString());
            }
        }
    }

    /**
     * Always shows a chooser titled dialogTitle, even when only one app accepts plain text.
     */
    public static void shareText(Context context, String dialogTitle, String body) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(intent, dialogTitle));
    }

    private static boolean isWebUrl(Context context, String url) {
        return context instanceof Activity && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * When CustomTabsHelper names a browser package, the tab is pinned to it; with an empty result
     * the system chooses the handler.
     */
    private static void openCustomTab(Activity activity, String url) {
        final CustomTabsIntent tabsIntent = new CustomTabsIntent.Builder().build();
        final String packageName = CustomTabsHelper.getPackageToUse(activity);

        if (!TextUtils.isEmpty(packageName)) {
            tabsIntent.intent.setPackage(packageName);
        }

        launchCustomTab(activity, tabsIntent, Uri.parse(url));
    }

    private static void launchCustomTab(Context context, CustomTabsIntent customTab, Uri uri) {
        if (customTab == null) {
            return;
        }

        customTab.intent.setData(uri);
        // No NEW_TASK flag is added, so the context must be able to start activities itself;
        // openCustomTab always passes an Activity.
        context.startActivity(customTab.intent);
    }

    /**
     * Links starting with "http" (https included) or "market" open through a VIEW intent; anything
     * else only shows a toast through the SDK's own context.
     */
    public static void openScheme(Context context, String deepLink) {
        if (deepLink.startsWith("http")) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)));
        } else if (deepLink.startsWith("market")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(deepLink));
            context.startActivity(intent);
        } else {
            Toast.makeText(GlinkSdk.getContext(), "Not supported url", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * With newsId -1, or outside Moot mode, url opens unchanged; otherwise url "news" with ID 7
     * becomes "news/7?langCode=<system code>". From a non-Activity context the intent gets
     * NEW_TASK, and the SDK is shown again with login after the link starts.
     */
    public static void openLinkWithLang(Context context, String url, int newsId) {
        StringBuilder linkBuilder = new StringBuilder(url);

        if (newsId != -1 && GlinkSdk.isMootMode()) {
            linkBuilder
                .append("/")
                .append(newsId)
                .append("?langCode=")
                .append(RequestHelper.getSystemLangCode());
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkBuilder.toString()));

        if (GlinkSdk.isNonActivityContext(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);

        if (GlinkSdk.isNonActivityContext(context)) {
            GlinkSdk.showSdkWithLogin(context, true);
        }
    }
}
