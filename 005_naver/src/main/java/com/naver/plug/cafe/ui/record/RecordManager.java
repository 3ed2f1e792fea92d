/*
 * Records the screen to an MPEG-4 file through one shared instance that links a MediaProjection to
 * a MediaRecorder through a VirtualDisplay. start either asks the user for capture permission,
 * after which the host must forward the result to onActivityResult, or starts at once with a
 * projection it already holds. Both paths reach startCapture, which configures the recorder,
 * creates the display and starts a tick timer that fires once a second. The flags recording,
 * waitingPermission, stopping and started decide whether a start or stop is accepted.
 * stopRecording tears the session down, and the display's onStopped callback clears the flags and
 * reports the saved file.
 */
package com.naver.plug.cafe.ui.record;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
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
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.naver.glink.android.sdk.GlinkSdk;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 화면 캡쳐를 위한 클래스
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class RecordManager {

    private static final String LOG_TAG = "naverRecord";
    /**
     * Request code handed to startActivityForResult; onActivityResult rejects any other code.
     */
    public static final int REQUEST_SCREEN_CAPTURE = 88641;
    private static RecordManager instance;

    /**
     * Tags who started the current recording, so stopRecordingIfType and isRecording act only on a
     * matching type.
     */
    public enum RECORD_TYPE {
        WIDGET, CUSTOM
    }

    private MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;
    private MediaProjectionManager mediaProjectionManager;
    private MediaProjection mediaProjection;
    private ProjectionCallback projectionCallback;
    private RecordInfo recordInfo;
    /**
     * True from a successful configureRecorder in startCapture until the virtual display reports
     * onStopped.
     */
    private boolean recording;
    /**
     * Set while the permission dialog is open; onActivityResult clears it whatever the result.
     */
    private boolean waitingPermission;
    /**
     * Set by stopRecording and cleared only in onStopped, so start is refused until teardown
     * finishes.
     */
    private boolean stopping;
    /**
     * True only after the virtual display resumes; isRecording reports this flag, not recording.
     */
    private boolean started;
    /**
     * Read once from the first Fragment's default display and reused for every later virtual
     * display.
     */
    private int densityDpi;
    private RecordTimer timer;
    private RecordListener listener;
    /**
     * 1x1 display with no surface, created for a Unity host when no presentation display exists.
     */
    private VirtualDisplay unityVirtualDisplay;
    private RECORD_TYPE recordType;
    /**
     * Number of presentation displays seen at the last start; zero lets startCapture add the Unity
     * dummy display.
     */
    private int presentationDisplayCount;

    private RecordManager() {
        mediaRecorder = new MediaRecorder();
        projectionCallback = new ProjectionCallback();
        densityDpi = 0;
        reset();
    }

    /**
     * Clears only the flags and the type. The projection, record info, recorder and density are
     * kept, so a later start can reuse a held projection.
     */
    public static void reset() {
        if (instance != null) {
            instance.recording = false;
            instance.waitingPermission = false;
            instance.stopping = false;
            instance.started = false;
            instance.recordType = null;
        }
    }

    public static RecordManager getInstance() {
        if (instance == null) {
            synchronized (RecordManager.class) {
                if (instance == null) {
                    instance = new RecordManager();
                }
            }
        }
        return instance;
    }


    /**
     * Does nothing until the instance exists; a null info falls back to
     * RecordInfo.createDefault().
     */
    public static void setRecordInfo(final RecordInfo info) {
        if (instance == null) {
            return;
        }
        if (info == null) {
            instance.recordInfo = RecordInfo.createDefault();
        } else {
            instance.recordInfo = info;
        }
    }

    public static void setRecordType(final RECORD_TYPE type) {
        instance.recordType = type;
    }

    /**
     * Each guard below returns silently, so a call made while permission is pending, while
     * recording runs or while teardown is unfinished has no effect.
     */
    public static synchronized void start(final Fragment fragment, final RecordInfo info, RECORD_TYPE type) {
        getInstance();

        if (instance == null) return;
        if (fragment == null) return;
        // 이미 녹화중이면 리턴
        if (instance.recording) return;
        // 녹화중이 아니더라도 권한체크중이면 리턴
        if (instance.waitingPermission) return;
        // 녹화중입니다 멈추는 중이면 리턴
        if (instance.stopping) return;
        // 이미 녹화를 시작했으면 리턴
        if (instance.started) return;

        DisplayManager displayManager = (DisplayManager) fragment.getActivity().getSystemService(Context.DISPLAY_SERVICE);
        if (displayManager == null) return;
        // Counted so that startCapture knows whether a presentation display already exists.
        Display[] displays = displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
        instance.presentationDisplayCount = displays.length;

        setRecordInfo(info);
        setRecordType(type);

        if (instance.densityDpi == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            instance.densityDpi = metrics.densityDpi;
        }

        if (instance.mediaProjectionManager == null) {
            instance.mediaProjectionManager = (MediaProjectionManager) fragment.getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        }

        // With no projection held, the user must grant capture first; the forwarded result in
        // onActivityResult finishes the start.
        if (instance.mediaProjection == null) {
            Intent intent = instance.mediaProjectionManager.createScreenCaptureIntent();
            fragment.startActivityForResult(intent, REQUEST_SCREEN_CAPTURE);
            instance.waitingPermission = true;
        } else {
            // A projection that is already held is reused without asking again, and capture starts
            // immediately.
            instance.waitingPermission = false;
            instance.mediaProjection.registerCallback(instance.projectionCallback, null);
            instance.startCapture();
        }
    }

    // 지정한 타입으로 시작한 녹화인 경우에만 정지한다.
    public static void stopRecordingIfType(final RECORD_TYPE type) {
        if (instance == null)
            return;
        // Compares by reference; a null recordType left by reset never matches CUSTOM or WIDGET.
        if (instance.recordType == type) {
            stopRecording();
        }
    }

    public static synchronized void stopRecording() {
        if (instance == null) return;
        if (!instance.recording) return;
        if (instance.stopping) return;

        try {
            // Set first so a repeated call returns early. recording stays true until the display's
            // onStopped callback clears both flags.
            instance.stopping = true;

            if (instance.mediaRecorder != null){
                // stop() throws if no data was recorded; it is logged here and the release
                // steps below still run.
                try {
                    instance.mediaRecorder.stop();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    Log.e(LOG_TAG, "record stop error!");
                }
                instance.mediaRecorder.reset();
                instance.mediaRecorder.release();
            }
            instance.releaseVirtualDisplay();
            // The onStopped callback registered in createVirtualDisplay clears mediaProjection, so
            // once it has run the next start asks for permission again.
            instance.stopProjection();
            instance.timer.cancel();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
            Log.e(LOG_TAG, "record stop error!");
        }
    }

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (instance == null) return false;

        if (requestCode != REQUEST_SCREEN_CAPTURE) {
            Log.e(LOG_TAG, "Unknown request code: " + requestCode);
            return false;
        }

        // Cleared before the result check, so a denied request still allows a later start.
        instance.waitingPermission = false;

        if (resultCode != Activity.RESULT_OK) {
            Log.e(LOG_TAG, "Screen Cast Permission Denied " + requestCode);
            return false;
        }

        // Returns false when recording has already begun in the meantime.
        if (instance.recording) return false;

        instance.mediaProjection = instance.mediaProjectionManager.getMediaProjection(resultCode, data);
        instance.mediaProjection.registerCallback(instance.projectionCallback, null);
        // Returns true once capture is attempted, even if configureRecorder then fails inside
        // startCapture.
        instance.startCapture();
        return true;
    }

    private void startCapture() {
        // configureRecorder returns false when the video size is null or configuration fails.
        if (!instance.configureRecorder()) return;

        instance.recording = true;
        // A dummy display left from an earlier session is released 100 ms later through a Handler
        // on this thread. The field is cleared only if no newer dummy has replaced it by then.
        if (unityVirtualDisplay != null) {
            final VirtualDisplay oldUnityDisplay = unityVirtualDisplay;
            final Handler paramHandler = new Handler();
            paramHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    oldUnityDisplay.release();
                    if (unityVirtualDisplay == oldUnityDisplay) {
                        unityVirtualDisplay = null;
                    }
                }
            }, 100L);
        }

        boolean isUnity = false;
        // Detects a Unity host by loading its player class by name; a missing class means a plain
        // recording only.
        try {
            Class.forName("com.unity3d.player.UnityPlayer");
            Log.d(LOG_TAG, "This is unity.");
            isUnity = true;
            // The 1x1 dummy is added only when the last start found no presentation display.
            if (presentationDisplayCount == 0 && isUnity) {
                instance.unityVirtualDisplay = instance.createVirtualDisplay(isUnity);
            }
        } catch (ClassNotFoundException e) {
            Log.d(LOG_TAG, "This is not unity. normal action.");
        }

        // The main display renders into the recorder's input surface, which exists only between
        // prepare and start, so it is created before mediaRecorder.start().
        instance.virtualDisplay = instance.createVirtualDisplay(false);

        if (instance.virtualDisplay == null)
            return;

        instance.mediaRecorder.start();

        // Any earlier timer is cancelled so that only one stream of ticks reaches the listener.
        if (instance.timer != null) {
            instance.timer.cancel();
        }
        instance.timer = new RecordTimer();
        instance.timer.startTimer();
    }

    private RecordInfo getRecordInfo() {
        if (recordInfo == null) {
            this.recordInfo = RecordInfo.createDefault();
        }
        return recordInfo;
    }

    /**
     * A new MediaRecorder is built each time because stopRecording releases the old one. The
     * setters follow MediaRecorder's required order: sources, then output format, then encoders,
     * size and file, and prepare last.
     */
    private synchronized boolean configureRecorder() {
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            // The audio source and the audio encoder sit behind the same two checks, so audio is
            // either fully set up or absent.
            if (GlinkSdk.hasPermission(Manifest.permission.RECORD_AUDIO) && getRecordInfo().isUseAudio()) {
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            }
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoFrameRate(getRecordInfo().getFrameRate());
            mediaRecorder.setVideoEncodingBitRate(getRecordInfo().getBitRate());
            if (GlinkSdk.hasPermission(Manifest.permission.RECORD_AUDIO) && getRecordInfo().isUseAudio()) {
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                // 128 * 1000 = 128000 bits per second.
                mediaRecorder.setAudioEncodingBitRate( 128 * 1000 );
            }
            Point sizePoint = getRecordInfo().getVideoSize();
            // A null size aborts before the output file is set, and no listener is told.
            if (sizePoint == null) return false;
            mediaRecorder.setVideoSize(sizePoint.x, sizePoint.y);
            mediaRecorder.setOutputFile(getRecordInfo().getFilePath());

            mediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    Log.i(LOG_TAG, "record onInfo" + what + " " + extra);
                    // Any info event clears started, so isRecording turns false.
                    started = false;
                }
            });

            mediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                Log.i(LOG_TAG, "record onError" + what + " " + extra);
                    // On a recorder error the session is torn down, the flags are cleared and the
                    // listener gets onError2.
                    stopRecording();
                    RecordManager.reset();
                    if (listener != null) {
                        listener.onError2();
                    }
                }
            });

            // If prepare fails, it is handled by the catch below, which returns false.
            prepareRecorder();
        } catch (Exception e) {
            // Any failure during setup or prepare releases the recorder, clears the flags and
            // reports onError2 before returning false.
            e.printStackTrace();
            mediaRecorder.release();
            reset();
            if (listener != null) {
                listener.onError2();
            }
            return false;
        }
        return true;
    }

    private VirtualDisplay createVirtualDisplay(boolean isUnity) {
        // Dummy Surface for Unity
        Point videoSize = getRecordInfo().getVideoSize();
        // For Unity the display gets a 1x1 size, no surface and no callback, so it feeds nothing
        // into the recording.
        if (isUnity) {
            videoSize.x = 1;
            videoSize.y = 1;
        }

        if (videoSize == null) return null;
        // The flag is appended to the name, giving naverRecordtrue for the dummy and
        // naverRecordfalse for the main display.
        return mediaProjection.createVirtualDisplay("naverRecord"+isUnity,
                videoSize.x, videoSize.y, densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION,
                isUnity ? null : mediaRecorder.getSurface(),
                // Dummy Callback for Unity
                isUnity ? null : new VirtualDisplay.Callback() {
                    @Override
                    public void onPaused() {
                        super.onPaused();
                        Log.i(LOG_TAG, "record callback onPaused");
                    }
                    @Override
                    public void onResumed() {
                        super.onResumed();
                        Log.i(LOG_TAG, "record callback onResumed");
                        // started turns true only when the display resumes, and onStarted is
                        // signalled at that point.
                        started = true;
                        if (listener != null) {
                            listener.onStarted();
                        }
                    }
                    @Override
                    public void onStopped() {
                        super.onStopped();
                        Log.i(LOG_TAG, "record callback onStopped");
                        // A stop completes here: the projection is dropped and the listener gets
                        // the file path. recording and stopping are cleared so that start works
                        // again.
                        started = false;

                        try {
                            if (mediaProjection != null) {
                                mediaProjection.unregisterCallback(projectionCallback);
                                mediaProjection = null;
                            }
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            Log.e(LOG_TAG, "record stop error!");
                        }

                        if (listener != null) {
                            listener.onFileSaved(getRecordInfo().getFilePath());
                        }
                        instance.recording = false;
                        instance.stopping = false;
                        reset();
                    }
                }, null);
    }

    private void prepareRecorder() throws IOException {
        if (mediaRecorder != null) {
            mediaRecorder.prepare();
        }
    }

    private void releaseVirtualDisplay() {
        if (virtualDisplay == null) return;

        virtualDisplay.release();
    }

    private void stopProjection() {
        if (mediaProjection != null) {
            mediaProjection.stop();
        }
    }

    public boolean isRecording(final RECORD_TYPE type) {
        if (instance == null) return false;

        if(instance.recordType == type) {
            // Reports started, not recording, so it stays false between startCapture and the
            // display's onResumed callback.
            return started;
        }else{
            return false;
        }
    }

    /**
     * Only logs; the projection is unregistered and dropped in the virtual display's onStopped.
     */
    private class ProjectionCallback extends MediaProjection.Callback {
        @Override
        public void onStop() {
            Log.i(LOG_TAG, "record MediaProjectionCallback onStop");
        }
    }

    public void setRecordListener(final RecordListener listener) {
        this.listener = listener;
    }

    public interface RecordListener {
        void onTick(long second);

        void onStarted();

        void onFileSaved(String filePath);

        void onError2();
    }

    /**
     * Counts elapsed seconds. The task runs every 1000 ms after a 1 ms delay and posts tickCount
     * from 0 upward, so onTick receives 0, 1, 2 and so on.
     */
    private class RecordTimer extends Timer {
        Handler handler;
        TimerTask task;
        int tickCount = 0;

        public RecordTimer() {
            // The handler is bound to the thread that builds the timer, so onTick runs on that
            // thread rather than on the Timer thread.
            handler = new ElapsedTimeHandler();

            task = new TimerTask() {
                @Override
                public void run() {

                    if (instance == null) {
                        cancel();
                    }

                    // Cancelling stops later runs, but the current run still posts its tick.
                    if (!instance.recording) {
                        cancel();
                    }

                    Message msg = new Message();
                    msg.arg1 = tickCount++;

                    handler.sendMessage(msg);
                }
            };
        }

        public void startTimer() {
            scheduleAtFixedRate(task, 1, 1000);
        }
    }

    private class ElapsedTimeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (listener != null) {
                listener.onTick(msg.arg1);
            }
        }
    }
}
