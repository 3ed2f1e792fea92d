/*
 * Activity that shows an OK/Cancel alert asking whether to send a crash report;
 * CrashHandler.notifyDialog starts it. onCreate reads the SessionID and BROKEN_INFO extras and
 * takes the icon, title and text from BrokenInfo's resource ids. It also writes the carried
 * settings back into NeloLog's static state before showing the dialog. OK sends the crash through
 * NeloLog.crash, and either button finishes the activity.
 */
package com.nhncorp.nelo2.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nhncorp.nelo2.android.errorreport.BrokenInfo;
import com.nhncorp.nelo2.android.util.StringUtils;

public class CrashReportDialog extends Activity implements DialogInterface.OnClickListener {

    private final static String TAG = "[NELO2]";

	AlertDialog mDialog;

	/* The default info */
	private String reportTitle = "App has crashed.";
	/**
	 * Shown by buildCustomView when no BrokenInfo or no positive text resource id is present.
	 */
	private String reportDesc = "An unexpected error occurred forcing the application to stop. Please help us fix this by sending us error data, all you have to do is click OK.";

	/**
	 * Keeps "-" when the SessionID extra is absent.
	 */
	private String sessionID = "-";

	private BrokenInfo brokenInfo = null;

    @Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		sessionID = StringUtils.defaultIsNull(getIntent().getStringExtra("SessionID"), "-");
		brokenInfo = (BrokenInfo) getIntent().getParcelableExtra("BROKEN_INFO");

		/* Set the custom info */
		if (brokenInfo != null) {
			// Resource ids of 0 or below count as unset: no icon is set, and the title falls back
			// to reportTitle.
			if (brokenInfo.getResDialogIcon() > 0)
				builder.setIcon(brokenInfo.getResDialogIcon());

			if (brokenInfo.getResDialogTitle() > 0)
				builder.setTitle(brokenInfo.getResDialogTitle());
			else
				builder.setTitle(reportTitle);

    		// Restores the settings captured in notifyDialog; null fields, or a max file size of 0
    		// or less, leave NeloLog's current values as they are.
    		if (brokenInfo.getCrashReportMode() != null)
    			NeloLog.setCrashMode(brokenInfo.getCrashReportMode());

    		if (brokenInfo.getNeloSendMode() != null)
    			NeloLog.setNeloSendMode(brokenInfo.getNeloSendMode());

    		if (brokenInfo.getNeloEnable() != null)
    			NeloLog.setNeloEnable(brokenInfo.getNeloEnable());

    		if (brokenInfo.getNeloDebug() != null)
    			NeloLog.setDebug(brokenInfo.getNeloDebug());

    		if (brokenInfo.getMaxFileSize() > 0)
    			NeloLog.setMaxFileSize(brokenInfo.getMaxFileSize());

    		if (brokenInfo.getSendInitLog() != null)
    			NeloLog.setSendInitLog(brokenInfo.getSendInitLog());
		} 
		
		builder.setView(buildCustomView(savedInstanceState));

		/* OK, button: positive button */
        builder.setPositiveButton(android.R.string.ok, this);

		/* Cancel button: negative button */
        builder.setNegativeButton(android.R.string.cancel, this);

        // Removes any notification shown under id 666 before the dialog appears.
        cancelNotification();

		mDialog = builder.create();
		// Touches outside the dialog do not dismiss it, so the normal way out is one of the two
		// buttons.
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();

	}

	private View buildCustomView(Bundle savedInstanceState) {

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(10, 10, 10, 10);
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		root.setFocusable(true);
		root.setFocusableInTouchMode(true);

		ScrollView scroll = new ScrollView(this);
		root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, 1.0f));

		LinearLayout scrollable = new LinearLayout(this);
		scrollable.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(scrollable);

		TextView text = new TextView(this);
		if (brokenInfo != null && brokenInfo.getResDialogText() > 0) {
			text.setText(brokenInfo.getResDialogText());
		} else {
			text.setText(reportDesc);
		}
		scrollable.addView(text);

		return root;
	}

	protected void cancelNotification() {
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(666);
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
		// Only OK sends; Cancel just finishes.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			sendCrash();
		}

		finish();
	}

	/**
	 * With a BrokenInfo, it passes that object and the session id to NeloLog.crash. Without one,
	 * it sends a fixed "Nelo2 Crash Log" text instead.
	 */
	private void sendCrash() {

		if (brokenInfo != null) {
			Throwable brokenThrowable = brokenInfo.getThrowable();
			NeloLog.crash(brokenInfo, StringUtils.defaultIsNull(brokenThrowable.getCause(), brokenThrowable.getMessage()), brokenThrowable.toString(), null, sessionID);
		} else {
			NeloLog.crash(null, "Nelo2 Crash Log", "Nelo2 Crash Log");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
