/*
 * Shared keys for the ad wall: intent extra names passed from the entrance to the web view, URL
 * parameter names, a success return code and a notice type string.
 */
package com.talnora.web.ads.consts;

public class EfunAdsWallConsts {
    /**
     * Extra key under which the entrance puts the Serializable config entity.
     */
    public static final String EFUN_ADS_WALL_CONFIG_ENTITY_NAME = "configEntity";

    public static final String EFUN_ADS_WALL_URL_LIST_NAME = "urlList";

    public static final String EFUN_ADS_WALL_WIDTH = "width";


    public static final String EFUN_ADS_WALL_HEIGHT = "height";

    /**
     * 广告墙显示的在屏幕宽度的比例
     */
    public static final String EFUN_ADS_WALL_WIDTH_RATIO = "screenWidthRatio";
    /**
     * The entrance stores the callback's pageWidthHeightRatio under this key.
     */
    public static final String EFUN_ADS_WALL_HEIGHT_RATIO = "pageWidthHeightRatio";

    public static final String REQUEST_RETURN_CODE_SUCCESS = "e1000";
    public static final String EFUN_URL_PARAMS_SIGN="sign";
    public static final String EFUN_URL_PARAMS_GAMECODE="gameCode";
    public static final String EFUN_URL_PARAMS_USERID="userid";
    public static final String EFUN_URL_PARAMS_TIMESTAMP="timestamp";
    public static final String EFUN_URL_PARAMS_LANGUAGE="language";
    public static final String UNICONTROL_TYPE_NOTICE="notice";

}
