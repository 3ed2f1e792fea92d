package com.naver.plug.ui.record;

import android.media.MediaRecorder;
import android.util.Log;

final class ErrorListener implements MediaRecorder.OnErrorListener {
	private final RecordService service;

	private ErrorListener(RecordService service) {
		this.service = service;
	}

	@Override
	public void onError(MediaRecorder mr, int what, int extra) {
		Log.i("RecordService", "record onError" + what + " " + extra);
		// Stops and releases the recording, then resets the flags, so the service will accept a
		// new start.
		service.stopRecording();
		service.resetState();
		RecordEvents.notifyError();
	}

	public static MediaRecorder.OnErrorListener create(RecordService service) {
		return new ErrorListener(service);
	}
}
