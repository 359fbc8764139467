/*
 * Uses the base slot unchanged and wraps ads with express false, so the host binds the media and
 * click views itself.
 */
package com.velrilio.gromore;

import com.velrilio.sdk.custom.WMCustomNativeAdapter;

/**
 * Native load of self-render ads (native type 2): the host lays out each ad's materials.
 */
public class NativeSelfRenderAdLoader extends NativeAdController {
    public NativeSelfRenderAdLoader(WMCustomNativeAdapter adapter, NativeAdListener listener) {
        super(adapter, listener, false);
    }
}
