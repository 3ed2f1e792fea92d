/*
 * Registers a test platform service in Robolectric's package manager and binds it to the SDK. It
 * then runs a login through GameHost and checks what the service received: the requested market
 * code setting, a single login report, and the cached logs. The finally block resets
 * ConnectionUtil's static test mode and connection and puts back the default exception handler, so
 * that later tests in the process do not inherit them. Only after that is the unbind checked.
 */
package com.lannedex.testapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.lannedex.testapp.service.TestAppAidlService;
import com.lannedex.testapp.util.ConnectionUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import testing.GameHost;

/** Test mode: with the test platform app installed, the SDK binds it at init and reports its calls to it. */
@RunWith(RobolectricTestRunner.class)
public class TestPlatformTest {

    @Test
    public void theSdkCallsAreReportedToTheInstalledTestApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the tester installs the test platform app; Android binds the SDK to its service
        ComponentName component = new ComponentName("com.lannedex.testapp", TestAppAidlService.class.getName());
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(component);
        // The service is matched by this action in the default category, so the filter must carry
        // both.
        IntentFilter filter = new IntentFilter(TestAppAidlService.ACTION);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForService(component, filter);
        TestAppAidlService platform = Robolectric.buildService(TestAppAidlService.class).create().get();
        // This requested setting is the one whose config entry, with the value KR, the first
        // assertion looks for.
        platform.wantedSettings.add("efun_market_code");
        // Binding to the component hands back this service's own binder, so the SDK's calls reach
        // the platform instance the assertions read.
        shadowOf(app).setComponentNameAndServiceForBindService(component, platform.onBind(null));
        // Saved so that finally can restore the handler that was set before the host started.
        Thread.UncaughtExceptionHandler crashes = Thread.getDefaultUncaughtExceptionHandler();
        GameHost host = GameHost.start();
        // Read before the run, so that after the host stops the final assertion can look for this
        // same connection among the unbound ones.
        Object connection = ReflectionHelpers.getStaticField(ConnectionUtil.class, "mConnection");
        try {
            host.call("login");

            assertTrue(platform.data.toString(), platform.data.contains(
                    new JSONObject().put("type", "config").put("data", new JSONObject().put("efun_market_code", "KR")).toString()));
            assertEquals(platform.reports.toString(), 1, platform.reports.size());
            JSONObject report = new JSONObject(platform.reports.get(0));
            assertEquals("ACCOUNT_LOGIN", report.getString("key"));
            assertEquals("UNKNOWN", report.getString("result"));
            assertTrue(platform.logs.toString(), platform.logs.toString().contains("cacheLog start!"));
        } finally {
            host.stop();
            // the test mode of this run ends with it
            ReflectionHelpers.setStaticField(ConnectionUtil.class, "testMode", 0);
            ReflectionHelpers.setStaticField(ConnectionUtil.class, "mConnection", null);
            Thread.setDefaultUncaughtExceptionHandler(crashes);
        }
        assertTrue("the game's end unbinds the test app", shadowOf(app).getUnboundServiceConnections().contains(connection));
    }
}
