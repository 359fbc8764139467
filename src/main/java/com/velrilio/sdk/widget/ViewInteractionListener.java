/*
 * SplashViewManager and InterstitialViewManager call these methods for show, show error, click and
 * close.
 */
package com.velrilio.sdk.widget;

import com.velrilio.sdk.base.WMAdapterError;

/**
 * What a view manager tells its adapter about the ad view it shows.
 */
public interface ViewInteractionListener {
    void onAdShow();

    void onAdShowError(WMAdapterError error);

    void onAdClick();

    void onAdClose();
}
