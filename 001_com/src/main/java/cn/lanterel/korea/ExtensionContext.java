/*
 * Maps the extension's ActionScript function names to their FREFunction classes and forwards AIR
 * activity lifecycle changes and activity results to the EfunSDK singleton. The constructor
 * registers this context with the AndroidActivityWrapper for result and state callbacks, and
 * dispose unregisters it. Each lifecycle handler first calls the SDK and then reports the state
 * name as a status event tagged ExtensionContext.
 */
package cn.lanterel.korea;

import android.content.Intent;
import android.content.res.Configuration;

import com.adobe.air.ActivityResultCallback;
import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.StateChangeCallback;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.talnora.sdk.entrance.EfunSDK;

import java.util.HashMap;
import java.util.Map;

public class ExtensionContext extends FREContext implements
        ActivityResultCallback, StateChangeCallback {
    private String TAG = "ExtensionContext";
    private AndroidActivityWrapper aaw;

    /**
     * Registration happens at construction, so callbacks can arrive before any function is called,
     * and every context the extension creates registers its own listeners.
     */
    public ExtensionContext() {
        aaw = AndroidActivityWrapper.GetAndroidActivityWrapper();
        aaw.addActivityResultListener(this);
        aaw.addActivityStateChangeListner(this);
    }

    @Override
    public void dispose() {
        // The null check, together with clearing aaw, makes a second dispose a no-op.
        if (this.aaw != null) {
            this.aaw.removeActivityResultListener(this);
            this.aaw.removeActivityStateChangeListner(this);
            this.aaw = null;
        }
    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        // Each call builds a fresh map with new function instances. The keys are the exact names
        // ActionScript passes to call, so renaming a key breaks that caller.
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
        functionMap.put("init", new InitFunction());
        functionMap.put("login", new LoginFunction());
        functionMap.put("pay", new PayFunction());
        functionMap.put("ads", new AdsFunction());
        functionMap.put("efunUserCenter", new EfunUserCenterFunction());
        functionMap.put("efunOpenAdsWallFunction",
                new EfunOpenAdsWallFunction());

        functionMap
                .put("efunAdsBeforeLogin", new EfunAdsBeforeLoginFunction());
        functionMap.put("efunAdsAfterLogin", new EfunAdsAfterLoginFunction());

        functionMap.put("PopupPermissionDialog",
                new PopupPermissionDialogFunction());
        return functionMap;
    }

    @Override
    public void onActivityStateChanged(AndroidActivityWrapper.ActivityState ev) {
        // STARTED is the state that triggers the SDK's onCreate, and states without a case are
        // ignored.
        switch (ev) {
            case STARTED:
                onCreate();
                break;
            case RESTARTED:
                onRestart();
                break;
            case RESUMED:
                onResume();
                break;
            case PAUSED:
                onPause();
                break;
            case STOPPED:
                onStop();
                break;
            case DESTROYED:
                onDestroy();
                break;
            default:
                break;
        }
    }

    private void onCreate() {
        // Passes null as the second argument, as InitFunction also does when it calls onCreate.
        EfunSDK.getInstance().onCreate(this.getActivity(), null);
        this.dispatchStatusEventAsync(TAG, "onCreate");
    }

    private void onDestroy() {
        EfunSDK.getInstance().onDestroy(this.getActivity());
        this.dispatchStatusEventAsync(TAG, "onDestroy");
    }

    private void onStop() {
        EfunSDK.getInstance().onStop(this.getActivity());
        this.dispatchStatusEventAsync(TAG, "onStop");
    }

    private void onPause() {
        EfunSDK.getInstance().onPause(this.getActivity());
        this.dispatchStatusEventAsync(TAG, "onPause");
    }

    private void onRestart() {
        EfunSDK.getInstance().onRestart(this.getActivity());
        this.dispatchStatusEventAsync(TAG, "onRestart");
    }

    private void onResume() {
        // The resume state is forwarded to the SDK's onResume, the counterpart of onPause.
        EfunSDK.getInstance().onResume(this.getActivity());
        this.dispatchStatusEventAsync(TAG, "onResume");
    }

    /**
     *
     * Activity結果返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results are forwarded unchanged and, unlike the state handlers, produce no status event.
        EfunSDK.getInstance().onActivityResult(this.getActivity(), requestCode, resultCode, intent);
    }  

    /**
     * 屏幕朝向发生变化调用此函数
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

}
