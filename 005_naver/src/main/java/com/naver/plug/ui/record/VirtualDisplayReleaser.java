package com.naver.plug.ui.record;

import android.hardware.display.VirtualDisplay;

final class VirtualDisplayReleaser implements Runnable {
	private final RecordService service;
	private final VirtualDisplay display;

	private VirtualDisplayReleaser(RecordService service) {
		this.service = service;
		this.display = service.unityDisplay;
	}

	@Override
	public void run() {
		// Releases the placeholder that was current when this was scheduled; a newer one stays.
		display.release();
		if (this.service.unityDisplay == display) {
			this.service.unityDisplay = null;
		}
	}

	public static Runnable create(RecordService service) {
		return new VirtualDisplayReleaser(service);
	}
}
