/*
 * Tests how the TapTap proxy starts the network SDK. It checks which init parameters reach the
 * network config and what replaces empty ones. It checks how a load requested during init is held,
 * then resumed or failed once init ends. It also checks how the config's custom controller answers
 * from the app's permissions. The asserts expect status 0 after a successful init, 1 after a
 * failed one and 2 while init runs.
 */
package com.velrilio.taptap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.TapAdSdk;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.strategy.AdStrategy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TpAdapterProxyTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void initStartsTheSdkWithGivenValuesOrTheirFallbacks() {
        TapTapHost host = new TapTapHost();
        Map<String, Object> params = TapTapHost.initParams("1001");
        params.put("media_version", "2.3");
        params.put("app_channel", "store");
        params.put("appName", "My Game");
        // media_version, app_channel and appName map to mediaVersion, gameChannel and mediaName.
        // The app id string "1001" becomes the long 1001.
        host.adapter(new TpRewardVideoAdapter()).initializeSdk(app, TapTapHost.strategy("1", 1, params));

        assertEquals(0, host.proxy.getInitStatus());
        TapAdConfig config = TapAdSdk.getConfig();
        assertEquals(1001L, config.mediaId);
        assertEquals("key-1001", config.mediaKey);
        assertEquals(Arrays.asList("2.3", "store", "My Game"), Arrays.asList(config.mediaVersion, config.gameChannel, config.mediaName));

        params = TapTapHost.initParams("1002");
        params.put("media_version", "");
        params.put("appName", "");
        // A fresh proxy given empty media_version and appName and no app_channel falls back to
        // "1", a fixed channel string and the application label.
        new TpAdapterProxy().initializeADN(app, params);
        config = TapAdSdk.getConfig();
        String label = app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString();
        assertEquals(1002L, config.mediaId);
        assertEquals(Arrays.asList("1", "ToBid", label), Arrays.asList(config.mediaVersion, config.gameChannel, config.mediaName));
    }

    @Test
    public void aLoadWaitingOnInitGoesOnWhenInitEnds() {
        TapTapHost host = new TapTapHost();
        TpRewardVideoAdapter waiting = host.adapter(new TpRewardVideoAdapter());
        AdStrategy strategy = TapTapHost.strategy("2001", 1, TapTapHost.initParams("1003"));
        // A one-slot array lets the anonymous class write the value. -1 means the hook has not
        // fired yet, so the load is issued only on the first call.
        int[] statusSeen = {-1};
        // The host asks for a load while the network is still initializing (no appName given,
        // so the proxy looks up the app label first).
        ContextWrapper context = new ContextWrapper(app) {
            @Override
            public PackageManager getPackageManager() {
                if (statusSeen[0] == -1) {
                    statusSeen[0] = host.proxy.getInitStatus();
                    host.load(waiting, activity, null, strategy);
                    // The load gets no callbacks while init runs; it is held.
                    assertTrue(host.events.isEmpty());
                }
                return super.getPackageManager();
            }
        };
        host.adapter(new TpRewardVideoAdapter()).initializeSdk(context, strategy);

        // Status 2 was seen mid-init, and once init ended the held load finished with ready and
        // then loaded.
        assertEquals(2, statusSeen[0]);
        assertEquals(Arrays.asList("ready", "loaded"), host.events);
        assertTrue(waiting.isReady());
    }

    @Test
    public void missingOrNonNumericAppIdFailsInitWithAdapterLoadError() {
        int code = WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode();
        // Both a null app id and the non-numeric "abc" must fail init and leave status 1.
        for (String appId : new String[]{null, "abc"}) {
            TapTapHost host = new TapTapHost();
            TpSplashAdapter waiting = host.adapter(new TpSplashAdapter());
            AdStrategy strategy = TapTapHost.strategy("2002", 2, TapTapHost.initParams(appId));
            ContextWrapper context = new ContextWrapper(app) {
                @Override
                public PackageManager getPackageManager() {
                    // No sentinel here, so every package-manager lookup during init requests a
                    // load on the splash adapter.
                    host.load(waiting, activity, null, strategy);
                    return super.getPackageManager();
                }
            };
            host.adapter(new TpBannerAdapter()).initializeSdk(context, strategy);

            assertEquals(1, host.proxy.getInitStatus());
            // Exactly one failure with the adapter load code reaches the host, and the waiting
            // splash never becomes ready.
            assertEquals(List.of("loadFail:" + code), host.events);
            assertFalse(waiting.isReady());
        }
    }

    @Test
    public void customControllerAllowsWhatTheAppIsPermitted() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new TpAdapterProxy().initializeADN(app, TapTapHost.initParams("1004"));
        TapAdCustomController controller = TapAdSdk.getConfig().customController;
        assertEquals(Arrays.asList(false, false, false, false), answers(controller));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE);
        // The controller is asked again without a new init, so it answers from the permissions
        // current at call time. Coarse location alone makes location true.
        assertEquals(Arrays.asList(true, false, true, false), answers(controller));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE);
        // Coarse location is now denied but fine location is granted, and location stays true. So
        // either location permission is enough, and phone, wifi and write access each follow their
        // own permission.
        assertEquals(Arrays.asList(true, true, false, true), answers(controller));
    }

    private static List<Boolean> answers(TapAdCustomController c) {
        // The order is location, phone state, wifi state, write external, matching the asserted
        // lists.
        return Arrays.asList(c.isCanUseLocation(), c.isCanUsePhoneState(), c.isCanUseWifiState(), c.isCanUseWriteExternal());
    }
}
