/*
 * A read-only form of the pay server's channel menu answer: a code and a message, plus data that
 * holds the picker flag and the list of channels. It has no setters and no constructors, so its
 * fields keep whatever the code that fills them gives, and otherwise stay null or false.
 */
package com.dalvevo.pay.union.bean;

import java.util.ArrayList;

/**
 * The pay server's channel menu: code "e1000" with whether the picker is on for this purchase and
 * the channels it lists.
 */
public class ChannelMenusResult {
    private String code;
    private String message;
    /**
     * Null when the answer has no data; the getter returns it unchanged, so callers check for null
     * before reading the flag or the list.
     */
    private ChannelData data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ChannelData getData() {
        return data;
    }

    public static class ChannelData {
        /**
         * False unless the answer sets it, so a missing flag reads as the picker being off.
         */
        private boolean satisfied;
        /**
         * Returned as it is, so it may be null or empty.
         */
        private ArrayList<ChannelBean> infoList;

        public boolean isSatisfied() {
            return satisfied;
        }

        public ArrayList<ChannelBean> getInfoList() {
            return infoList;
        }
    }

    /**
     * One channel: a native one (nat) goes back to the SDK's own payment by its main title, any
     * other opens the web payment page.
     */
    public static class ChannelBean {
        private String menuName;
        private String channelIcon;
        private String cornerIcon;
        private String content;
        private String curLab;
        private String mainTitle;
        private String subTitle;
        /**
         * False by default, so a channel whose answer lacks the flag opens the web payment page.
         */
        private boolean nat;
        private boolean pcd;
        private String pcdLab;
        private boolean jumpExtBrow;

        public String getMenuName() {
            return menuName;
        }

        public String getChannelIcon() {
            return channelIcon;
        }

        public String getCornerIcon() {
            return cornerIcon;
        }

        public String getContent() {
            return content;
        }

        public String getCurLab() {
            return curLab;
        }

        public String getMainTitle() {
            return mainTitle;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public boolean isNat() {
            return nat;
        }

        public boolean isPcd() {
            return pcd;
        }

        public String getPcdLab() {
            return pcdLab;
        }

        public boolean isJumpExtBrow() {
            return jumpExtBrow;
        }
    }
}
