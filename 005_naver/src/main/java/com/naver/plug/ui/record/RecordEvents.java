/*
 * Starts and stops screen recording and posts its progress. A fragment first asks for
 * screen-capture consent with startScreenCapture. The result code and data from that request then
 * go to startRecordService, which packs them with the record info and type into an ACTION_START
 * intent for RecordService; stopRecordService sends ACTION_STOP the same way. Each notify method
 * builds a RecordEvent of one type and posts it on EventBus2.
 */
package com.naver.plug.ui.record;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.plug.cafe.ui.record.RecordInfo;
import com.naver.plug.cafe.util.bus.EventBus2;

public class RecordEvents {

	public static void startScreenCapture(Fragment fragment, int code) {
		MediaProjectionManager manager = (MediaProjectionManager)
				fragment.getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);

		Intent intent = manager.createScreenCaptureIntent();
		// The consent result comes back to the fragment's onActivityResult with this request code.
		fragment.startActivityForResult(intent, code);
	}

	/**
	 * The type goes into the intent as its value, which the service reads as its record type.
	 */
	public static void startRecordService(Context context, int resultCode, Intent data, RecordInfo info, RecordService.RECORD_TYPE type) {
		Intent intent = new Intent(context.getApplicationContext(), RecordService.class);
		intent.setAction(RecordService.ACTION_START);
		intent.putExtra(RecordService.EXTRA_RESULT_CODE, resultCode);
		intent.putExtra(RecordService.EXTRA_RESULT_DATA, data);
		intent.putExtra(RecordService.EXTRA_RECORD_INFO, info);
		intent.putExtra(RecordService.EXTRA_RECORD_TYPE_VALUE, type.getTypeValue());

		// A foreground start is used only when the device runs Q or later and the host app also
		// targets Q or later; otherwise a plain startService is used.
		int targetSdkVersion = GlinkSdk.getContext().getApplicationInfo().targetSdkVersion;
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q && targetSdkVersion>=Build.VERSION_CODES.Q) {
			context.startForegroundService(intent);
		} else {
			context.startService(intent);
		}
	}

	public static void stopRecordService(Context context, RecordService.RECORD_TYPE type) {
		Intent intent = new Intent(context.getApplicationContext(), RecordService.class);
		intent.setAction(RecordService.ACTION_STOP);
		int targetSdkVersion = GlinkSdk.getContext().getApplicationInfo().targetSdkVersion;
		// Stop follows the same rule, so a stop intent can create the service, and onCreate then
		// calls startForeground under the same test.
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q && targetSdkVersion>=Build.VERSION_CODES.Q) {
			context.startForegroundService(intent);
		} else {
			context.startService(intent);
		}
	}

	public static void notifyStart() {
		EventBus2.post(new RecordEvent(RecordEvent.TYPE.START));
	}

	public static void notifyStop(String filePath) {
		RecordEvent e = new RecordEvent(RecordEvent.TYPE.STOP);
		e.path = filePath;
		EventBus2.post(e);
	}

	public static void notifyError() {
		EventBus2.post(new RecordEvent(RecordEvent.TYPE.ERROR));
	}

	public static void notifyRecording(long elapsed) {
		RecordEvent e = new RecordEvent(RecordEvent.TYPE.RECORDING);
		e.elapsed = elapsed;
		EventBus2.post(e);
	}
}
