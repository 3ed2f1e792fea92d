// Stand-in for the forum SDK's request listener (com.naver.plug.core.api.request.RequestListener), a part of the bundled SDK that is not in the tree.
package com.naver.plug.core.api.request;

import android.support.annotation.NonNull;

import com.naver.plug.core.api.PlugError;
import com.naver.plug.core.api.Response;

/**
 * Gets a request's result on the main thread: onSuccess or onFailure, then always onFinally.
 */
public abstract class RequestListener<T extends Response> {

    public void onSuccess(@NonNull T response) {
    }

    public void onFailure(@NonNull PlugError error) {
    }

    public void onFinally(T response, PlugError error) {
    }
}
