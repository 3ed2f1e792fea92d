/*
 * Checks that the map, marker, location and purchase-induce entry points throw under the settings
 * the host loads. assertRefused runs each call and passes only if the call throws a
 * RuntimeException with the SDK's exact configuration message; a call that returns normally fails
 * the test.
 */
package com.talnora.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.entity.EfunInduceEntity;
import com.talnora.tc.entity.EfunMapEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.GameHost;

/** The map, location and purchase-induce pages belong to other markets; KR refuses them. */
@RunWith(RobolectricTestRunner.class)
public class OtherMarketsTest {

    private GameHost host;

    @Before
    public void setUp() throws Exception {
        host = GameHost.start();
    }

    @After
    public void tearDown() {
        if (host != null) {
            host.stop();
        }
    }

    private void assertRefused(Runnable call) {
        try {
            call.run();
            // fail throws an AssertionError, which is not a RuntimeException, so the catch below
            // does not swallow it.
            fail("the KR settings should refuse this call");
        } catch (RuntimeException e) {
            // A RuntimeException carrying any other message fails here instead.
            assertEquals("配置有误！！", e.getMessage());
        }
    }

    @Test
    public void mapLocationAndInduceCallsThrowTheConfigurationError() {
        final EfunSDK sdk = EfunSDK.getInstance();
        assertRefused(() -> sdk.efunShowMap(host.activity, EfunMapEntity.getShowMapEntity(null)));
        assertRefused(() -> sdk.efunFetchMapMarkers(host.activity, EfunMapEntity.getShowMapEntity(null)));
        assertRefused(() -> sdk.efunLocationRequest(host.activity, EfunMapEntity.getShowMapEntity(null)));
        assertRefused(() -> sdk.efunShowIapInduceView(host.activity,
                new EfunInduceEntity("100001", "s3", "role7", "hero", "10", "login", "", null)));
    }
}
