/*
 * Records the screen into an MPEG-4 file using MediaProjection, a VirtualDisplay and a
 * MediaRecorder. ACTION_START carries the capture consent, record info and type. startProjection
 * gets the projection, checks the started, stopped and displayActive flags, and measures displays
 * and density. startRecording then prepares the recorder, draws a virtual display into its
 * surface, and starts recording and a one-second tick timer. ACTION_STOP or a recorder error runs
 * stopRecording. Display callbacks post START on resume and STOP on stop, then clear the flags so
 * another start is accepted.
 */
package com.naver.plug.ui.record;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.plug.cafe.ui.record.RecordInfo;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class RecordService extends Service {
	
	
	
	/**
	 * Extra keys shared with RecordEvents; the type is sent as its int value, not as the enum.
	 */
	public static final String EXTRA_RESULT_CODE = "KEY_RESULT_CODE";
	public static final String EXTRA_RESULT_DATA = "KEY_RESULT_DATA";
	public static final String EXTRA_RECORD_INFO = "KEY_RECORD_INFO";
	public static final String EXTRA_RECORD_TYPE_VALUE = "KEY_RECORD_TYPE_VALUE";

	private static final String PACKAGE_PREFIX = "com.naver.plug.ui.record.RecordService.";
	public static final String ACTION_START = PACKAGE_PREFIX + "ACTION_START";
	public static final String ACTION_STOP = PACKAGE_PREFIX + "ACTION_STOP";

	private static final String TAG = "RecordService";

	
	private final int NOTIFICATION_ID = 10;

	
	private MediaProjectionManager projectionManager;
	private MediaProjection mediaProjection;
	private VirtualDisplay virtualDisplay;
	/**
	 * 1x1 placeholder display used under Unity; package-visible so VirtualDisplayReleaser can read
	 * and clear it.
	 */
	VirtualDisplay unityDisplay;
	private MediaRecorder mediaRecorder;
	private RecordInfo recordInfo;
	private int densityDpi;
	/**
	 * started is set once recording begins and stopped once stopRecording runs; either flag blocks
	 * a new startProjection until resetState clears it.
	 */
	private boolean started;
	private boolean stopped;
	/**
	 * True from the virtual display's onResumed until its onStopped or a recorder info callback;
	 * package-visible for InfoListener.
	 */
	boolean displayActive;
	private ProjectionCallback projectionCallback;
	private RecordTimer timer;

	private RECORD_TYPE recordType;
	private int displayCount;

	@Override
	public IBinder onBind(Intent intent) {
		throw new

				UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// When both device and target SDK are Q or later, the service was started with
		// startForegroundService, so it must enter the foreground here.
		int targetSdkVersion = GlinkSdk.getContext().getApplicationInfo().targetSdkVersion;
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q && targetSdkVersion>=Build.VERSION_CODES.Q) {
			this.startForeground(NOTIFICATION_ID, buildNotification());
		}
		mediaRecorder = new MediaRecorder();
		projectionCallback = new ProjectionCallback();
		densityDpi = 0;
		projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);

		resetState();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent comes from a system restart of the service, and nothing is done.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}

		String action = intent.getAction();
		// Read for both actions; a missing extra gives 0, which find maps to WIDGET.
		recordType = RECORD_TYPE.find(intent.getIntExtra(EXTRA_RECORD_TYPE_VALUE, 0));

		if (ACTION_START.equals(action)) {
			recordInfo = intent.getParcelableExtra(EXTRA_RECORD_INFO);
			int resultCode = intent.getIntExtra(EXTRA_RESULT_CODE, 0);
			Intent resultData = intent.getParcelableExtra(EXTRA_RESULT_DATA);
			startProjection(resultCode, resultData);
		} else if (ACTION_STOP.equals(action)) {
			// stopRecording returns early when nothing was started, so a stop with no recording
			// only ends the service.
			stopRecording();
			stopSelf();
		}

		return super.onStartCommand(intent, flags, startId);
	}

	@TargetApi(26)
	private Notification buildNotification() {
		// On O and later the channel must exist before a notification uses it; below O,
		// createChannel returns null.
		String channelId = createChannel();

		NotificationCompat.Builder builder = new NotificationCompat.Builder(this.getApplicationContext());
		builder.setVisibility(Notification.VISIBILITY_PUBLIC);
		builder.setCategory(Notification.CATEGORY_SERVICE);
		builder.setPriority(Notification.PRIORITY_DEFAULT);

		final Notification.Builder builder26 = new Notification.Builder(this.getApplicationContext());
		builder26.setVisibility(Notification.VISIBILITY_PUBLIC);
		builder26.setCategory(Notification.CATEGORY_SERVICE);
		builder26.setPriority(Notification.PRIORITY_DEFAULT);
		builder26.setChannelId(channelId);

		return builder26.build();
	}

	public String createChannel() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			final String CHANNEL_ID = "123";
			final CharSequence CHANNEL_NAME = "Channel Name";
			final String CHANNEL_DESCRIPTION = "Channel Description";

			final NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
			channel.setSound(null, null);
			channel.setDescription(CHANNEL_DESCRIPTION);
			channel.enableVibration(false);
			((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);

			return CHANNEL_ID;
		}
		return null;
	}

	/**
	 * Clears the flags that gate startProjection and drops the record type. It is called from
	 * onCreate, the error listener, a failed prepare and the display's onStopped.
	 */
	public void resetState() {
		started = false;
		stopped = false;
		displayActive = false;
		recordType = null;
	}

	private void setRecordInfo(RecordInfo recordInfo) {
		if (recordInfo == null)
			this.recordInfo = RecordInfo.createDefault();
		else
			this.recordInfo = recordInfo;
	}

	private void setRecordType(RECORD_TYPE recordType) {
		this.recordType = recordType;
	}

	/**
	 * The projection is created and its callback registered before the flag checks, so even an
	 * early return replaces mediaProjection.
	 */
	public void startProjection(int code, Intent data) {
		mediaProjection = projectionManager.getMediaProjection(code, data);
		mediaProjection.registerCallback(projectionCallback, null);

		if (started) {
			return;
		}
		if (stopped) {
			return;
		}
		if (displayActive) {
			return;
		}

		DisplayManager display = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
		if(display == null){
			return;
		}
		// Only presentation-category displays are counted; a count of zero makes startRecording
		// add the Unity placeholder.
		Display[] displays = display.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
		displayCount = displays.length;

		// Passing recordInfo back to its own setter fills in the default when the intent carried
		// none.
		setRecordInfo(recordInfo);
		setRecordType(recordType);

		// Density is read from the default display once and reused by every later virtual display.
		if (densityDpi == 0) {
			DisplayMetrics metrics =  new DisplayMetrics();
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(metrics);
			densityDpi = metrics.densityDpi;
		}

		startRecording();
	}

	private void startRecording() {
		// prepareRecorder returns false when the video size is null, or on an exception after
		// resetting state and posting ERROR.
		if (!prepareRecorder())
			return;

		// started is set before the display exists, so a later stopRecording still runs its
		// release steps if display creation returns null.
		started = true;

		// A placeholder left from an earlier run is released 100 ms later on this thread's looper.
		if (unityDisplay != null) {
			(new Handler()).postDelayed(VirtualDisplayReleaser.create(this), 100L);
		}

		// Under Unity, a 1x1 placeholder display is created when no presentation display exists
		try {
			// The presence of the UnityPlayer class is the only test for a Unity host.
			Class.forName("com.unity3d.player.UnityPlayer");
			Log.d(TAG, "This is unity.");
			if (displayCount == 0)
				unityDisplay = createVirtualDisplay(true);
		} catch (ClassNotFoundException e) {
			Log.d(TAG, "This is not unity. normal action.");
		}


		// This display renders into the recorder's input surface, which exists only after prepare,
		// so it comes after prepareRecorder and before start.
		virtualDisplay = createVirtualDisplay(false);
		if (virtualDisplay == null) {
			return;
		}

		mediaRecorder.start();

		if (timer != null) {
			timer.cancel();
		}
		timer = new RecordTimer();
		timer.start();
	}

	/**
	 * Stops only when the given type matches the one read from the last intent.
	 */
	public void stopIfType(RECORD_TYPE type) {
		if (recordType == type) {
			stopRecording();
		}
	}

	public void stopRecording() {

		if (!started) {
			return;
		}
		if (stopped) {
			return;
		}

		try {
			// Set before any teardown, so a second call, such as from the error listener, returns
			// at once.
			stopped = true;

			if (mediaRecorder != null) {
				// stop() throws if no data was recorded; it is logged here and the recorder is
				// still reset and released.
				try {
					mediaRecorder.stop();
				} catch (RuntimeException e) {
					e.printStackTrace();
					Log.e(TAG, "record stop error!");
				}
				mediaRecorder.reset();
				mediaRecorder.release();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
			Log.e(TAG, "record stop error!");
		} finally {
			releaseVirtualDisplay();
			stopProjection();

			// Runs even when stopping the recorder throws.
			if (timer != null) {
				timer.cancel();
			}
		}
	}

	/**
	 * Lazily fills in the default info, so callers never get null.
	 */
	public RecordInfo getRecordInfo() {
		if (recordInfo == null) {
			recordInfo = RecordInfo.createDefault();
		}
		return recordInfo;
	}

	/**
	 * Builds a fresh recorder in the order MediaRecorder requires: sources, output format,
	 * encoders and their rates, size and file, listeners, then prepare.
	 */
	private synchronized boolean prepareRecorder() {
		try {
			mediaRecorder = new MediaRecorder();
			mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);

			// Audio is added only when the permission is granted and the info asks for it; the
			// same test guards the audio encoder below, so source and encoder stay paired.
			if (GlinkSdk.hasPermission(Manifest.permission.RECORD_AUDIO) && getRecordInfo().isUseAudio())
				mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
			mediaRecorder.setVideoFrameRate(getRecordInfo().getFrameRate());
			mediaRecorder.setVideoEncodingBitRate(getRecordInfo().getBitRate());

			if (GlinkSdk.hasPermission(Manifest.permission.RECORD_AUDIO)  && getRecordInfo().isUseAudio()) {
				mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				mediaRecorder.setAudioEncodingBitRate(128000);
			}

			Point videoSize = getRecordInfo().getVideoSize();
			if (videoSize == null)
				return false;

			mediaRecorder.setVideoSize(videoSize.x, videoSize.y);
			mediaRecorder.setOutputFile(getRecordInfo().getFilePath());
			mediaRecorder.setOnInfoListener(InfoListener.create(this));
			mediaRecorder.setOnErrorListener(ErrorListener.create(this));
			prepareOutput();
		} catch (Exception e){
			e.printStackTrace();
			mediaRecorder.release();
			resetState();

			RecordEvents.notifyError();
			return false;
		}
		return true;
	}

	/**
	 * Creates either the recording display, sized to the video, drawing into the recorder surface
	 * and carrying a lifecycle callback, or, for Unity, a 1x1 presentation display with no surface
	 * or callback.
	 */
	private VirtualDisplay createVirtualDisplay(boolean isUnity) {
		Point videoSize = getRecordInfo().getVideoSize();
		if (isUnity) {
			videoSize.x = 1;
			videoSize.y = 1;
		}
		if (videoSize == null) return null;

		return mediaProjection.createVirtualDisplay(
				"RecordService" + isUnity,
				videoSize.x, videoSize.y, densityDpi,
				DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION,
				isUnity ? null : mediaRecorder.getSurface(),
				isUnity ? null : new VirtualDisplay.Callback() {
					@Override
					public void onPaused() {
						super.onPaused();
						Log.i(TAG, "record callback onPaused");
					}

					@Override
					public void onResumed() {
						super.onResumed();
						Log.i(TAG, "record callback onResumed");
						// START is posted here, when the display resumes, not when the recorder
						// starts.
						displayActive = true;

						RecordEvents.notifyStart();
					}

					@Override
					public void onStopped() {
						super.onStopped();
						Log.i(TAG, "record callback onStopped");
						// On stop, the projection callback is unregistered and the field is
						// cleared, then STOP is posted with the output path.
						displayActive = false;
						try {
							if (mediaProjection != null) {
								mediaProjection.unregisterCallback(projectionCallback);
								mediaProjection = null;
							}
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (RuntimeException e) {
							e.printStackTrace();
							Log.e(TAG, "record stop error!");
						}
						
						RecordEvents.notifyStop(getRecordInfo().getFilePath());

						started = false;
						stopped = false;

						resetState();
					}
				},
				null);
	}

	private void prepareOutput() throws IOException {
		if (mediaRecorder != null) {
			mediaRecorder.prepare();
		}
	}

	private void releaseVirtualDisplay() {
		if (virtualDisplay == null) {
			return;
		}
		virtualDisplay.release();
	}

	private void stopProjection() {
		if (mediaProjection != null) {
			mediaProjection.stop();
		}
	}

	/**
	 * Reports activity only for the type that started the current recording; any other type gets
	 * false.
	 */
	public boolean isDisplayActive(RECORD_TYPE type) {
		if (recordType == type) {
			return displayActive;
		}
		return false;
	}

	/**
	 * The timer thread runs the task, and each tick is handed to a Handler created on the thread
	 * that built this timer.
	 */
	private class RecordTimer extends Timer {

		Handler handler;
		TimerTask task;
		int tickCount = 0;

		RecordTimer() {
			handler = new TickHandler();
			task = new TimerTask() {
				@Override
				public void run() {
					// Once started is cleared the task cancels itself, but this tick is still
					// sent.
					if (!started) {
						cancel();
					}
					Message msg = new Message();
					// Ticks count from 0, so the RECORDING events report 0, 1, 2 and so on, about
					// one each second.
					msg.arg1 = tickCount++;
					handler.sendMessage(msg);
				}
			};
		}

		public void start() {
			// First tick after 1 ms, then one every 1000 ms at a fixed rate.
			scheduleAtFixedRate(task, 1, 1000);
		}
	}

	@SuppressLint("HandlerLeak")
	private class TickHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			RecordEvents.notifyRecording(msg.arg1);
		}
	}

	private class ProjectionCallback extends MediaProjection.Callback {

		@Override
		public void onStop() {
			// Projection stop is only logged; the cleanup happens in the display's onStopped.
			Log.i(TAG, "record MediaProjectionCallback onStop");
		}
	}

	/**
	 * Int values are sent in intents; find maps any unknown value to NONE.
	 */
	public enum RECORD_TYPE {
		WIDGET(0), CUSTOM(1), NONE(2);

		private int typeValue;

		RECORD_TYPE(int typeValue) {
			this.typeValue = typeValue;
		}

		public int getTypeValue() {
			return typeValue;
		}

		public static RECORD_TYPE find(int typeValue) {
			for (RECORD_TYPE type : RECORD_TYPE.values()) {
				if (type.getTypeValue() == typeValue)
					return type;
			}
			return NONE;
		}
	}
}
