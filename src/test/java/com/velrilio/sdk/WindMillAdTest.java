/*
 * Drives WindMillAd end to end against StandInBackend listening on loopback. Each test points the
 * SDK at that back end, turns points on, clears custom info and builds a fresh shared instance.
 * Points are JSON records the SDK posts asynchronously, so tests filter them by ac_type and
 * category and poll with waitFor. Singletons such as SdkConfig, SdkSettings and AdnInitializer,
 * along with shared preferences, can outlive a fresh WindMillAd within a test. Some tests use this
 * on purpose to check values read back on a later start.
 */
package com.velrilio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import com.czhj.sdk.common.track.AdTracker;
import com.czhj.sdk.common.track.TrackManager;
import com.sigmob.windad.consent.ConsentStatus;
import com.sigmob.windad.consent.WindAdConsentInformation;
import com.velrilio.backend.StandInBackend;
import com.velrilio.sdk.config.CustomInfoManager;
import com.velrilio.sdk.config.SdkConfig;
import com.velrilio.sdk.core.AdnInitializer;
import com.velrilio.sdk.core.PointSwitch;
import com.velrilio.sdk.core.SdkSettings;
import com.velrilio.sdk.lifecycle.ActivityLifecycle;
import com.velrilio.sdk.models.Common;
import com.velrilio.sdk.models.CommonEndpointsConfig;
import com.velrilio.sdk.utils.CustomControllerHolder;
import com.velrilio.sdk.utils.PreferenceHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Drives WindMillAd as an app does, against the back-end stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class WindMillAdTest {

    private StandInBackend backend;
    private Application app;
    private WindMillAd ads;

    @Before
    public void setUp() throws Exception {
        // The back end is created and the SDK pointed at it before the instance is built, so the
        // first start already reports there.
        backend = new StandInBackend();
        backend.pointSdkHere();
        app = RuntimeEnvironment.getApplication();
        PointSwitch.setEnabled(true);
        // Clears custom info set by an earlier test, so custom_info in the init report holds only
        // what the current test sets.
        CustomInfoManager.getInstance().initCustomMap(null);
        ads = fresh();
    }

    @After
    public void tearDown() {
        backend.close();
        // Resets the default Locale because the EEA answer follows the request region and one test
        // switches to GERMANY.
        Locale.setDefault(Locale.US);
    }

    private static WindMillAd fresh() {
        // Nulling the static forces sharedAds to build a new instance, so each start begins
        // uninitialized with empty fields.
        WindMillAd.sharedInstance = null;
        return WindMillAd.sharedAds();
    }

    /**
     * Each round drains the main looper first, because SDK callbacks land there, then tests the
     * condition and sleeps 10 ms. That allows 500 rounds, about five seconds, before failing with
     * the given label.
     */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    private List<JSONObject> points(String acType, String category) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject point : backend.points()) {
            // A null category matches any category. optString returns an empty string for a
            // missing key, so a point without ac_type never matches.
            if (acType.equals(point.optString("ac_type")) && (category == null || category.equals(point.optString("category")))) {
                found.add(point);
            }
        }
        return found;
    }

    private JSONObject awaitPoint(String acType, String category) throws InterruptedException {
        // Returns the most recent matching point, which matters when earlier starts in the same
        // test posted the same kind.
        waitFor(acType + " " + category, () -> !points(acType, category).isEmpty());
        List<JSONObject> found = points(acType, category);
        return found.get(found.size() - 1);
    }

    /** Waits for the privacy point that reports this setting's value. */
    private void awaitSetting(String category, String key, String value) throws InterruptedException {
        waitFor(category + " " + value, () -> {
            for (JSONObject point : points("668", category)) {
                // A match needs a 668 point of that category whose options map key to exactly the
                // given string value.
                if (value.equals(point.optJSONObject("options").optString(key))) {
                    return true;
                }
            }
            return false;
        });
    }

    private static WMNetworkConfig tapTap(String appId) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("apiKey", "key");
        // One TapTap network entry with its appId and apiKey params.
        return new WMNetworkConfig(Collections.singletonList(new WMNetworkConfig.AdnInitConfig(WMNetworkConfig.NETWORK_TAPTAP, params)));
    }

    /** A config whose endpoints send points to /log/from-config of the stand-in. */
    private Common config(boolean disableLocation, Integer... blocked) {
        // Both endpoints point to the back end. dclog_blacklist takes ac_type values whose points
        // are dropped, as the 608 case in the blocking test shows.
        return new Common.Builder().endpoints(new CommonEndpointsConfig(backend.url("/load"), backend.url("/log/from-config")))
                .disable_up_location(disableLocation).dclog_blacklist(Arrays.asList(blocked)).build();
    }

    /** Waits until startServices has run: the init report arrived and the config refresh ended. */
    private JSONObject startAndAwaitServices(String appId) throws InterruptedException {
        // Counts the earlier aggre_init points so that a report left by a previous start in the
        // same test is not taken for this one. The point at index before is the first new one.
        int before = points("666", "aggre_init").size();
        assertTrue(ads.startWithAppId(app, appId));
        waitFor("aggre_init", () -> points("666", "aggre_init").size() > before);
        return points("666", "aggre_init").get(before);
    }

    @Test
    public void startStoresStateInitsNetworksAndMovesInitStatus() throws Exception {
        // An empty controller, used only to check that the same object is stored.
        WMCustomController controller = new WMCustomController() {
        };
        backend.putConfig("app-1", config(true));
        ads.setInitNetworkConfig(tapTap("1234"));
        List<Activity> created = new ArrayList<>();
        ActivityLifecycle.AdapterEventListener listener = new ActivityLifecycle.AdapterEventListener() {
            public void onCreate(Activity activity) {
                created.add(activity);
            }

            public void onStart(Activity activity) {
            }

            public void onResume(Activity activity) {
            }

            public void onPause(Activity activity) {
            }

            public void onStop(Activity activity) {
            }

            public void onDestroy(Activity activity) {
            }
        };
        // Registered before the start so the test can check that the SDK forwards activity
        // lifecycle events to this listener.
        ActivityLifecycle.getInstance().addListener(listener);

        // The first start with a WMAdConfig stores the app id, the application context and the
        // controller. It also writes init_status "1" and leaves the TapTap proxy at init status 0.
        assertTrue(ads.startWithAppId(app, "app-1", new WMAdConfig(controller)));
        assertTrue(ads.isInit());
        assertEquals("app-1", ads.getAppId());
        assertSame(app, ads.getContext());
        assertSame(controller, CustomControllerHolder.getInstance().getCustomController());
        assertEquals(0, AdnInitializer.getInstance().getAdapterProxy(WMNetworkConfig.NETWORK_TAPTAP).getInitStatus());
        assertEquals("1", PreferenceHelper.getPreferences(app).getString("init_status", ""));
        // The activity lifecycle reaches the adapters' listener.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // Removed right after one create, so activities built later in this JVM do not add to
        // created.
        ActivityLifecycle.getInstance().removeListener(listener);
        assertEquals(Collections.singletonList(activity), created);

        // The EEA answer (a US request) starts the services: init report, then the config refresh.
        awaitPoint("666", "aggre_init");
        // The default Locale is US, so the request does not count as in the EEA.
        assertFalse(SdkSettings.getInstance().isRequestInEeaOrUnknown());
        // config(true) from the back end becomes visible only after the refresh, which makes
        // isLocationDisabled a signal that the refresh has finished.
        waitFor("config", () -> SdkConfig.getInstance().isLocationDisabled());

        // Later starts: a start without a controller clears it; init_status goes to 2 and stays.
        ads = fresh();
        // A start without a WMAdConfig clears the stored controller. From the second start on,
        // init_status is "2".
        startAndAwaitServices("app-1");
        assertNull(CustomControllerHolder.getInstance().getCustomController());
        assertEquals("2", PreferenceHelper.getPreferences(app).getString("init_status", ""));
        ads = fresh();
        startAndAwaitServices("app-1");
        assertEquals("2", PreferenceHelper.getPreferences(app).getString("init_status", ""));
    }

    @Test
    public void badStartsAndFailedBackEndCalls() throws Exception {
        // A null context or an empty app id is rejected at once with false and no init.
        assertFalse(ads.startWithAppId(null, "app-1"));
        assertFalse(ads.startWithAppId(app, ""));
        assertFalse(ads.isInit());

        // A context whose application context is no Application fails inside the start: it is
        // reported as an init error and leaves the SDK uninitialized.
        Context notAnApp = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return new ContextWrapper(app);
            }
        };
        // Here the start returns true, yet initialization fails inside it. That leaves isInit
        // false and posts a 667 error point with event_type "init".
        assertTrue(ads.startWithAppId(notAnApp, "app-1"));
        assertFalse(ads.isInit());
        JSONObject error = awaitPoint("667", "error");
        assertEquals("init", error.getString("event_type"));
        assertEquals(String.valueOf(WindMillError.ERROR_INIT_FAIL.getErrorCode()), error.getString("error_code"));

        // A failing EEA check and an app the back end has no config for: services start anyway,
        // the request counts as in the EEA, and there is no config.
        System.setProperty(SdkConfig.EEA_URL_PROPERTY, backend.url("/missing"));
        // A network this build has no adapter for is skipped; the others still start.
        Map<String, Object> groMore = new HashMap<>();
        groMore.put("appId", "5001");
        ads.setInitNetworkConfig(new WMNetworkConfig(Arrays.asList(
                new WMNetworkConfig.AdnInitConfig(99, new HashMap<String, Object>()),
                new WMNetworkConfig.AdnInitConfig(WMNetworkConfig.NETWORK_GROMORE, groMore))));
        // No config is stored for "unknown-app", so the refresh finds nothing.
        startAndAwaitServices("unknown-app");
        assertTrue(ads.isInit());
        assertTrue(SdkSettings.getInstance().isRequestInEeaOrUnknown());
        // Network 99 gets no adapter proxy, while GroMore still starts with init status 0.
        assertNull(AdnInitializer.getInstance().getAdapterProxy(99));
        assertEquals(0, AdnInitializer.getInstance().getAdapterProxy(WMNetworkConfig.NETWORK_GROMORE).getInitStatus());
        // There is no condition to poll for a refresh that stores nothing, so the test waits a
        // fixed time and drains the looper before checking that no config was set.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(SdkConfig.getInstance().getCommon());
    }

    @Test
    public void eeaAnswerFollowsTheRequestRegion() throws Exception {
        // With a German default Locale the request counts as in the EEA, reset to US in tearDown.
        Locale.setDefault(Locale.GERMANY);
        startAndAwaitServices("app-1");
        assertTrue(SdkSettings.getInstance().isRequestInEeaOrUnknown());
    }

    @Test
    public void userSettingsReachSdkSettingsAfterStartAndAreReadBack() throws Exception {
        ads.setUserAge(17);
        ads.setIsAgeRestrictedUser(WindMillUserAgeStatus.WindAgeRestrictedStatusYES);
        ads.setUserGDPRConsentStatus(WindMillConsentStatus.DENIED);
        // Before the start only the fields change.
        assertFalse(PreferenceHelper.getPreferences(app).contains("user_age"));
        // ACCEPT in the consent information loses to the DENIED set on WindMillAd itself.
        WindAdConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.ACCEPT);

        startAndAwaitServices("app-1");
        // Our own consent stands over the consent information's.
        assertEquals(WindMillConsentStatus.DENIED, ads.getUserGDPRConsentStatus());
        // startServices pushes the settings with a report each.
        awaitSetting("age", "user_age", "17");
        // Age restricted YES is reported as "1" in the coppa point.
        awaitSetting("coppa", "age_restricted_status", "1");

        ads.setIsAgeRestrictedUser(WindMillUserAgeStatus.WindAgeRestrictedStatusNO);
        ads.setUserGDPRConsentStatus(WindMillConsentStatus.ACCEPT);
        // ACCEPT consent with age restricted NO allows collection. Turning personalized
        // advertising off, or setting adult to false, each blocks it, and each setter called after
        // the start posts a 668 point with "0".
        assertTrue(ads.canCollectPersonalInformation());
        ads.setPersonalizedAdvertisingOn(false);
        assertFalse(ads.canCollectPersonalInformation());
        awaitSetting("personalized", "personalized", "0");
        ads.setPersonalizedAdvertisingOn(true);
        ads.setAdult(false);
        assertFalse(ads.canCollectPersonalInformation());
        awaitSetting("adult", "adult", "0");

        // A new instance reads the stored values while its fields are unknown.
        WindMillAd again = fresh();
        // Without an appContext the new instance cannot read preferences, so the age reads as 0.
        // Once the context is set it reads back 17, NO and the last stored consent, ACCEPT.
        assertEquals(0, again.getUserAge());
        again.appContext = app;
        assertEquals(17, again.getUserAge());
        assertEquals(WindMillUserAgeStatus.WindAgeRestrictedStatusNO, again.getAgeRestrictedStatus());
        assertEquals(WindMillConsentStatus.ACCEPT, again.getUserGDPRConsentStatus());

        // With the consent unknown, the consent information's answer is taken.
        PreferenceHelper.getPreferences(app).edit().clear().commit();
        ads = fresh();
        startAndAwaitServices("app-1");
        assertEquals(WindMillConsentStatus.ACCEPT, ads.getUserGDPRConsentStatus());
    }

    @Test
    public void customInfoGoesIntoTheInitReport() throws Exception {
        Map<String, String> custom = new HashMap<>();
        custom.put("level", "5");
        ads.initCustomMap(custom);
        // setAdult(false) and personalized advertising off show up in the init report as is_minor
        // "1" and is_unpersonalized "1".
        ads.setAdult(false);
        ads.setPersonalizedAdvertisingOn(false);
        ads.initPlacementCustomMap("p1", custom);
        ads.setFilterNetworkFirmIdList("p1", Arrays.asList("13", "19"));
        ads.setLocalStrategyAssetPath(app, "strategy.json");
        backend.putConfig("app-1", config(true));

        JSONObject init = startAndAwaitServices("app-1");
        JSONObject options = init.getJSONObject("options");
        // custom_info is a JSON string inside options. It holds the caller's entries plus an added
        // installTime.
        JSONObject info = new JSONObject(options.getString("custom_info"));
        assertEquals("5", info.getString("level"));
        assertTrue(info.has("installTime"));
        assertEquals("1", options.getString("is_minor"));
        assertEquals("1", options.getString("is_unpersonalized"));
        assertEquals("1", init.getString("is_mediation"));
        // No stored config yet: location is not disabled, and there is no fix.
        assertEquals("1,0", init.getString("location_switch"));
        // Placement custom maps, firm id filters and the local strategy asset path are kept in
        // CustomInfoManager.
        assertEquals(custom, CustomInfoManager.getInstance().getPlacementCustomMap("p1"));
        assertEquals(Arrays.asList("13", "19"), CustomInfoManager.getInstance().getFilterNetworkFirmIdList("p1"));
        assertEquals("strategy.json", CustomInfoManager.getInstance().getLocalStrategyAssetPath());

        // The refreshed config is stored; the next start reads it before its own refresh.
        waitFor("config", () -> SdkConfig.getInstance().isLocationDisabled());
        ads = fresh();
        // A null custom map drops "level" from the next report.
        ads.initCustomMap(null);
        JSONObject second = startAndAwaitServices("app-1");
        assertEquals("0,0", second.getString("location_switch"));
        assertFalse(new JSONObject(second.getJSONObject("options").getString("custom_info")).has("level"));
    }

    @Test
    public void sceneTrackingAndCrashReports() throws Exception {
        WindMillAd.setUserId("user-7");
        startAndAwaitServices("app-1");
        // An empty first argument posts nothing. A non-empty second argument is sent as sceneId in
        // place of the first, so two points arrive, carrying "scene-1" and "mediation-2".
        ads.reportSceneExposure("", "m0");
        ads.reportSceneExposure("scene-1", "");
        ads.reportSceneExposure("scene-2", "mediation-2");
        waitFor("scenes", () -> points("608", "scene_show").size() >= 2);
        List<JSONObject> scenes = points("608", "scene_show");
        assertEquals(2, scenes.size());
        assertEquals("scene-1", scenes.get(0).getString("sceneId"));
        assertEquals("mediation-2", scenes.get(1).getString("sceneId"));
        assertEquals("app-1", scenes.get(0).getString("appid"));
        // Each scene point carries the app id and the static user id under device.
        assertEquals("user-7", scenes.get(0).getJSONObject("device").getString("user_id"));

        // Tracking results, good and bad, are reported.
        TrackManager.getInstance().sendTracking(new AdTracker(backend.url("/track"), "win"));
        // A tracking call to a served path reports result "1" with the HTTP code 200. The unserved
        // /nowhere reports result "0" with 404.
        JSONObject tracked = awaitPoint("669", "hb_tracking").getJSONObject("options");
        assertEquals("1", tracked.getString("result"));
        assertEquals("200", tracked.getString("http_code"));
        TrackManager.getInstance().sendTracking(new AdTracker(backend.url("/nowhere"), "loss"));
        waitFor("failed tracking", () -> points("669", "hb_tracking").size() == 2);
        tracked = points("669", "hb_tracking").get(1).getJSONObject("options");
        assertEquals("0", tracked.getString("result"));
        assertEquals("404", tracked.getString("http_code"));

        // A crash is reported at once, only when its trace names the SDK.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        RuntimeException foreign = new RuntimeException("elsewhere");
        foreign.setStackTrace(new StackTraceElement[]{new StackTraceElement("org.other.Game", "run", "Game.java", 3)});
        // The SDK's default handler is called directly with a trace that names only an outside
        // class, so no crash point should come from it. The exception created in this test class,
        // which sits in the SDK's package, does produce one.
        handler.uncaughtException(Thread.currentThread(), foreign);
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("ours"));
        // (Each start in this JVM added its own crash listener, so count none but the foreign.)
        List<JSONObject> crashes = points("402", "crash");
        assertFalse(crashes.isEmpty());
        for (JSONObject crash : crashes) {
            assertTrue(crash.getString("crash").contains("ours"));
        }
    }

    @Test
    public void noPointWhileSwitchedOffOrBlocked() throws Exception {
        // The config marks 608 as blocked, and location is not disabled.
        backend.putConfig("app-1", config(false, 608));
        // Before the config, points go to the log URL setting; after it, to its endpoint.
        assertEquals("/log", startAndAwaitServices("app-1").getString("_path"));
        // Waiting for the stored config makes later points use its /log/from-config endpoint.
        waitFor("config", () -> SdkConfig.getInstance().getCommon() != null);

        // Dropped because the config blocks 608.
        ads.reportSceneExposure("blocked", null);
        PointSwitch.setEnabled(false);
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // A crash while PointSwitch is off posts nothing, and neither does setAdult(false).
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("while off"));
        ads.setAdult(false);
        PointSwitch.setEnabled(true);
        ads.setUserAge(30);
        // Points go out in order, so the blocked ones would have come before this one.
        waitFor("age 30", () -> points("668", "age").size() == 2);
        assertEquals("/log/from-config", points("668", "age").get(1).getString("_path"));
        assertTrue(points("608", null).isEmpty());
        assertTrue(points("402", null).isEmpty());
        // The only adult point is the one the start sent, and the two age points are the start's
        // and the one for 30.
        assertEquals(1, points("668", "adult").size());
    }

    @Test
    public void requestPermissionAsksOnlyWhenOneIsMissing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WindMillAd.requestPermission(activity);
        // All three permissions are missing on a fresh activity, so all three are requested
        // together.
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);

        Activity granted = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        WindMillAd.requestPermission(granted);
        // Once all three are granted to the application, no request is made at all.
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }
}
