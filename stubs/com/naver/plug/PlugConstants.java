// Stand-in for the forum SDK's constants (com.naver.plug.PlugConstants), a part of the bundled SDK that is not in the tree.
package com.naver.plug;

import com.naver.glink.android.sdk.R;

/**
 * The logo drawn where a cafe or lounge gives none, on light and on dark backgrounds.
 */
public class PlugConstants {
    public static final int DEFAULT_LOGO_RES = R.drawable.pl_img_thumb_none;
    public static final int DEFAULT_LOGO_WHITE_RES = R.drawable.cf_img_thumb_none;
}
