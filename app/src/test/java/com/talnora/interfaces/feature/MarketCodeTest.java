/*
 * Checks that each feature factory builds the implementation class named for the market code in
 * the settings. The first test creates real instances under the Korean settings, the second maps
 * codes to class names directly, and the third expects a RuntimeException carrying a fixed message
 * for every code that has no platform class.
 */
package com.talnora.interfaces.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.talnora.interfaces.feature.adswall.EfunAdsWallFactory;
import com.talnora.interfaces.feature.adswall.impl.EfunAdsWallDefault;
import com.talnora.interfaces.feature.login.EfunLoginFactory;
import com.talnora.interfaces.feature.login.LoginConfig;
import com.talnora.interfaces.feature.login.impl.EfunLoginKR;
import com.talnora.interfaces.feature.platform.EfunPlatformFactory;
import com.talnora.interfaces.feature.platform.PlatformConfig;
import com.talnora.interfaces.feature.platform.impl.EfunPlatformKR;
import com.talnora.interfaces.feature.push.EfunPushFactory;
import com.talnora.interfaces.feature.push.impl.EfunPushDefault;
import com.talnora.interfaces.feature.setting.EfunSettingFactory;
import com.talnora.interfaces.feature.setting.impl.EfunSettingDefault;
import com.talnora.interfaces.feature.track.EfunTrackFactory;
import com.talnora.interfaces.feature.track.impl.EfunTrackDefault;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each feature module loads the implementation of the market code that the settings name. */
@RunWith(RobolectricTestRunner.class)
public class MarketCodeTest {

    @Test
    public void theKoreanSettingsGiveTheKoreanImplementations() {
        // The factories take an Activity; setup() takes it through create, start and resume before
        // it is used.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(EfunLoginFactory.getInstance().create(activity) instanceof EfunLoginKR);
        assertTrue(EfunPlatformFactory.getInstance().create(activity) instanceof EfunPlatformKR);
        // Ads wall, track, setting and push have no Korean classes, so the default implementation
        // is the one expected for them.
        assertTrue(EfunAdsWallFactory.getInstance().create(activity) instanceof EfunAdsWallDefault);
        assertTrue(EfunTrackFactory.getInstance().create(activity) instanceof EfunTrackDefault);
        assertTrue(EfunSettingFactory.getInstance().create(activity) instanceof EfunSettingDefault);
        assertTrue(EfunPushFactory.getInstance().create(activity) instanceof EfunPushDefault);
    }

    @Test
    public void eachMarketHasItsLoginAndPlatform() {
        String impl = "com.talnora.interfaces.feature.login.impl.";
        // "HT" maps to the TW classes, so class names are not built from the code itself.
        assertEquals(impl + "EfunLoginTW", LoginConfig.getLoginClassName("HT"));
        assertEquals(impl + "EfunLoginJP", LoginConfig.getLoginClassName("JP"));
        assertEquals(impl + "EfunLoginGB", LoginConfig.getLoginClassName("GB"));
        // "AE" shares the GB login class but has its own platform class, so the login and platform
        // mappings are kept apart.
        assertEquals(impl + "EfunLoginGB", LoginConfig.getLoginClassName("AE"));
        impl = "com.talnora.interfaces.feature.platform.impl.";
        assertEquals(impl + "EfunPlatformTW", PlatformConfig.getPlatformClassName("HT"));
        assertEquals(impl + "EfunPlatformJP", PlatformConfig.getPlatformClassName("JP"));
        assertEquals(impl + "EfunPlatformAE", PlatformConfig.getPlatformClassName("AE"));
    }

    @Test
    public void aMarketWithoutAnImplementationIsAConfigurationError() {
        // "GB" has a login class but no platform class, "XX" is unknown and "" is empty; all three
        // must throw.
        for (String code : new String[] {"GB", "XX", ""}) {
            try {
                PlatformConfig.getPlatformClassName(code);
                // fail throws an AssertionError, which is not a RuntimeException, so it escapes
                // the catch below and fails the test whenever no exception is thrown.
                fail("platform for market \"" + code + "\"");
            } catch (RuntimeException e) {
                // The exact message is compared, so every failing code must raise the same
                // configuration error.
                assertEquals("配置有误！！", e.getMessage());
            }
        }
    }
}
