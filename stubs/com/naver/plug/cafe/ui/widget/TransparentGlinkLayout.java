// Stand-in for the forum SDK's see-through layout (com.naver.plug.cafe.ui.widget.TransparentGlinkLayout), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layout holding the SDK's screens; the opacity slider sets how see-through it is.
 */
public class TransparentGlinkLayout extends FrameLayout {

    public TransparentGlinkLayout(Context context) {
        super(context);
    }

    public TransparentGlinkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 0 (invisible) to 255 (opaque).
     */
    public void setWindowAlpha(int alpha) {
        setAlpha(Math.max(0, Math.min(255, alpha)) / 255f);
    }
}
