// Stand-in for the forum SDK's lounge image kinds (com.naver.plug.moot.util.MootAccount), a part of the bundled SDK that is not in the tree.
package com.naver.plug.moot.util;

/**
 * The image kinds the lounge's image server resizes for, with the size each is shown at.
 */
public enum MootAccount {
    COMMUNITY_INFO_LANDSCAPE_BG(1280, 360),
    COMMUNITY_INFO_PORTRAIT_BG(720, 360),
    COMMUNITY_INFO_LANDSCAPE_ICON(192, 192),
    COMMUNITY_INFO_PORTRAIT_ICON(192, 192),
    MEIDA_BANNER_LANDSCAPE_MAIN(1280, 720),
    MEIDA_BANNER_PORTRAIT_MAIN(720, 720),
    USER_COMMUNITY_BG(720, 360),
    USER_PROFILE(140, 140);

    public final int width;
    public final int height;

    MootAccount(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
