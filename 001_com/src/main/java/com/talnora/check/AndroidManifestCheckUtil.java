/*
 * Checks that the running app's manifest declares the activities, receivers, services,
 * permissions, features, meta-data keys and providers that the caller lists, and that no explicit
 * theme is set. checkAllConfig runs one check per non-empty list and then the theme check, and
 * merges each partial map into one ordered result. Each check fills the shared checkResult map,
 * which checkConfig replaces with a new one before every run, using the PackageManager taken from
 * the same context. Only failing names are recorded, each mapped to a negative code. A name that
 * passes never appears.
 */
package com.talnora.check;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.talnora.core.tools.EfunScreenUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AndroidManifestCheckUtil {
    /**
     * Log tag shared by every failure message in this class.
     */
    private static final String tag = "EfunCheckUtil";

    /**
     * The negative constants are the codes stored as map values to say why a name failed. The
     * positive constants only choose which check checkConfig runs and are never stored.
     */
    public static final int FLAG_COMPONENT_NOT_FOUND = -1;

    public static final int FLAG_ORIENTATION_INCORRECT = -2;

    public static final int FLAG_REQUIRED_INCORRECT = -3;

    public static final int FLAG_THEME_INCORRECT = -4;

    public static final int FLAG_ACTIVITY = 1;

    public static final int FLAG_SERVICE = 2;

    public static final int FLAG_RECEIVER = 3;

    public static final int FLAG_METADATA = 4;

    public static final int FLAG_USES_PERMISSION = 5;

    public static final int FLAG_USES_FEATURE = 6;

    public static final int FLAG_PROVIDER = 7;

    public static final int FLAG_THEME = 8;

    private static AndroidManifestCheckUtil instance;

    /**
     * The instance is created lazily on first use and then reused. It carries no results from one
     * check to the next because checkConfig swaps in a new map each time.
     */
    public static AndroidManifestCheckUtil getInstance() {
        if (instance == null) {
            instance = new AndroidManifestCheckUtil();
        }
        return instance;
    }

    /**
     * Both fields are reassigned at the start of every checkConfig call and are read by whichever
     * check method that call runs.
     */
    private PackageManager packageManager;
    private LinkedHashMap<String, Integer> checkResult;

    /**
     * Categories are merged in a fixed order: activities, receivers, services, permissions,
     * features, meta-data, providers, then theme. Because putAll overwrites, a name listed under
     * two categories keeps the code from the later one. Null or empty arrays skip their check, so
     * an app with no lists still gets the theme check.
     */
    public LinkedHashMap<String, Integer> checkAllConfig(Context context,
                                                         String[] activities,
                                                         String[] receivers,
                                                         String[] services,
                                                         String[] permissons,
                                                         String[] usesFeatures,
                                                         String[] metaDatas,
                                                         String[] providers) {
        LinkedHashMap<String, Integer> result = new LinkedHashMap<>();
        if (activities != null && activities.length > 0) {
            result.putAll(checkConfig(context, FLAG_ACTIVITY, activities));
        }
        if (receivers != null && receivers.length > 0) {
            result.putAll(checkConfig(context, FLAG_RECEIVER, receivers));
        }
        if (services != null && services.length > 0) {
            result.putAll(checkConfig(context, FLAG_SERVICE, services));
        }
        if (permissons != null && permissons.length > 0) {
            result.putAll(checkConfig(context, FLAG_USES_PERMISSION, permissons));
        }
        if (usesFeatures != null && usesFeatures.length > 0) {
            result.putAll(checkConfig(context, FLAG_USES_FEATURE, usesFeatures));
        }
        if (metaDatas != null && metaDatas.length > 0) {
            result.putAll(checkConfig(context, FLAG_METADATA, metaDatas));
        }
        if (providers != null && providers.length > 0) {
            result.putAll(checkConfig(context, FLAG_PROVIDER, providers));
        }
        // The theme check ignores the config array, so null is passed. It runs on every call.
        result.putAll(checkConfig(context, FLAG_THEME, null));
        return result;
    }

    /**
     * Entry point used by checkAllConfig. It never passes a listener, so onCheckComplete is not
     * fired on this path.
     */
    private Map<String, Integer> checkConfig(Context context, int type, String[] config) {
        return checkConfig(context, type, config, null);
    }

    private LinkedHashMap<String, Integer> checkConfig(Context context,
                                                       int type,
                                                       String[] configInfo,
                                                       CheckConfigListener callback) {
        packageManager = context.getPackageManager();
        // A fresh map per call keeps each category's entries separate. The caller merges them, so
        // reusing one map would mix categories.
        checkResult = new LinkedHashMap<>();
        switch (type) {
            case FLAG_ACTIVITY:
                checkActivity(context, configInfo, callback);
                break;
            case FLAG_RECEIVER:
                checkReceiver(context, configInfo, callback);
                break;
            case FLAG_SERVICE:
                checkService(context, configInfo, callback);
                break;
            case FLAG_METADATA:
                checkMetaData(context, configInfo, callback);
                break;
            case FLAG_USES_FEATURE:
                checkUsesFeature(context, configInfo, callback);
                break;
            case FLAG_USES_PERMISSION:
                checkUsesPermission(context, configInfo, callback);
                break;
            case FLAG_PROVIDER:
                checkProvider(context, configInfo, callback);
                break;
            case FLAG_THEME:
                checkTheme(context);
                break;
        }
        return checkResult;
    }

    /**
     * Flags any non-zero theme resource, first on the application under the key "application" and
     * then on each activity under its class name.
     */
    private void checkTheme(Context context) {
        try {
            //读取配置文件中的 application theme
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            // A value of 0 means no android:theme attribute was declared, so only an explicit
            // theme counts as incorrect.
            if (applicationInfo.theme != 0) {
                checkResult.put("application", FLAG_THEME_INCORRECT);
            }
            //读取 每一个activity的theme
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            ActivityInfo[] activityInfos = packageInfo.activities;
            for (ActivityInfo activityInfo : activityInfos) {
                if (activityInfo.theme != 0) {
                    checkResult.put(activityInfo.name, FLAG_THEME_INCORRECT);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(tag, "当前包名application信息获取失败");
        }

    }

    private LinkedHashMap<String, Integer> checkService(Context context, String[] services, CheckConfigListener callback) {
        for (String name : services) {
            ComponentName componentName = new ComponentName(context, name);
            try {
                // Only the thrown exception matters here. The returned info is discarded, so a
                // service that resolves is simply not recorded.
                packageManager.getServiceInfo(componentName, PackageManager.GET_SERVICES);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(tag, "Service not found --> " + name);
                checkResult.put(name, FLAG_COMPONENT_NOT_FOUND);
            }
        }
        if (callback != null) {
            callback.onCheckComplete(checkResult);
        }
        return checkResult;

    }

    private LinkedHashMap<String, Integer> checkUsesPermission(Context context, String[] services, CheckConfigListener callback) {
        for (String permission : services) {
            try {
                // The package's requested-permission list is fetched again for each permission
                // name being checked. A lookup failure only logs, and nothing is recorded for that
                // name.
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
                String[] requestedPermissions = packageInfo.requestedPermissions;
                boolean requestedPermissionsMatched = false;
                if (requestedPermissions != null && requestedPermissions.length > 0) {
                    for (String requestPermission : requestedPermissions) {
                        if (permission.equals(requestPermission)) {
                            requestedPermissionsMatched = true;
                            break;
                        }
                    }
                    // A name missing from a non-empty list and a package with no requested
                    // permissions at all both end as FLAG_COMPONENT_NOT_FOUND.
                    if (!requestedPermissionsMatched) {
                        checkResult.put(permission, FLAG_COMPONENT_NOT_FOUND);
                    }
                } else {
                    checkResult.put(permission, FLAG_COMPONENT_NOT_FOUND);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(tag, "Permission not found --> " + permission);
            }
        }

        if (callback != null) {
            callback.onCheckComplete(checkResult);
        }
        return checkResult;
    }

    private LinkedHashMap<String, Integer> checkUsesFeature(Context context, String[] usesFeatures, CheckConfigListener callback) {
        // Maps each declared feature name to whether it is required, so each listed feature needs
        // only one map lookup.
        HashMap<String, Boolean> infoMap = new HashMap<>();
        FeatureInfo[] featureInfos = null;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            featureInfos = packageInfo.reqFeatures;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(tag, "UsesFeature not found");
        }
        if (featureInfos != null && featureInfos.length > 0) {
            for (FeatureInfo featureInfo : featureInfos) {
                String name = featureInfo.name;
                int flag = featureInfo.flags;
                boolean isRequiredDeclaration = false;
                // The flags must equal FLAG_REQUIRED exactly. For example, a feature declared with
                // android:required="true" carries that flag and becomes true here, while
                // required="false" gives 0 and becomes false.
                if (flag == FeatureInfo.FLAG_REQUIRED) {
                    isRequiredDeclaration = true;
                }
                infoMap.put(name, isRequiredDeclaration);
            }
        } else {
            Log.e("efun checkUsesFeature", "没有获取到UsesFeature");
        }
        // A listed feature that is absent gets FLAG_COMPONENT_NOT_FOUND. If it is present but
        // required, it gets FLAG_REQUIRED_INCORRECT. If it is present and not required, nothing is
        // recorded.
        for (String usesFeature : usesFeatures) {
            if (!infoMap.containsKey(usesFeature)) {
                checkResult.put(usesFeature, FLAG_COMPONENT_NOT_FOUND);
                continue;
            }
            if (infoMap.get(usesFeature)) {
                checkResult.put(usesFeature, FLAG_REQUIRED_INCORRECT);
            }
        }
        if (callback != null) {
            callback.onCheckComplete(checkResult);
        }
        return checkResult;
    }

    private LinkedHashMap<String, Integer> checkMetaData(Context context, String[] metaDatas, CheckConfigListener callback) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Bundle metaData = applicationInfo.metaData;

        for (String metaDataKey : metaDatas) {
            // With no meta-data bundle at all, every requested key is reported as not found.
            if (metaData == null) {
                checkResult.put(metaDataKey, FLAG_COMPONENT_NOT_FOUND);
                continue;
            }
            Object value = metaData.get(metaDataKey);
            // A key counts as missing only when its value is null. A key present with any non-null
            // value passes.
            if (value == null) {
                checkResult.put(metaDataKey, FLAG_COMPONENT_NOT_FOUND);
            }
        }
        if (callback != null) {
            callback.onCheckComplete(checkResult);
        }
        return checkResult;
    }

    private LinkedHashMap<String, Integer> checkReceiver(Context context, String[] receivers, CheckConfigListener callback) {
        for (String name : receivers) {
            ComponentName componentName = new ComponentName(context, name);
            try {
                packageManager.getReceiverInfo(componentName, PackageManager.GET_RECEIVERS);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(tag, "Receiver not found--> " + name);
                checkResult.put(name, FLAG_COMPONENT_NOT_FOUND);
            }
        }
        if (callback != null) {
            callback.onCheckComplete(checkResult);
        }
        return checkResult;
    }

    private LinkedHashMap<String, Integer> checkActivity(Context context, String[] activities, CheckConfigListener callback) {
        // The context must be an Activity. The screen helper is queried with it to get the current
        // orientation, and each declared orientation is compared against that.
        Activity activity = (Activity) context;
        boolean isPort = EfunScreenUtil.getInStance(activity).isPortrait(activity);
        for (String name : activities) {
            ComponentName componentName = new ComponentName(context, name);
            try {
                ActivityInfo activityInfo = packageManager.getActivityInfo(componentName, 0);
                int screenOrientation = activityInfo.screenOrientation;
                // In portrait, an activity locked to landscape or sensorLandscape is flagged with
                // -2. Unspecified, sensor and other modes pass.
                if (isPort) {
                    if ((screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                            || (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
                            ) {
                        checkResult.put(name, FLAG_ORIENTATION_INCORRECT);
                    }
                } else {
                    // Outside portrait, the mirror rule applies: portrait and sensorPortrait are
                    // flagged, and every other mode passes.
                    if ((screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                            || (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            ) {
                        checkResult.put(name, FLAG_ORIENTATION_INCORRECT);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(tag, "Activity not  " + name);
                checkResult.put(name, FLAG_COMPONENT_NOT_FOUND);
            }
        }
        if (callback != null) {
            callback.onCheckComplete(checkResult);
        }
        return checkResult;
    }

    /**
     * Works the same way as the service and receiver checks. A provider that does not resolve for
     * this package is recorded as not found.
     */
    private LinkedHashMap<String, Integer> checkProvider(Context context, String[] providers, CheckConfigListener callback) {
        for (String name : providers) {
            ComponentName componentName = new ComponentName(context, name);
            try {
                packageManager.getProviderInfo(componentName, PackageManager.GET_PROVIDERS);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(tag, "Provider not found --> " + name);
                checkResult.put(name, FLAG_COMPONENT_NOT_FOUND);
            }
        }
        if (callback != null) {
            callback.onCheckComplete(checkResult);
        }
        return checkResult;
    }

    /**
     * Receives the same map that the check method returns, after all of that method's names have
     * been processed.
     */
    public interface CheckConfigListener {
        void onCheckComplete(Map<String, Integer> checkResult);
    }


}
