// Stand-in for the forum SDK's usage log events (com.naver.glink.android.sdk.statistics.jackpot.JackpotEvent), a part of the bundled SDK that is not in the tree.
package com.naver.glink.android.sdk.statistics.jackpot;

import java.util.HashMap;
import java.util.Map;

/**
 * One kind of usage log: its action (click, exposure, occurrence, scene entry) and its name.
 */
public class JackpotEvent {

    public final String action;
    public final String name;

    private JackpotEvent(String action, String name) {
        this.action = action;
        this.name = name;
    }

    /**
     * The event as the log server takes it; an index of -1 is left out.
     */
    public Map<String, Object> toLog(int index) {
        Map<String, Object> log = new HashMap<String, Object>();
        log.put("action", action);
        log.put("name", name);
        log.put("time", System.currentTimeMillis());
        if (index != -1) {
            log.put("index", index);
        }
        return log;
    }

    public static class CLICK {
        public static final JackpotEvent ARTICLE_DETAIL_DELETE_ARTICLE = new JackpotEvent("click", "article_detail.delete_article");
        public static final JackpotEvent ARTICLE_DETAIL_TRANSLATION = new JackpotEvent("click", "article_detail.translation");
        public static final JackpotEvent BANNER_LANDSCAPE1_MAIN_BANNER = new JackpotEvent("click", "banner.landscape1.main_banner");
        public static final JackpotEvent BANNER_LANDSCAPE2_AD_CLICK = new JackpotEvent("click", "banner.landscape2.ad");
        public static final JackpotEvent BANNER_LANDSCAPE2_MAIN_BANNER = new JackpotEvent("click", "banner.landscape2.main_banner");
        public static final JackpotEvent BANNER_LANDSCAPE2_SUB_BANNER = new JackpotEvent("click", "banner.landscape2.sub_banner");
        public static final JackpotEvent BANNER_PORTRAIT1_MAIN_BANNER = new JackpotEvent("click", "banner.portrait1.main_banner");
        public static final JackpotEvent BANNER_PORTRAIT2_AD_CLICK = new JackpotEvent("click", "banner.portrait2.ad");
        public static final JackpotEvent BANNER_PORTRAIT2_MAIN_BANNER = new JackpotEvent("click", "banner.portrait2.main_banner");
        public static final JackpotEvent BANNER_PORTRAIT2_SUB_BANNER = new JackpotEvent("click", "banner.portrait2.sub_banner");
        public static final JackpotEvent BANNER_PORTRAIT3_AD_CLICK = new JackpotEvent("click", "banner.portrait3.ad");
        public static final JackpotEvent BANNER_PORTRAIT3_SUB_BANNER = new JackpotEvent("click", "banner.portrait3.sub_banner");
        public static final JackpotEvent WIDGET_CAPTURE_SCREEN = new JackpotEvent("click", "widget.capture_screen");
        public static final JackpotEvent WIDGET_LIVE_START = new JackpotEvent("click", "widget.live_start");
        public static final JackpotEvent WIDGET_RECORD_VIDEO = new JackpotEvent("click", "widget.record_video");
    }

    public static class EXPOSURE {
        public static final JackpotEvent EMPTY_SCENE_SDK_START = new JackpotEvent("exposure", "sdk_start");
        public static final JackpotEvent EMPTY_SCENE_SDK_END = new JackpotEvent("exposure", "sdk_end");
    }

    public static class OCCUR {
        public static final JackpotEvent ARTICLE_LIST_OTHERS = new JackpotEvent("occur", "article_list.others");
        public static final JackpotEvent BANNER_LANDSCAPE2_AD_IMPRESSION = new JackpotEvent("occur", "banner.landscape2.ad_impression");
        public static final JackpotEvent BANNER_PORTRAIT2_AD_IMPRESSION = new JackpotEvent("occur", "banner.portrait2.ad_impression");
        public static final JackpotEvent BANNER_PORTRAIT3_AD_IMPRESSION = new JackpotEvent("occur", "banner.portrait3.ad_impression");
    }

    public static class SCENE_ENTER {
        public static final JackpotEvent HOME_LAND_TYPE1 = new JackpotEvent("scene_enter", "home.land_type1");
        public static final JackpotEvent HOME_LAND_TYPE2 = new JackpotEvent("scene_enter", "home.land_type2");
        public static final JackpotEvent HOME_PORTRAIT_TYPE1 = new JackpotEvent("scene_enter", "home.portrait_type1");
        public static final JackpotEvent HOME_PORTRAIT_TYPE2 = new JackpotEvent("scene_enter", "home.portrait_type2");
        public static final JackpotEvent HOME_PORTRAIT_TYPE3 = new JackpotEvent("scene_enter", "home.portrait_type3");
        public static final JackpotEvent INFO = new JackpotEvent("scene_enter", "info");
        public static final JackpotEvent POPUP_CHANNEL_CHANGE = new JackpotEvent("scene_enter", "popup.channel_change");
        public static final JackpotEvent SEARCH = new JackpotEvent("scene_enter", "search");
        public static final JackpotEvent WIDGET = new JackpotEvent("scene_enter", "widget");
    }
}
