// Stand-in for the forum SDK's media tab kinds (com.naver.plug.ui.media.tabs.MediaTab), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.media.tabs;

/**
 * The media pages: photos or videos.
 */
public class MediaTab {
    public enum Type {
        PHOTOS, VIDEOS
    }
}
