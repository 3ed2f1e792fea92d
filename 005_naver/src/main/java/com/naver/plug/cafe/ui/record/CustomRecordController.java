/*
 * Routes every RecordController call to the shared RecordManager and tags each recording as
 * CUSTOM. Because of the tag, stop and isRecording ignore a recording that was started under
 * another type.
 */
package com.naver.plug.cafe.ui.record;

import android.app.Fragment;

import com.naver.glink.android.sdk.GlinkSdk;

/**
 * 위젯이외의 곳에서 커스텀한 UI를 위한 RecordController
 */
public class CustomRecordController implements RecordController {
    public static RecordController create() {
        return new CustomRecordController();
    }

    @Override
    public void start(final Fragment fragment, final RecordInfo info) {
        RecordManager.start(fragment, info, RecordManager.RECORD_TYPE.CUSTOM);
    }

    @Override
    public void stop() {
        RecordManager.stopRecordingIfType(RecordManager.RECORD_TYPE.CUSTOM);
    }

    @Override
    public boolean isRecording() {
        // Below Lollipop this returns false without touching RecordManager, because its capture
        // relies on the MediaProjection APIs.
        if (!GlinkSdk.isLollipopOrLater()) return false;
        return RecordManager.getInstance().isRecording(RecordManager.RECORD_TYPE.CUSTOM);
    }

    @Override
    public void setListener(final RecordManager.RecordListener listener) {
        // The listener lives on the shared singleton, so setting it here replaces any listener set
        // for another record type.
        RecordManager.getInstance().setRecordListener(listener);
    }
}
