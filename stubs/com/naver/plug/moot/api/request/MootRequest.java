// Stand-in for the forum SDK's lounge request handle (com.naver.plug.moot.api.request.MootRequest), a part of the bundled SDK that is not in the tree.
package com.naver.plug.moot.api.request;

import com.naver.plug.core.api.Response;
import com.naver.plug.core.api.request.Request;

/**
 * A lounge request under way; cancelling it drops its answer.
 */
public class MootRequest<T extends Response> {

    private final Request<T> request;

    MootRequest(Request<T> request) {
        this.request = request;
    }

    public void cancel() {
        request.cancel();
    }
}
