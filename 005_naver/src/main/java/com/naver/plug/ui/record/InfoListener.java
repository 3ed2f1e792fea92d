/*
 * Bridges recorder info callbacks to the service: each info code is logged and clears the
 * service's display-active flag, so isDisplayActive then reports false.
 */
package com.naver.plug.ui.record;

import android.media.MediaRecorder;
import android.util.Log;

final class InfoListener implements MediaRecorder.OnInfoListener {
	private final RecordService service;

	private InfoListener(RecordService service) {
		this.service = service;
	}

	@Override
	public void onInfo(MediaRecorder mr, int what, int extra) {
		Log.i("RecordService", "record onInfo" + what + " " + extra);
		this.service.displayActive = false;
	}

	public static MediaRecorder.OnInfoListener create(RecordService service) {
		return new InfoListener(service);
	}
}
