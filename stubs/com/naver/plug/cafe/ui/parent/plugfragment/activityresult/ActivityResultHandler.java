// Stand-in for the forum SDK's result waiter (com.naver.plug.cafe.ui.parent.plugfragment.activityresult.ActivityResultHandler), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.parent.plugfragment.activityresult;

import android.content.Intent;

import com.naver.plug.cafe.util.bus.EventBus2;
import com.squareup.otto.Subscribe;

/**
 * Waits on the bus for the result of one request code, keeps it, and tells its listener.
 */
public class ActivityResultHandler {

    public interface OnResultListener {
        void onResult();
    }

    private final int requestCode;
    private OnResultListener listener;
    private int resultCode;
    private Intent data;

    public ActivityResultHandler(int requestCode) {
        this.requestCode = requestCode;
    }

    public void listen(OnResultListener listener) {
        this.listener = listener;
        EventBus2.register(this);
    }

    @Subscribe
    public void onActivityResult(ActivityResultRouter.ActivityResultEvent event) {
        if (event.requestCode != requestCode) {
            return;
        }
        EventBus2.unregister(this);
        resultCode = event.resultCode;
        data = event.data;
        if (listener != null) {
            listener.onResult();
        }
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
