/*
 * Checks at runtime that the app's manifest declares what the caller expects, by asking
 * PackageManager about named activities, receivers, services, requested permissions,
 * uses-features, application meta-data keys and providers, followed by a theme pass and a
 * support-screen pass that run on every checkAllConfig call. checkAllConfig calls checkConfig once
 * per category. Each call replaces the shared packageManager and checkResult fields, dispatches on
 * the type flag to one checker that fills checkResult, and hands that map back to be merged in
 * order. Only problems are recorded, as name to negative FLAG_ status, so a name that passes has
 * no entry. Because the result map is an instance field on a shared singleton, checks must not run
 * concurrently.
 */
package com.talnora.sdkdata.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunScreenUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * AndroidManifest相关配置检测工具类<br>
 * checkAllConfig()检测所有可能设置配置<br>
 */
public class AndroidManifestCheckUtil {

    /**
     * Builds the instance lazily on first use and returns that same object afterwards, so every
     * caller shares its packageManager and checkResult fields.
     */
    public static AndroidManifestCheckUtil getInstance() {
        if (instance == null) {
            instance = new AndroidManifestCheckUtil();
        }
        return instance;
    }

    /**
     * 检测所有可能的配置<br>
     * 优先按项目填写的组件属性进行检测，如某类组件属性为空或null，则不被检测<br>
     * context 需要检测组件配置的上下文对象<br>
     * activityComponent 检测的activity组件<br>
     * receiverComponent 检测的Reciever组件<br>
     * serviceComponent 检测的service组件<br>
     * userPermissionComponent 检测usesPermission组件<br>
     * usesFeatureComponent 检测usesFeature组件<br>
     * metaDataComponent 检测usesMetaData组件<br>
     * providerComponent 检测的provider组件<br>
     * LinkedHashMap 检测结果<br>
     *
     * @return LinkedHashMap<String,Integer> key:自身组件名称或属性名(MetaData、UsesPermission、UsesFeature属性) value:检测状态
     */
    public LinkedHashMap<String, Integer> checkAllConfig(Context context, String[] activityComponent, String[] receiverComponent, String[] serviceComponent,
                                                         String[] userPermissionComponent, String[] usesFeatureComponent, String[] metaDataComponent, String[] providerComponent) {
        // Insertion order gives the result its layout: activities, receivers, services,
        // permissions, features, meta-data, providers, then theme entries. If one name shows up in
        // two categories, the later value overwrites the earlier one but keeps the earlier
        // position.
        LinkedHashMap<String, Integer> strStringLinkedHashMap = new LinkedHashMap();
        // A null or empty array skips that category entirely, so it contributes no entries rather
        // than being reported as missing.
        if (activityComponent != null && activityComponent.length > 0) {
            strStringLinkedHashMap.putAll(checkConfig(context, FLAG_ACTIVITY, activityComponent));
        }
        if (receiverComponent != null && receiverComponent.length > 0) {
            strStringLinkedHashMap.putAll(checkConfig(context, FLAG_RECEIVER, receiverComponent));
        }
        if (serviceComponent != null && serviceComponent.length > 0) {
            strStringLinkedHashMap.putAll(checkConfig(context, FLAG_SERVICE, serviceComponent));
        }
        if (userPermissionComponent != null && userPermissionComponent.length > 0) {
            strStringLinkedHashMap.putAll(checkConfig(context, FLAG_USES_PERMISSION, userPermissionComponent));
        }
        if (usesFeatureComponent != null && usesFeatureComponent.length > 0) {
            strStringLinkedHashMap.putAll(checkConfig(context, FLAG_USES_FEATURE, usesFeatureComponent));
        }
        if (metaDataComponent != null && metaDataComponent.length > 0) {
            strStringLinkedHashMap.putAll(checkConfig(context, FLAG_METADATA, metaDataComponent));
        }
        if (providerComponent != null && providerComponent.length > 0) {
            strStringLinkedHashMap.putAll(checkConfig(context, FLAG_PROVIDER, providerComponent));
        }
        // These two passes read the package's own data and ignore the array, so null is passed.
        strStringLinkedHashMap.putAll(checkConfig(context, FLAG_THEME, null));
        strStringLinkedHashMap.putAll(checkConfig(context, FLAG_SUPPORTSCREEN, null));

        return strStringLinkedHashMap;
    }

    /**
     * 按类型检测AndroidManifest中的相关配置是否准确<br>
     * context 检测上下文对象<br>
     * type 需要检测的类型<br>
     * componentArray 需要检测的组件列表<br>
     *
     * @return LinkedHashMap<String,Integer> key:自身组件名称或属性名(MetaData、UsesPermission、UsesFeature属性) value:检测状态
     */
    private Map<String, Integer> checkConfig(Context context, int type, String[] componentArray) {
        // Same as the four-argument form with no completion callback; the filled map is returned
        // directly.
        return checkConfig(context, type, componentArray, null);
    }

    /**
     * 按类型检测AndroidManifest中的相关配置是否准确<br>
     * context 检测上下文对象<br>
     * type 需要检测的类型<br>
     * componentArray 需要检测的组件列表<br>
     * listener检测完成后回调，确保检测结果准确性<br>
     *
     * @return LinkedHashMap<String,Integer> key:自身组件名称或属性名(MetaData、UsesPermission、UsesFeature属性)
     * value:检测状态{@link #FLAG_ACTIVITY FLAG_ACTIVITY相关定义}
     */
    private LinkedHashMap<String, Integer> checkConfig(Context context, int type, String[] componentArray, CheckConfigListener listener) {
        // Both fields are refreshed on every call so that one category's findings never leak into
        // the next map; each checker writes into this new checkResult. A type outside the switch
        // cases returns an empty map.
        this.packageManager = context.getPackageManager();
        this.checkResult = new LinkedHashMap<String, Integer>();
        switch (type) {
            case FLAG_ACTIVITY:
                checkActivity(context, componentArray, listener);
                break;
            case FLAG_SERVICE:
                checkService(context, componentArray, listener);
                break;
            case FLAG_RECEIVER:
                checkReceiver(context, componentArray, listener);
                break;
            case FLAG_METADATA:
                checkMetaData(context, componentArray, listener);
                break;
            case FLAG_USES_PERMISSION:
                checkUsesPermission(context, componentArray, listener);
                break;
            case FLAG_USES_FEATURE:
                checkUsesFeature(context, componentArray, listener);
                break;
            case FLAG_PROVIDER:
                checkProvider(context, componentArray, listener);
                break;
            case FLAG_THEME:
                checkTheme(context);
                break;
            case FLAG_SUPPORTSCREEN:
                checkSupportScreen(context);
                break;
        }
        return checkResult;
    }

    private void checkSupportScreen(Context context) {
        try {
            this.packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void checkTheme(Context context) {
        try {
            // Flag 0 asks for the plain ApplicationInfo, which is enough to read its theme
            // resource id.
            ApplicationInfo applicationInfo = this.packageManager.getApplicationInfo(context.getPackageName(), 0);
            int theme = applicationInfo.theme;
            // A theme id of 0 means no explicit theme is set; any non-zero id is reported under
            // the key "application".
            if (theme != 0) {
                checkResult.put("application", FLAG_THEME_INCORRECT);
            }
            // Activities are keyed by their fully qualified class name from ActivityInfo. If the
            // lookup throws, only a log line is written, and entries added before the failure stay
            // in the map.
            PackageInfo packageInfo = this.packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            ActivityInfo[] activitys = packageInfo.activities;
            for (ActivityInfo activityInfo : activitys) {
                if (activityInfo.theme != 0) {
                    checkResult.put(activityInfo.name, FLAG_THEME_INCORRECT);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            EfunLogUtil.logE(tag, "当前包名application信息获取失败");
        }
    }

    /**
     * 按类型检测AndroidManifest中的相关配置是否准确<br>
     * context 检测上下文对象<br>
     * componentArray 需要检测的组件列表<br>
     * listener检测完成后回调，确保检测结果准确性<br>
     *
     * @return LinkedHashMap<String,Integer> key:自身组件名称或属性名(MetaData、UsesPermission、UsesFeature属性)
     * value:检测状态{@link #FLAG_ACTIVITY FLAG_ACTIVITY相关定义}
     */
    private LinkedHashMap<String, Integer> checkService(Context context, String[] componentArray, CheckConfigListener listener) {
        // Each name becomes the class part of a ComponentName in the context's package and is
        // passed as given, with no expansion of a leading ".". A lookup that throws
        // NameNotFoundException marks the name FLAG_COMPONENT_NOT_FOUND.
        for (String componentName : componentArray) {
            ComponentName cn = new ComponentName(context, componentName);
            try {
                packageManager.getServiceInfo(cn, PackageManager.GET_SERVICES);
            } catch (PackageManager.NameNotFoundException e) {
                EfunLogUtil.logE(tag, "Service not found --> " + componentName);
                checkResult.put(componentName, FLAG_COMPONENT_NOT_FOUND);
            }
        }
        if (listener != null) {
            // The listener receives the shared checkResult itself, not a copy.
            listener.onCheckComplete(checkResult);
        }
        return checkResult;
    }

    /**
     * 按类型检测AndroidManifest中的相关配置是否准确<br>
     * context 检测上下文对象<br>
     * componentArray 需要检测的组件列表<br>
     * listener检测完成后回调，确保检测结果准确性<br>
     *
     * @return LinkedHashMap<String,Integer> key:自身组件名称或属性名(MetaData、UsesPermission、UsesFeature属性) value:检测状态
     */
    private LinkedHashMap<String, Integer> checkUsesPermission(Context context, String[] componentArray, CheckConfigListener listener) {
        for (String permission : componentArray) {
            try {
                // The package's requested permissions are fetched again for each permission being
                // checked.
                PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
                String[] permissionArray = info.requestedPermissions;
                // When the package requests no permissions at all, every queried permission is
                // marked missing.
                if (permissionArray == null || permissionArray.length <= 0) {
                    checkResult.put(permission, FLAG_COMPONENT_NOT_FOUND);
                    continue;
                }
                boolean isExist = false;
                for (String requestedPermission : permissionArray) {
                    // Matching is exact and case-sensitive against the uses-permission names.
                    if (permission.equals(requestedPermission)) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    checkResult.put(permission, FLAG_COMPONENT_NOT_FOUND);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup fails, the permission is only logged and gets no result
                // entry.
                EfunLogUtil.logE(tag, "Permission not found --> " + permission);
            }
        }
        if (listener != null) {
            listener.onCheckComplete(checkResult);
        }
        return checkResult;
    }

    /**
     * 按类型检测AndroidManifest中的相关配置是否准确<br>
     * context 检测上下文对象<br>
     * componentArray 需要检测的组件列表<br>
     * listener检测完成后回调，确保检测结果准确性<br>
     *
     * @return LinkedHashMap<String,Integer> key:自身组件名称或属性名(MetaData、UsesPermission、UsesFeature属性) value:检测状态
     */
    private LinkedHashMap<String, Integer> checkUsesFeature(Context context, String[] componentArray, CheckConfigListener listener) {

        FeatureInfo[] infos = null;
        Map<String, Boolean> map = new HashMap<>();
        try {
            // GET_CONFIGURATIONS is the flag that fills PackageInfo.reqFeatures.
            PackageInfo packageInfo = this.packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            infos = packageInfo.reqFeatures;
        } catch (PackageManager.NameNotFoundException e) {
            EfunLogUtil.logE(tag, "UsesFeature not found");
        }
        if (infos != null && infos.length > 0) {
            for (FeatureInfo info : infos) {
                String name = info.name;
                // The value 1 is FeatureInfo.FLAG_REQUIRED. The comparison is exact, so the map
                // holds true only for features declared required and false for features declared
                // with required="false".
                int reqGlGlesVersion = info.flags;
                map.put(name, reqGlGlesVersion == 1);
            }
        } else {
            EfunLogUtil.logE("efun checkUsesFeature", "没有获取到UsesFeature");
        }
        // Three outcomes are possible. An undeclared feature gives FLAG_COMPONENT_NOT_FOUND; for
        // example, a declared android.hardware.camera with flags 1 gives FLAG_REQUIRED_INCORRECT;
        // a feature declared optional passes with no entry. If reqFeatures could not be read, the
        // map is empty and every name is reported missing.
        for (String componentName : componentArray) {
            if (!map.containsKey(componentName)) {
                checkResult.put(componentName, FLAG_COMPONENT_NOT_FOUND);
            } else {
                Boolean required = map.get(componentName);
                // Unboxing is safe here because every value put into the map is a non-null
                // boolean.
                if (required) {
                    checkResult.put(componentName, FLAG_REQUIRED_INCORRECT);
                }
            }
        }
        if (listener != null) {
            listener.onCheckComplete(checkResult);
        }
        return checkResult;
    }

    /**
     * 按类型检测AndroidManifest中的相关配置是否准确<br>
     * context 检测上下文对象<br>
     * componentArray 需要检测的组件列表<br>
     * listener检测完成后回调，确保检测结果准确性<br>
     *
     * @return LinkedHashMap<String,Integer> key:自身组件名称或属性名(MetaData、UsesPermission、UsesFeature属性) value:检测状态
     */
    private LinkedHashMap<String, Integer> checkMetaData(Context context, String[] componentArray, CheckConfigListener listener) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // metaData is null when the application declares no meta-data, and in that case every
        // requested key is reported missing.
        Bundle bundle = appInfo.metaData;
        for (String componentName : componentArray) {
            if (bundle == null) {
                checkResult.put(componentName, FLAG_COMPONENT_NOT_FOUND);
            } else {
                // A key counts as present when Bundle.get returns any non-null value, whatever its
                // type.
                if (bundle.get(componentName) == null) {
                    checkResult.put(componentName, FLAG_COMPONENT_NOT_FOUND);
                }
            }
        }
        if (listener != null) {
            listener.onCheckComplete(checkResult);
        }
        return checkResult;
    }

    /**
     * 按类型检测AndroidManifest中的相关配置是否准确<br>
     * context 检测上下文对象<br>
     * componentArray 需要检测的组件列表<br>
     * listener检测完成后回调，确保检测结果准确性<br>
     *
     * @return LinkedHashMap<String,Integer> key:自身组件名称或属性名(MetaData、UsesPermission、UsesFeature属性) value:检测状态
     */
    private LinkedHashMap<String, Integer> checkReceiver(Context context, String[] componentArray, CheckConfigListener listener) {
        for (String componentName : componentArray) {
            // Names are resolved the same way as in checkService: the class name is used as given
            // in the context's package, and lookup failures are marked not found.
            ComponentName cn = new ComponentName(context, componentName);
            try {
                packageManager.getReceiverInfo(cn, PackageManager.GET_RECEIVERS);
            } catch (PackageManager.NameNotFoundException e) {
                EfunLogUtil.logE(tag, "Receiver not found--> " + componentName);
                checkResult.put(componentName, FLAG_COMPONENT_NOT_FOUND);
            }
        }
        if (listener != null) {
            listener.onCheckComplete(checkResult);
        }
        return checkResult;
    }

    /**
     * 按类型检测AndroidManifest中的相关配置是否准确<br>
     * context 检测上下文对象<br>
     * componentArray 需要检测的组件列表<br>
     * listener检测完成后回调，确保检测结果准确性<br>
     *
     * @return LinkedHashMap<String,Integer> key:自身组件名称或属性名(MetaData、UsesPermission、UsesFeature属性) value:检测状态
     */
    private LinkedHashMap<String, Integer> checkActivity(Context context, String[] componentArray, CheckConfigListener listener) {
        // The context must be an Activity because of these casts. isPortrait is the current
        // orientation as EfunScreenUtil reports it, and each declared orientation is compared
        // against it.
        EfunScreenUtil screenUtil = EfunScreenUtil.getInStance((Activity) context);
        boolean isPortrait = screenUtil.isPortrait((Activity) context);
        for (String componentName : componentArray) {
            // A leading "." is expanded against the package name. For example, ".LoginActivity" in
            // package com.example.game becomes com.example.game.LoginActivity, and that expanded
            // name is also the result key.
            if (componentName.startsWith(".")) {
                componentName = context.getPackageName() + componentName;
                EfunLogUtil.logD(tag, "construct the full class name which is start with \".\"   " + componentName);
            }
            ComponentName activityComponentName = new ComponentName(context, componentName);
            try {
                ActivityInfo activityInfo = packageManager.getActivityInfo(activityComponentName, 0);
                int screenOrientation = activityInfo.screenOrientation;
                // Only a fixed landscape or sensorLandscape declaration conflicts with portrait,
                // and only portrait or sensorPortrait conflicts with landscape. Values such as
                // unspecified, sensor or the reverse orientations pass.
                if (isPortrait) {
                    if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE || screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        checkResult.put(componentName, FLAG_ORIENTATION_INCORRECT);
                    }
                } else {
                    if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT || screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        checkResult.put(componentName, FLAG_ORIENTATION_INCORRECT);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                EfunLogUtil.logE(tag, "Activity not found --> " + componentName);
                checkResult.put(componentName, FLAG_COMPONENT_NOT_FOUND);
            }
        }
        if (listener != null) {
            listener.onCheckComplete(checkResult);
        }
        return checkResult;
    }

    /**
     * 按类型检测AndroidManifest中的相关配置是否准确<br>
     * context 检测上下文对象<br>
     * componentArray 需要检测的组件列表<br>
     * listener检测完成后回调，确保检测结果准确性<br>
     *
     * @return LinkedHashMap<String,Integer> key:自身组件名称或属性名(MetaData、UsesPermission、UsesFeature属性) value:检测状态
     */
    private LinkedHashMap<String, Integer> checkProvider(Context context, String[] componentArray, CheckConfigListener listener) {
        for (String componentName : componentArray) {
            // Providers follow the same lookup-and-mark pattern as services and receivers.
            ComponentName cn = new ComponentName(context, componentName);
            try {
                packageManager.getProviderInfo(cn, PackageManager.GET_PROVIDERS);
            } catch (PackageManager.NameNotFoundException e) {
                EfunLogUtil.logE(tag, "Provider not found --> " + componentName);
                checkResult.put(componentName, FLAG_COMPONENT_NOT_FOUND);
            }
        }
        if (listener != null) {
            listener.onCheckComplete(checkResult);
        }
        return checkResult;
    }

    /**
     * Holds the lazily built singleton returned by getInstance.
     */
    private static AndroidManifestCheckUtil instance;

    private static final String tag = "EfunCheckUtil";
    /**
     * Set by checkConfig before any checker runs; every checker reads it from here.
     */
    private PackageManager packageManager;
    /**
     * The map the current checker writes into; each checkConfig call replaces it.
     */
    private LinkedHashMap<String, Integer> checkResult;

    /**
     * The positive constants select which check checkConfig runs; the negative ones below are the
     * status values stored in the result map.
     */
    public static final int FLAG_ACTIVITY = 0x00000001;
    public static final int FLAG_SERVICE = 0x00000002;
    public static final int FLAG_RECEIVER = 0x00000003;
    public static final int FLAG_METADATA = 0x00000004;
    public static final int FLAG_USES_PERMISSION = 0x00000005;
    public static final int FLAG_USES_FEATURE = 0x00000006;
    public static final int FLAG_PROVIDER = 0x00000007;
    public static final int FLAG_THEME = 0x00000008;
    public static final int FLAG_SUPPORTSCREEN = 0x00000009;
    /**
     * This status is used for a component, permission, feature or meta-data key that could not be
     * found.
     */
    public static final int FLAG_COMPONENT_NOT_FOUND = -0x00000001;
    public static final int FLAG_ORIENTATION_INCORRECT = -0x00000002;
    public static final int FLAG_REQUIRED_INCORRECT = -0x00000003;
    public static final int FLAG_THEME_INCORRECT = -0x00000004;

    /**
     * Invoked by the component checkers once their category is done, with the live result map.
     */
    public interface CheckConfigListener {
        void onCheckComplete(Map<String, Integer> result);
    }
}
