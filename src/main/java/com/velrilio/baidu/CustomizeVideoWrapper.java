/*
 * Lets the native-ad layer report the playback events of a custom video player to the SDK's media
 * player, with each report method mapping onto one or more SDK report calls; the wrapped player
 * must be non-null, because every method dereferences it.
 */
package com.velrilio.baidu;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.velrilio.sdk.natives.WMNativeAdData;

public final class CustomizeVideoWrapper implements WMNativeAdData.CustomizeVideo {
    public final NativeResponse.CustomizeMediaPlayer player;

    public CustomizeVideoWrapper(NativeResponse.CustomizeMediaPlayer customizeMediaPlayer) {
        this.player = customizeMediaPlayer;
    }

    @Override // com.velrilio.sdk.natives.WMNativeAdData.CustomizeVideo
    public final void reportVideoResume(long j) {
        this.player.reportVideoResume(j);
    }

    @Override // com.velrilio.sdk.natives.WMNativeAdData.CustomizeVideo
    public final void reportVideoPause(long j) {
        // The SDK call takes a pause reason that this interface does not provide, so every pause
        // is reported with OTHER_REASON.
        this.player.reportVideoPause(j, NativeResponse.VideoReason.OTHER_REASON);
    }

    @Override // com.velrilio.sdk.natives.WMNativeAdData.CustomizeVideo
    public final void reportVideoStart() {
        // A start is reported as two SDK events, show and then start, so one call here covers
        // both.
        this.player.reportVideoShow();
        this.player.reportVideoStart(true);
    }

    @Override // com.velrilio.sdk.natives.WMNativeAdData.CustomizeVideo
    public final void reportVideoPreload() {
        this.player.reportPlayerReady();
    }

    @Override // com.velrilio.sdk.natives.WMNativeAdData.CustomizeVideo
    public final void reportVideoError(long j, int i, int i2) {
        this.player.reportPlayError(0);
    }

    @Override // com.velrilio.sdk.natives.WMNativeAdData.CustomizeVideo
    public final void reportVideoCompleted() {
        this.player.reportVideoReplay();
    }

    @Override // com.velrilio.sdk.natives.WMNativeAdData.CustomizeVideo
    public final String getVideoUrl() {
        return this.player.getVideoUrl();
    }
}
