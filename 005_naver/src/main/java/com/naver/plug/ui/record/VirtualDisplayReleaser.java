package com.naver.plug.ui.record;

final class VirtualDisplayReleaser implements Runnable {
	private final RecordService service;

	private VirtualDisplayReleaser(RecordService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// Throws if unityDisplay has already been cleared, so at most one release may be scheduled
		// for each placeholder.
		this.service.unityDisplay.release();
		this.service.unityDisplay = null;
	}

	public static Runnable create(RecordService service) {
		return new VirtualDisplayReleaser(service);
	}
}
