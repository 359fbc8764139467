package com.velrilio.sdk;

/**
 * The app's custom controller, handed in through WMAdConfig. startWithAppId installs it in
 * CustomControllerHolder, where the SDK's parts find it.
 */
public abstract class WMCustomController {
}
