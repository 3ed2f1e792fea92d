// Stand-in for the forum SDK's length filter (com.naver.plug.cafe.util.MaxLengthFilter), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps text within a length counted in UTF-8 bytes halved, so a Korean syllable counts as about
 * one and a half letters and a Latin letter as half.
 */
public class MaxLengthFilter implements InputFilter {

    private final int maxLength;

    public MaxLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());
        int keep = maxLength * 2 - weight(kept);
        StringBuilder out = new StringBuilder();
        for (int i = start; i < end; i++) {
            int w = weight(String.valueOf(source.charAt(i)));
            if (w > keep) {
                return out.toString();
            }
            keep -= w;
            out.append(source.charAt(i));
        }
        return null;
    }

    private static int weight(String text) {
        try {
            return text.getBytes("UTF-8").length;
        } catch (java.io.UnsupportedEncodingException e) {
            return text.length();
        }
    }
}
