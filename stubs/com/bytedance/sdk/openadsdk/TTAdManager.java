// Stand-in for the ad network SDK's ad manager: serves no real ads, only makes ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Makes an ad loader bound to a context.
 */
public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
