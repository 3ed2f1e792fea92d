/*
 * Caches the default display's pixel size in static fields so that width, height and orientation
 * can be read later. getInstance(Context) creates the single instance if needed and then refreshes
 * the metrics through init, so each call with a context rereads the display.
 */
package com.talnora.appcomment.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;

public class EfunHelper {

    private static EfunHelper efunHelper;
    private static DisplayMetrics outMetrics;
    private static Display defaultDisplay;

    private EfunHelper() {
        outMetrics = new DisplayMetrics();

    }
    public static EfunHelper getInstance(Context act){
        if(efunHelper==null){
            efunHelper = new EfunHelper();
        }
        // The cast requires an Activity; any other Context throws ClassCastException.
        EfunHelper.init((Activity)act);
        return efunHelper;
    }  @Deprecated
    public static EfunHelper getInstance(){
        if(efunHelper==null){
            efunHelper = new EfunHelper();
        }
        return efunHelper;
    }
    /**
     * Fills the outMetrics object that the constructor creates, so an instance must exist before
     * this is called directly.
     */
    public static void init(Activity act){
        EfunHelper.defaultDisplay = act.getWindowManager().getDefaultDisplay();
        EfunHelper.defaultDisplay.getMetrics(EfunHelper.outMetrics);
    }
    public int getPxWidth(){
        return outMetrics.widthPixels;
    }

    public int getPxHeight(){
        return outMetrics.heightPixels;
    }


    /**
     * 横屏竖屏判断 false 横屏， true 竖屏（看宽度较大还是高度较大，宽度大就是横屏，高度大就是竖屏）
     */

    public  boolean isPortrait() {
        double mWidth = outMetrics.widthPixels;
        double mHeight = outMetrics.heightPixels;

        if (mHeight > mWidth) {            // 竖屏
            return true;
        }
        else if (mHeight < mWidth) {        // 横屏
            return false;
        }
        else {                             // 正方形，不考虑
            // A square screen, e.g. 1080 by 1080, counts as portrait, and so do the zero sizes
            // left when init never ran.
            return true;
        }
    }

}
