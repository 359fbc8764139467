/*
 * Runs the SDK from end to end under Robolectric and prints each step. It starts a local back end
 * and points the SDK's URLs at it, then starts WindMillAd with GroMore and TapTap init params.
 * Next, host() drives eight adapters the way a mediation host would, and finally the game's
 * AdRewardManager is exercised. Virtual time moves only through idle(), which advances the main
 * looper. waitFor() mixes idling with real sleeps because the back end answers over a socket.
 * Nothing is asserted; the printed lines are the result.
 */
package com.velrilio.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTClientBidding;
import com.cocos.game.AdRewardManager;
import com.cocos.lib.JsbBridge;
import com.velrilio.backend.StandInBackend;
import com.velrilio.gromore.GroNBAdapter;
import com.velrilio.gromore.GroNIAdapter;
import com.velrilio.gromore.GroNSAdapter;
import com.velrilio.gromore.GroNativeAdAdapter;
import com.velrilio.gromore.GroRewardAdAdapter;
import com.velrilio.sdk.WMAdConfig;
import com.velrilio.sdk.WMCustomController;
import com.velrilio.sdk.WMNetworkConfig;
import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.WindMillAdRequest;
import com.velrilio.sdk.WindMillConsentStatus;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.WindMillUserAgeStatus;
import com.velrilio.sdk.base.WMAdConnector;
import com.velrilio.sdk.base.WMAdNativeConnector;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMBidUtil;
import com.velrilio.sdk.config.SdkConfig;
import com.velrilio.sdk.core.AdnInitializer;
import com.velrilio.sdk.core.SdkSettings;
import com.velrilio.sdk.custom.CustomAdapterBase;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.models.Common;
import com.velrilio.sdk.models.CommonEndpointsConfig;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.strategy.AdStrategy;
import com.velrilio.taptap.TpBannerAdapter;
import com.velrilio.taptap.TpRewardVideoAdapter;
import com.velrilio.taptap.TpSplashAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The host's part, run alone by {@code mvn -q test -Dtest=Example} (its name keeps it out of the default
 * run). It prints what the project's code does. The activity, container and connector are the host's.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    private static final int GROMORE = WMNetworkConfig.NETWORK_GROMORE, TAPTAP = WMNetworkConfig.NETWORK_TAPTAP;
    private static final int REWARD = 1, SPLASH = 2, INTERSTITIAL = 4, NATIVE = 5, BANNER = 7;
    /**
     * startSdk uses these maps for network init and host() uses them in each strategy, so init and
     * load always see the same app ids.
     */
    private static final Map<Integer, Map<String, Object>> INIT_PARAMS = Map.of(
            GROMORE, Map.of("appId", "5001"),
            TAPTAP, Map.of("appId", "1001", "apiKey", "tap-key"));

    private Activity activity;
    private FrameLayout container;
    /**
     * Index in JsbBridge.EVENTS of the first event not yet printed; it is kept between
     * scriptEvents calls so that each event prints only once.
     */
    private int scriptEventsSeen;

    @Test
    public void run() throws Exception {
        // try-with-resources closes the back end after every step, even if one throws.
        try (StandInBackend backend = new StandInBackend()) {
            say("1. Back-end stand-in listening on " + backend.url(""));
            // This must come before startSdk so that config, EEA and log requests reach this back
            // end; the next line prints the URLs SdkConfig now holds.
            backend.pointSdkHere();
            say("   SdkConfig URL settings: config " + SdkConfig.getBaseServerUrl() + ", EEA " + SdkConfig.getEeaCheckUrl()
                    + ", log " + SdkConfig.getInstance().getLogServerUrl());
            startSdk(backend);

            activity = Robolectric.buildActivity(Activity.class).setup().get();
            container = new FrameLayout(activity);
            // The container is the activity's content, so anything added to it lies under the
            // decor view that host() searches.
            activity.setContentView(container);
            say("3. The mediation host drives each adapter");
            // The last argument picks bidding: those adapters get bid settings and a win notice
            // after they load.
            host(new GroRewardAdAdapter(), GROMORE, REWARD, "reward-1", true);
            host(new GroNSAdapter(), GROMORE, SPLASH, "splash-1", true);
            host(new GroNIAdapter(), GROMORE, INTERSTITIAL, "interstitial-1", false);
            host(new GroNBAdapter(), GROMORE, BANNER, "banner-1", true);
            host(new GroNativeAdAdapter(), GROMORE, NATIVE, "native-1", false);
            host(new TpRewardVideoAdapter(), TAPTAP, REWARD, "1234", false);
            host(new TpSplashAdapter(), TAPTAP, SPLASH, "2345", true);
            host(new TpBannerAdapter(), TAPTAP, BANNER, "3456", false);

            say("4. The game's AdRewardManager on an activity; script events:");
            AdRewardManager manager = new AdRewardManager(activity);
            say("   loadAdWithCallback()");
            manager.loadAdWithCallback();
            // 1500 ms is LOAD_MS plus CACHE_MS (500 + 1000), enough for the load and the cache
            // before the events are printed.
            scriptEvents(1500);
            say("   showRewardAd(); the player watches to the end, and the close starts a new load");
            manager.showRewardAd();
            // 16500 ms gives the video time to play out, the close time to fire and the reload
            // time to begin before the new events are printed.
            scriptEvents(16500);
        }
    }

    private void startSdk(StandInBackend backend) throws InterruptedException {
        say("2. WindMillAd.sharedAds().startWithAppId(app, \"example-app\", config) with GroMore and TapTap");
        // The back end serves this Common for the app id, and its endpoints send load and log
        // traffic to the same back end.
        backend.putConfig("example-app", new Common.Builder().disable_up_location(true)
                .endpoints(new CommonEndpointsConfig(backend.url("/load"), backend.url("/log"))).build());
        WindMillAd ads = WindMillAd.sharedAds();
        ads.setDebugEnable(false);
        WindMillAd.setUserId("player-42");
        ads.setUserAge(25);
        ads.setPersonalizedAdvertisingOn(false);
        ads.setIsAgeRestrictedUser(WindMillUserAgeStatus.WindAgeRestrictedStatusNO);
        ads.setUserGDPRConsentStatus(WindMillConsentStatus.ACCEPT);
        ads.setInitNetworkConfig(new WMNetworkConfig(List.of(
                new WMNetworkConfig.AdnInitConfig(GROMORE, INIT_PARAMS.get(GROMORE)),
                new WMNetworkConfig.AdnInitConfig(TAPTAP, INIT_PARAMS.get(TAPTAP)))));
        // The anonymous controller overrides nothing, so every controller method keeps its base
        // behaviour.
        WMAdConfig config = new WMAdConfig(new WMCustomController() {
        });
        // The SDK gets the application context; the activity is only built later.
        boolean started = ads.startWithAppId(RuntimeEnvironment.getApplication(), "example-app", config);
        say("   startWithAppId -> " + started + ", isInit " + ads.isInit() + "; reportSceneExposure(\"level-end\", \"\")");
        ads.reportSceneExposure("level-end", "");
        // Waits until the config has arrived and the back end has recorded both the aggre_init
        // point and the scene_show point from reportSceneExposure.
        waitFor(() -> SdkConfig.getInstance().getCommon() != null && backend.points().toString().contains("aggre_init")
                && backend.points().toString().contains("scene_show"));
        // Each recorded point prints with its ac_type and category, plus sceneId and options when
        // the point has them.
        for (var point : backend.points()) {
            var options = point.optJSONObject("options");
            say("   back end got " + point.optString("ac_type") + " " + point.optString("category")
                    + (point.has("sceneId") ? " sceneId=" + point.optString("sceneId") : "") + (options != null ? " " + options : ""));
        }
        for (int network : new int[]{GROMORE, TAPTAP}) {
            say("   network " + network + " init status " + AdnInitializer.getInstance().getAdapterProxy(network).getInitStatus());
        }
        say("   EEA answer: in EEA or unknown = " + SdkSettings.getInstance().isRequestInEeaOrUnknown()
                + "; config from back end: location disabled = " + SdkConfig.getInstance().isLocationDisabled());
    }

    /** What a mediation host does with an adapter: init, load, (win notice), show, user's taps, destroy. */
    private void host(CustomAdapterBase adapter, int network, int adType, String placementId, boolean bidding) throws Exception {
        String name = network == GROMORE ? "gromore" : "taptap";
        say("   -- " + adapter.getClass().getSimpleName() + ", placement " + placementId + (bidding ? ", bidding" : ""));
        // Each adapter starts with an empty container, so find() does not pick up views that an
        // earlier adapter left behind.
        container.removeAllViews();
        var proxy = AdnInitializer.getInstance().getAdapterProxy(network);
        Map<String, Object> options = new HashMap<>(Map.of("placementId", placementId, "subType", "1")); // native: template
        // The line id is "line-" followed by the placement, and the strategy carries the same init
        // params that startSdk used.
        AdStrategy strategy = new AdStrategy(network, name, "line-" + placementId, adType, 0, INIT_PARAMS.get(network), options);
        if (bidding) {
            strategy.setBidMode(1);
            strategy.setBiddingType(1);
        }
        var connector = new PrintingConnector();
        // The proxy and connector are set first so that the init and load steps that follow have
        // somewhere to report.
        adapter.initWithAdConnector(proxy, connector);
        adapter.initializeSdk(activity, strategy);
        say("   initializeSdk: proxy status " + proxy.getInitStatus() + "; loadInnerAd:");
        adapter.loadInnerAd(activity, container, new WindMillAdRequest("host-" + placementId, "player-42", 1, new HashMap<>()), strategy, false);
        // idle(0) runs tasks that are already due, such as the load result, without moving virtual
        // time forward.
        idle(0);
        if (bidding) {
            // This needs the bid price captured by PrintingConnector during the load, because
            // Map.of rejects a null value.
            Map<String, Object> result = Map.of(WMBidUtil.PRICE, connector.price); // the host's auction: won
            adapter.notifyAdapterBiddingResult(true, "", result);
            // networkAd gives null for the TapTap bidding splash, so its line leaves out the
            // "heard" part.
            var networkAd = networkAd(adapter);
            say("   win notice " + result + (networkAd != null ? " -> network ad heard " + networkAd.getBiddingResult() : ""));
        }
        say("   showInnerAd:");
        adapter.showInnerAd(activity, container, strategy);
        // A banner comes back as a view for the host to add, while each native ad hands its view
        // over in onADRenderSuccess.
        if (adType == BANNER) {
            container.addView(adapter.getBannerView());
        } else if (adType == NATIVE) {
            for (WMNativeAdData ad : adapter.getNativeAdDataList()) {
                ad.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
                    public void onADRenderSuccess(AdInfo info, View view, float width, float height) {
                        say("     host <- rendered");
                        container.addView(view);
                    }
                    public void onADExposed(AdInfo info) { say("     host <- exposed"); }
                    public void onADClicked(AdInfo info) { say("     host <- clicked"); }
                    public void onADError(AdInfo info, WindMillError error) { say("     host <- error " + error); }
                });
                // render() comes after the listener is set, so the rendered view reaches the
                // listener that adds it to the container.
                ad.render();
            }
        }
        idle(0);
        Activity screen = activity;
        // Robolectric records a started activity instead of launching it, so the page is built
        // from that intent and searched in place of the host activity.
        var started = shadowOf(activity).getNextStartedActivity();
        if (started != null) { // the network asked for its own page, which the system starts
            String page = started.getComponent().getClassName();
            say("   (the network starts " + page + ")");
            screen = Robolectric.buildActivity(Class.forName(page).asSubclass(Activity.class), started).setup().get();
        }
        View root = screen.getWindow().getDecorView();
        // The ad is the first clickable view in tree order whose label is not close or skip.
        View ad = find(root, false);
        if (ad != null) {
            say("   user taps the ad:");
            ad.performClick();
        }
        if (adType == REWARD) {
            say("   user watches the video:");
            // 16000 ms of virtual time lets a reward video play through before the close control
            // is looked for.
            idle(16000);
        }
        View control = find(root, true);
        if (control != null) {
            say("   user taps its \"" + label(control) + "\" control:");
            control.performClick();
        } else {
            say("   (no close control: the host takes the view down)");
            container.removeAllViews();
        }
        // One more second lets close callbacks and delayed tasks run before destroy.
        idle(1000);
        adapter.destroy();
        say("   destroyed, ready " + adapter.isReady());
    }

    /** A bidding GroMore adapter's network ad, which records the notice it gets. */
    private static TTClientBidding networkAd(CustomAdapterBase adapter) {
        // These read the GroMore adapters' package-visible network ad fields; every other adapter
        // gives null.
        if (adapter instanceof GroRewardAdAdapter) return ((GroRewardAdAdapter) adapter).rewardVideoAd;
        if (adapter instanceof GroNSAdapter) return ((GroNSAdapter) adapter).feedAd;
        if (adapter instanceof GroNBAdapter) return ((GroNBAdapter) adapter).feedAd;
        return null;
    }

    /** The first clickable view that is (or is not) a close/skip control. */
    private static View find(View view, boolean control) {
        // (?i) ignores case and matches() needs the whole label to be close or skip. For example,
        // a text view labelled "close" matches when control is true, and an unlabelled media frame
        // with a listener matches when control is false.
        if (view.hasOnClickListeners() && control == label(view).matches("(?i)close|skip")) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // The search is depth-first and checks a parent before its children, so the outermost
            // match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), control);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String label(View view) {
        // The content description wins over the text, and a view with neither gets an empty label,
        // which never counts as a control.
        return String.valueOf(view.getContentDescription() != null ? view.getContentDescription()
                : view instanceof TextView ? ((TextView) view).getText() : "");
    }

    private void scriptEvents(long millis) {
        idle(millis);
        for (; scriptEventsSeen < JsbBridge.EVENTS.size(); scriptEventsSeen++) {
            say("     script <- " + JsbBridge.EVENTS.get(scriptEventsSeen));
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits in real time (the back end answers over loopback), running the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after 500 rounds of about 10 ms each, roughly 5 seconds plus idling, and
        // carries on without failing.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle(0);
            Thread.sleep(10);
        }
        Thread.sleep(300); // the last points
        idle(0);
    }

    private static void say(String line) {
        System.out.println(line);
    }

    /** The host's connector: prints every callback an adapter sends. */
    private static class PrintingConnector implements WMAdConnector, WMAdNativeConnector {
        /**
         * Set by the bid callback and read by host() when it builds the win notice.
         */
        String price;
        private static void on(String event) {
            say("     connector <- " + event);
        }

        public void adapterDidLoadBiddingPriceSuccess(CustomAdapterBase a, AdStrategy s, String price) { on("bid price " + (this.price = price)); }
        public void adapterDidFailToLoadAd(CustomAdapterBase a, AdStrategy s, WMAdapterError e) { on("load failed " + e); }
        public void adapterDidFailToPlayingAd(CustomAdapterBase a, AdStrategy s, WMAdapterError e) { on("play failed " + e); }
        public void adapterDidLoadAdReady(CustomAdapterBase a, AdStrategy s) { on("ready"); }
        public void adapterDidLoadAdSuccessAd(CustomAdapterBase a, AdStrategy s) { on("load success"); }
        public void adapterDidStartPlayingAd(CustomAdapterBase a, AdStrategy s) { on("show"); }
        public void adapterDidAdClick(CustomAdapterBase a, AdStrategy s) { on("click"); }
        public void adapterDidCloseAd(CustomAdapterBase a, AdStrategy s) { on("close"); }
        public void adapterDidSkipAd(CustomAdapterBase a, AdStrategy s) { on("skip"); }
        public void adapterDidPlayEndAd(CustomAdapterBase a, AdStrategy s) { on("play end"); }
        public void adapterDidRewardAd(CustomAdapterBase a, AdStrategy s, boolean reward) { on("reward " + reward); }
        public void adapterDidLoadNativeAdReady(CustomAdapterBase a, AdStrategy s, List<WMNativeAdData> ads) { on("native ready, ads " + ads.size()); }
        public void adapterDidLoadNativeAdSuccessAd(CustomAdapterBase a, AdStrategy s, List<WMNativeAdData> ads) { on("native load success, ads " + ads.size()); }
        public void adapterDidStartPlayingAd(CustomAdapterBase a, AdStrategy s, String adId) { on("native show " + adId); }
        public void adapterDidAdClick(CustomAdapterBase a, AdStrategy s, String adId) { on("native click " + adId); }
        public void adapterDidShowLangPageAd(CustomAdapterBase a, AdStrategy s, String adId) { on("native page " + adId); }
    }
}
