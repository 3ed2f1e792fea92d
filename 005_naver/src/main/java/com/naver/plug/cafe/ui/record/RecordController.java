/*
 * Contract for starting, stopping and observing a screen recording that is launched from a
 * Fragment.
 */
package com.naver.plug.cafe.ui.record;

import android.app.Fragment;

public interface RecordController {
    void start(final Fragment fragment, final RecordInfo info);
    void stop();
    boolean isRecording();
    void setListener(final RecordManager.RecordListener listener);
}
