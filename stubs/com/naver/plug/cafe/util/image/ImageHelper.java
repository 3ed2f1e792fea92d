// Stand-in for the forum SDK's image loader (com.naver.plug.cafe.util.image.ImageHelper), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.util.image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageHelper {

    /**
     * Loads the image at the URL into the view; an empty URL clears the view.
     */
    public static void load(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        Glide.with(view.getContext()).load(url).into(view);
    }
}
