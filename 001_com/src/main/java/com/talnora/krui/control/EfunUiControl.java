/*
 * Picks and caches one UI skin for the whole process. The first getUiModul call reads string
 * resources to choose the skin and its platform. Later calls return that same object, whatever
 * Activity they pass.
 */
package com.talnora.krui.control;

import android.app.Activity;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * UI皮肤控制逻辑
 *
 */
public class EfunUiControl {

    //版本判断逻辑
    private BaseUiModul uiModul;
    private static EfunUiControl control;
    private EfunUiControl(){}
    public static EfunUiControl getInstance(){
        if(control == null){
            synchronized (EfunUiControl.class) {
                if(control == null){
                    control = new EfunUiControl();
                }
            }
        }
        return control;
    }
    private void initValue(Activity ctx){
        if(uiModul == null){
            String violation = EfunResourceUtil.findStringByName(ctx, "EFUN_VIOLATION");
            // Only the exact value "NO" selects KrUiModul; a missing value or any other value
            // selects KqUiModul.
            if ("NO".equals(violation)) {
                uiModul = new KrUiModul();
            } else {
                uiModul = new KqUiModul();
            }
            String platform = EfunResourceUtil.findStringByName(ctx,"platform");
            // An empty or missing platform leaves the skin's default type in place.
            if (null!=platform&&!"".equals(platform)){
                uiModul.setPlatform(platform);
            }
        }
    }
    public BaseUiModul getUiModul(Activity ctx){
        initValue(ctx);
        return uiModul;
    }

}
