/*
 * Delegates entirely to LogUtil.isTestMode and keeps no state of its own.
 */
package com.talnora.core.tools;

import com.lannedex.testapp.util.LogUtil;

/**
 * Test mode: on while the test platform app is bound and says so (com.lannedex.testapp bridge).
 */
public class EfunTestConfig {

    public static boolean isEfunTest() {
        return LogUtil.isTestMode();
    }
}
