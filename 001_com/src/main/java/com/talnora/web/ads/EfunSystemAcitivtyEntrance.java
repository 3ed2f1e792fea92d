/*
 * Deprecated eager singleton that picks a language code out of a caller-supplied map by matching
 * the current SDK language, keeping it in a package-visible field, and can write a notice flag to
 * private shared preferences.
 */
package com.talnora.web.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.web.ads.inter.EfunAdsWeb;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Describe: 系统公告的入口类，后续添加其他平台/或者单独的类
 */
@Deprecated
public class EfunSystemAcitivtyEntrance {
    /**
     * Created when the class loads, so getInstance returns this same object without any locking.
     */
    private static EfunSystemAcitivtyEntrance platform = new EfunSystemAcitivtyEntrance();

    private EfunSystemAcitivtyEntrance() {
    }

    public static EfunSystemAcitivtyEntrance getInstance() {
        return platform;
    }

    /**
     * Holds the value last matched by setLanguageChoice; stays empty until a key matches and keeps
     * its old value when a later call finds no match.
     */
    String CheckBoxLanguageInfo = "";

    /**
     * Stores isUpLoad under isSystemNotice in the Efun.web.show preference file; commit writes
     * synchronously and blocks the calling thread until done.
     */
    private void setSharedPre(Context context, boolean isUpLoad) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "Efun.web.show", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isSystemNotice", isUpLoad);
        editor.commit();
    }

    /***
     * 将SDK界面语言对应的值转换成url需要的参数
     *
     */
    public void setLanguageChoice(Activity activity, Map<String, String> map) {
        Set set = map.entrySet();
        for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
            Map.Entry item = (Map.Entry) iterator.next();
            String itemKey = (String) item.getKey();//游戏语言
            String itemValue = (String) item.getValue();//上传到服务器的代码
            // Map keys are unique, so at most one entry matches. Example: map {ko: k1, en: e1}
            // with SDK language en sets the field to e1.
            if (EfunResConfiguration.getSDKLanguage(activity).equals(itemKey)) {
                //直接取对应的值
                CheckBoxLanguageInfo = itemValue;
            }

        }
    }

    /***
     * 广告墙入口，广告墙在公告墙上显示
     */
    public void efunOpenAdsWall(final Activity activity, final boolean isAds, final EfunAdsWeb.CloseCallBack callBack, String color1, String color2, String checkLanguage) {
        //deprecated了
    }


}
