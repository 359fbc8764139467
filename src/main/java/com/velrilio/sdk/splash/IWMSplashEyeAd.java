package com.velrilio.sdk.splash;

/**
 * A splash's small follow-up view, for adapters whose network has one.
 */
public interface IWMSplashEyeAd {
}
