/*
 * Checks AdRewardManager's load and show states on a Robolectric main looper. Virtual time moves
 * forward by GMRewardAd's LOAD_MS, CACHE_MS, VIDEO_MS and EXPIRE_MS, and each test compares the
 * strings posted to JsbBridge.EVENTS. Every test starts with an empty event list and a fresh
 * activity. assertEvents both checks the list and clears it, so each check covers only what was
 * sent since the one before.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.cocos.lib.JsbBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Drives AdRewardManager as a game's host does and reads the events it sends to script. */
@RunWith(RobolectricTestRunner.class)
public class AdRewardManagerTest {

    private static final String BEGIN = "GMTT_load_begin []";
    /**
     * %1$d reuses the single format argument in both entries, so String.format(INFO, 0) gives
     * errCode=0 for both gdt and baidu.
     */
    private static final String INFO = "{mediationRit='YOUR_REWARD_AD_UNIT_ID_gdt', adnName='gdt', errCode=%1$d}, "
            + "{mediationRit='YOUR_REWARD_AD_UNIT_ID_baidu', adnName='baidu', errCode=%1$d}";
    /**
     * The cache event carries the source list as one JSON string, followed by the elapsed time,
     * which assertEvents turns into "ms".
     */
    private static final String CACHED = "GMTT_load_cache [\"[" + String.format(INFO, 0) + "]\",\"ms\"]";

    private Activity activity;
    private AdRewardManager manager;

    @Before
    public void setUp() {
        // EVENTS is static, so without this line events would carry over from one test to the
        // next.
        JsbBridge.EVENTS.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new AdRewardManager(activity);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Compares the events sent since the last check; a trailing elapsed-ms field reads as "ms". */
    private static void assertEvents(String... events) {
        List<String> sent = new ArrayList<>();
        for (String event : JsbBridge.EVENTS) {
            // For example, GMTT_load_end ["512"] becomes GMTT_load_end ["ms"]. Only a quoted
            // number just before the closing bracket is replaced, so the errCode numbers inside
            // the JSON stay as they are.
            sent.add(event.replaceAll("\"\\d+\"]$", "\"ms\"]"));
        }
        assertEquals(Arrays.asList(events), sent);
        JsbBridge.EVENTS.clear();
    }

    /** Cached after the 500 ms load and the 1000 ms video download. */
    private void loadAndCache() {
        manager.loadAd();
        idle(GMRewardAd.LOAD_MS + GMRewardAd.CACHE_MS);
        assertEvents(BEGIN, "GMTT_load_end [\"ms\"]", CACHED);
    }

    @Test
    public void loadAdWithCallback_waitsForConfigThenLoadsAtOnce() {
        manager.loadAdWithCallback();
        // Nothing is sent before the looper runs: the first load waits for queued work to finish.
        assertEvents();
        shadowOf(Looper.getMainLooper()).idle();
        assertEvents(BEGIN);

        // A second manager on the same activity begins at once without idling, so the wait happens
        // only once.
        new AdRewardManager(activity).loadAdWithCallback();
        assertEvents(BEGIN);
    }

    @Test
    public void loadAd_sendsBeginEndCache_andStartsNoSecondLoad() {
        manager.loadAd();
        // A second call while a load is running adds no second begin event.
        manager.loadAd();
        assertEvents(BEGIN);
        idle(GMRewardAd.LOAD_MS);
        assertEvents("GMTT_load_end [\"ms\"]");
        idle(GMRewardAd.CACHE_MS);
        assertEvents(CACHED);
        // With an ad already cached, loadAd starts nothing, so a whole load-plus-cache interval
        // later there are still no events.
        manager.loadAd();
        idle(GMRewardAd.LOAD_MS + GMRewardAd.CACHE_MS);
        assertEvents();
    }

    @Test
    public void loadAd_failureSendsErrAndNextCallRetries() {
        // A finished activity makes the load fail after LOAD_MS with 40001, and the same code
        // appears in each source's errCode.
        activity.finish();
        manager.loadAd();
        idle(GMRewardAd.LOAD_MS);
        assertEvents(BEGIN, "GMTT_load_err [\"40001\",\"activity is gone\",\"["
                + String.format(INFO, 40001) + "]\",\"ms\"]");
        // After a failure the manager is idle again, so the next call begins a load at once.
        manager.loadAd();
        assertEvents(BEGIN);
    }

    @Test
    public void showRewardAd_errorsWhenNothingLoadedLoadingOrExpired() {
        manager.showRewardAd();
        // Showing with nothing loaded sends a show error and starts a load straight away.
        assertEvents("GMTT_show_err [\"没有广告\"]", BEGIN);
        idle(GMRewardAd.LOAD_MS);
        JsbBridge.EVENTS.clear();
        // After LOAD_MS the ad is loaded but not yet cached, so the show is refused and no new
        // load begins.
        manager.showRewardAd();
        assertEvents("GMTT_show_err [\"广告正在加载中\"]");
        idle(GMRewardAd.CACHE_MS);
        JsbBridge.EVENTS.clear();

        // EXPIRE_MS after caching the ad has expired, so showing reports that and starts a reload.
        idle(GMRewardAd.EXPIRE_MS);
        manager.showRewardAd();
        assertEvents("GMTT_show_err [\"广告已失效\"]", BEGIN);
    }

    @Test
    public void showRewardAd_goodShowSendsEcpmAndRewardThenReloadsOnClose() {
        loadAndCache();
        manager.showRewardAd();
        idle(0);
        // assertEvents is not used here because its pattern would turn the trailing "454" into
        // "ms".
        assertEquals(Arrays.asList("GMTT_ecpm [\"YOUR_REWARD_AD_UNIT_ID_gdt\",\"gdt\",\"454\"]"), JsbBridge.EVENTS);
        JsbBridge.EVENTS.clear();
        idle(GMRewardAd.VIDEO_MS);
        // VIDEO_MS later the video ends, the reward goes to script, and the close starts a new
        // load.
        assertEvents("GMTT_onReward [\"true\"]", BEGIN);
        manager.showRewardAd();
        // The reload is still running, so showing at once is refused.
        assertEvents("GMTT_show_err [\"广告正在加载中\"]");
    }

    @Test
    public void showRewardAd_playErrorReloads() {
        loadAndCache();
        manager.showRewardAd();
        idle(0);
        JsbBridge.EVENTS.clear();
        // Finishing the activity during playback turns the play into a play error, which also
        // starts a reload.
        activity.finish();
        idle(GMRewardAd.VIDEO_MS);
        assertEvents("GMTT_show_err [\"广告播放失败\"]", BEGIN);
    }

    @Test
    public void showRewardAd_showFailureReloads() {
        loadAndCache();
        // Finishing before the show makes the show itself fail; the error text joins the message
        // and code, and a reload begins.
        activity.finish();
        manager.showRewardAd();
        idle(0);
        assertEvents("GMTT_show_err [\"activity is gone,错误码:40001\"]", BEGIN);
    }
}
