// Stand-in for the AIR runtime's activity-result listener (the AIR host can't be had here).
package com.adobe.air;

import android.content.Intent;

public interface ActivityResultCallback {
    void onActivityResult(int requestCode, int resultCode, Intent intent);
}
