/*
 * Lets a component receive the host activity's lifecycle events, each paired with that activity,
 * plus activity results, so the activity can forward its own callbacks.
 */
package com.talnora.interfaces.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public interface ILifeCircle {

	void onCreate(Activity activity, Bundle savedInstanceState);

	void onStart(Activity activity);

	void onRestart(Activity activity);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onStop(Activity activity);

	void onDestroy(Activity activity);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
