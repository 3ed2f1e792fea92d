/*
 * Sends a POST through EfunHttpRequest.Builder with a preferred and a spare base address, and
 * waits for its callback. A local Backend serves as the live address and a closed port as the dead
 * one. The callback sets either answer or failure, and send polls the main looper until one of
 * them is set or 20 seconds pass.
 */
package com.talnora.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.talnora.core.callback.EfunHttpRequestCallback;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import backend.Backend;

/**
 * A request goes to the preferred address and, when that can't be reached, to the spare one; with
 * neither, the callback hears of the failure.
 */
@RunWith(RobolectricTestRunner.class)
public class EfunHttpRequestTest {

    private Backend backend;
    private String deadBase;
    private String answer;
    private String failure;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start(0);
        // Binding port 0 takes a free port, and closing it at once leaves an address that refuses
        // connections.
        ServerSocket socket = new ServerSocket(0);
        deadBase = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        socket.close();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void send(String preferred, String spare) {
        Context context = RuntimeEnvironment.getApplication();
        new EfunHttpRequest.Builder()
                .url(preferred, spare, "dynamic_getUrls.shtml")
                .param("gameCode", "yttx")
                .context(context)
                .requestType(EfunHttpRequest.RequestType.post)
                .callback(String.class, new EfunHttpRequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        answer = result;
                    }

                    @Override
                    public void onFailed(String error) {
                        failure = error;
                    }
                })
                .build()
                .execute();
        long end = System.currentTimeMillis() + 20000;
        // Idling the main looper delivers callbacks posted to it, and yield lets the request
        // thread run between passes. On timeout both fields stay null, and the assertions then
        // fail.
        while (answer == null && failure == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    @Test
    public void fallsBackToTheSpareAddress() throws Exception {
        send(deadBase, backend.base());

        assertNull(failure);
        assertNotNull(answer);
        assertEquals("1000", new JSONObject(answer).getString("code"));
        // A single logged request: the dead preferred address took none, and the spare was tried
        // once.
        assertEquals(1, backend.log.size());
        assertTrue(backend.log.get(0), backend.log.get(0).contains("gameCode=yttx"));
    }

    @Test
    public void failsWhenNeitherAddressAnswers() {
        send(deadBase, deadBase);

        assertNull(answer);
        assertNotNull(failure);
        // No request was logged, since the live backend was given as neither address.
        assertEquals(0, backend.log.size());
    }
}
