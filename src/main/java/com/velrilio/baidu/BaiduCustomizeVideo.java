/*
 * Bridges the SDK's custom-video reporting interface to a Baidu custom media player, translating
 * each playback report into one or more player report calls.
 */
package com.velrilio.baidu;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.velrilio.sdk.natives.WMNativeAdData;

public final class BaiduCustomizeVideo implements WMNativeAdData.CustomizeVideo {
    public final NativeResponse.CustomizeMediaPlayer player;
    public BaiduCustomizeVideo(NativeResponse.CustomizeMediaPlayer player) {
        this.player = player;
    }

    @Override
    public final String getVideoUrl() {
        return player.getVideoUrl();
    }

    @Override
    public final void reportVideoCompleted() {
        player.reportVideoReplay();
    }

    /**
     * The time, error type and code given by the caller are not forwarded; the player receives 0.
     */
    @Override
    public final void reportVideoError(long latestPlayedTimeMills, int errorType, int errorCode) {
        player.reportPlayError(0);
    }

    @Override
    public final void reportVideoPause(long latestPlayedTimeMills) {
        player.reportVideoPause(0, NativeResponse.VideoReason.OTHER_REASON);
    }

    @Override
    public final void reportVideoPreload() {
        player.reportPlayerReady();
    }

    @Override
    public final void reportVideoResume(long currentPlayedTimeMills) {
        player.reportVideoResume(0);
    }

    /**
     * A start is reported as two player events, show and then start, in that order.
     */
    @Override
    public final void reportVideoStart() {
        player.reportVideoShow();
        player.reportVideoStart(true);
    }
}
