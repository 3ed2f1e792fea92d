// Stand-in for the nelo2 logging SDK's API level helper (com.nhncorp.nelo2.android.errorreport.Compatibility), which no registry serves.
package com.nhncorp.nelo2.android.errorreport;

import android.os.Build;

public class Compatibility {

    public static int getAPILevel() {
        return Build.VERSION.SDK_INT;
    }
}
