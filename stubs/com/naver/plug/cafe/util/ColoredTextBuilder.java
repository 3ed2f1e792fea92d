// Stand-in for the forum SDK's coloured text builder (com.naver.plug.cafe.util.ColoredTextBuilder), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class ColoredTextBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public ColoredTextBuilder append(CharSequence text, int color) {
        if (text == null) {
            return this;
        }
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence build() {
        return builder;
    }
}
