// Stand-in for the forum SDK's lounge error listener (com.naver.plug.moot.api.request.MootErrorListener), a part of the bundled SDK that is not in the tree.
package com.naver.plug.moot.api.request;

import com.naver.plug.core.api.PlugError;

/**
 * Told why a lounge request failed.
 */
public interface MootErrorListener {
    void onError(PlugError error);
}
