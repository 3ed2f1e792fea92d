// Stand-in for the forum SDK's host lifecycle listener (com.naver.plug.cafe.ui.parent.plugfragment.lifecycle.LifecycleListener), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.parent.plugfragment.lifecycle;

import android.content.Intent;

/**
 * The host activity's lifecycle, as the SDK's lifecycle fragment passes it on.
 */
public interface LifecycleListener {
    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onTrimMemory(int state);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
