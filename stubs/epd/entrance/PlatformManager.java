// Stand-in for the AE platform page bridge (its SDK can't be had here): the pages it is asked to open are not there, so nothing opens.
package epd.entrance;

import android.app.Activity;

import com.talnora.core.tools.EfunLogUtil;

import java.util.Map;

public class PlatformManager {

    private static final PlatformManager instance = new PlatformManager();

    public static PlatformManager getInstance() {
        return instance;
    }

    public void startPlatform(Activity activity, Map<String, Object> params) {
        EfunLogUtil.logI("PlatformManager", "the platform is not available here: " + params);
    }

    public void openCsFunction(Activity activity, Map<String, String> params) {
        EfunLogUtil.logI("PlatformManager", "customer service is not available here: " + params);
    }

    public void openVideoFunction(Activity activity, Map<String, String> params) {
        EfunLogUtil.logI("PlatformManager", "video service is not available here: " + params);
    }

    public void pauseAndStop(Activity activity) {
    }

    public void resume(Activity activity) {
    }

    public void destory(Activity activity) {
    }
}
