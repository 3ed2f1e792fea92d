/*
 * Event posted on the bus; path is set for STOP, elapsed for RECORDING.
 */
package com.naver.plug.ui.record;

public class RecordEvent {
	public enum TYPE {
		START, STOP, ERROR, RECORDING
	}

	public TYPE type;
	public String path;
	public long elapsed;

	public RecordEvent(TYPE type) {
		this.type = type;
	}
}
