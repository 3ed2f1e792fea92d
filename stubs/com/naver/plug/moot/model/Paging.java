// Stand-in for the forum SDK's lounge paging (com.naver.plug.moot.model.Paging), a part of the bundled SDK that is not in the tree.
package com.naver.plug.moot.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The lounge's cursor paging: the server answers each page with the cursor of the next one.
 */
public class Paging {

    public static final Paging FIRST_PAGE = new Paging();

    public String nextCursor;
    public boolean hasNext = true;
    public int size = 30;
    private transient Map<String, String> nextParams;

    /**
     * The parameters asking for the next page; null until initNext, or after the last page.
     */
    public Map<String, String> getNextPageParams() {
        if (nextParams == null && nextCursor != null && hasNext) {
            initNext();
        }
        return nextParams;
    }

    public void initNext() {
        nextParams = new HashMap<String, String>();
        nextParams.put("size", String.valueOf(size));
        if (nextCursor != null) {
            nextParams.put("cursor", nextCursor);
        }
    }

    public boolean hasNextPage() {
        return hasNext;
    }

    public void reset() {
        nextCursor = null;
        hasNext = true;
        nextParams = null;
    }
}
