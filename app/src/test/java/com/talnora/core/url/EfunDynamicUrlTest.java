/*
 * Checks that the dynamic-address lookup falls back to the spare base when the preferred base
 * refuses connections, and that the addresses it gets are stored and then read by LoginService in
 * place of the configured default. A local Backend plays the spare server, and a port that was
 * opened and closed at once plays the dead preferred server. The command answers through a
 * callback posted to the main looper, so the test keeps idling that looper until the callback sets
 * done.
 */
package com.talnora.core.url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.task.command.impl.EfunDynamicUrlCmd;
import com.talnora.service.login.LoginService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import backend.Backend;

/**
 * The server addresses asked of the dynamic-address service (spare address when the preferred one
 * is down) are kept and then used by the login code instead of the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class EfunDynamicUrlTest {

    private Backend backend;
    private EfunCommand done;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, so the address must always be read back
        // through backend.base() and never assumed.
        backend = new Backend().start(0);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void keptAddressesReplaceTheSettings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Binding to port 0 and then closing the socket leaves a port with no listener, so
        // requests to deadBase fail at once with a refused connection.
        ServerSocket socket = new ServerSocket(0);
        String deadBase = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        socket.close();
        // Nothing is stored before the lookup, so the login domain still comes from the settings'
        // default.
        assertNull(EfunDynamicUrl.getUrlBean(context));
        assertEquals("http://127.0.0.1:18090/", LoginService.getLoginPreferredDomain(context));

        EfunDynamicUrl.initDynamicUrl(context, "yttx", deadBase, backend.base(), new EfunCommandCallBack() {
            @Override
            public void cmdCallBack(EfunCommand command) {
                done = command;
            }
        });
        // The callback only runs when the shadow main looper is idled, so the loop idles it
        // repeatedly for up to 20 seconds; if the deadline passes, done stays null and the next
        // assertion fails.
        long end = System.currentTimeMillis() + 20000;
        while (done == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }

        assertNotNull(done);
        assertNotNull(((EfunDynamicUrlCmd) done).getResult());
        // Preferred, spare and the raw stored entry all equal the backend that answered, not the
        // dead base.
        assertEquals(backend.base(), LoginService.getLoginPreferredDomain(context));
        assertEquals(backend.base(), LoginService.getLoginSpareDomain(context));
        assertEquals(backend.base(), EfunDynamicUrl.getDynamicUrl(context, "efunDistributePreferredUrl"));
    }
}
