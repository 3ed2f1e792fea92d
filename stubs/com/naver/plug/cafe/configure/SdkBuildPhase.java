// Stand-in for the forum SDK's build phase (com.naver.plug.cafe.configure.SdkBuildPhase), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.configure;

import android.content.Context;

import com.naver.glink.android.sdk.R;

import java.util.Locale;

/**
 * Which servers' phase the SDK runs against, from the setting plug_build_phase.
 */
public enum SdkBuildPhase {
    DEV, STAGE, REAL;

    public static SdkBuildPhase from(Context context) {
        try {
            return valueOf(context.getString(R.string.plug_build_phase).trim().toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return REAL;
        }
    }
}
