// Stand-in for the forum SDK's lounge media viewer (com.naver.plug.ui.dialog.MootMediaViewerDialog), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.dialog;

/**
 * The lounge's media viewer; it shows lounge media in the same viewer as the cafe's.
 */
public class MootMediaViewerDialog {

    /**
     * Where the viewer was opened from.
     */
    public enum From {
        BANNER, ARTICLE, MEDIA
    }
}
