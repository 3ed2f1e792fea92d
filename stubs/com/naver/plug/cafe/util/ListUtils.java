// Stand-in for the forum SDK's list helpers (com.naver.plug.cafe.util.ListUtils), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    /**
     * The entries that are not empty or blank.
     */
    public static List<String> removeBlanks(List<String> list) {
        List<String> result = new ArrayList<String>();
        for (String item : list) {
            if (item != null && !TextUtils.isEmpty(item.trim())) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * The non-blank entries with the separator (",") taken out, ready to be joined.
     */
    public static List<String> sanitize(List<String> list) {
        List<String> result = new ArrayList<String>();
        for (String item : removeBlanks(list)) {
            result.add(item.replace(",", " ").trim());
        }
        return result;
    }
}
