/*
 * A singleton that maps network ids to adapter proxies and starts networks from the init config
 * list. init looks up or creates each proxy and skips ids with no adapter. It calls
 * initializeInnerADN only when the status is -1 (never started) or 1 (failed), so a failed network
 * is retried on the next init. A network that is initializing (2) or ready (0) is left alone.
 * SdkSettings later uses the same proxies to pass on privacy changes.
 */
package com.velrilio.sdk.core;

import android.content.Context;

import com.velrilio.gromore.GroAdapterProxy;
import com.velrilio.sdk.WMNetworkConfig;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.custom.WMCustomAdapterProxy;
import com.velrilio.taptap.TpAdapterProxy;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Starts the networks of the init config, each through its adapter proxy, and keeps the proxies
 * by network id. A proxy that is initialized or initializing is not started again.
 */
public class AdnInitializer {

    private static final AdnInitializer instance = new AdnInitializer();

    private final Map<Integer, WMCustomAdapterProxy> proxies = new ConcurrentHashMap<>();

    public static AdnInitializer getInstance() {
        return instance;
    }

    public void init(Context context, List<WMNetworkConfig.AdnInitConfig> configs) {
        for (WMNetworkConfig.AdnInitConfig config : configs) {
            WMCustomAdapterProxy proxy = getAdapterProxy(config.getNetworkId());
            if (proxy == null) {
                WMLogUtil.e("no adapter proxy for network " + config.getNetworkId());
                continue;
            }
            int status = proxy.getInitStatus();
            if (status == -1 || status == 1) {
                proxy.initializeInnerADN(context, config.getInitParams(), config.getNetworkId());
            }
        }
    }

    /** The network's proxy, made on first use; null for a network this build has no adapter for. */
    public WMCustomAdapterProxy getAdapterProxy(int networkId) {
        // If two callers create a proxy at once, putIfAbsent keeps the first one stored and both
        // callers return it, so a network id never maps to two proxies.
        WMCustomAdapterProxy proxy = proxies.get(networkId);
        if (proxy == null) {
            if (networkId == WMNetworkConfig.NETWORK_GROMORE) {
                proxy = new GroAdapterProxy();
            } else if (networkId == WMNetworkConfig.NETWORK_TAPTAP) {
                proxy = new TpAdapterProxy();
            } else {
                return null;
            }
            WMCustomAdapterProxy existing = proxies.putIfAbsent(networkId, proxy);
            if (existing != null) {
                proxy = existing;
            }
        }
        return proxy;
    }

    /** Tells each initialized network that the user's privacy settings changed. */
    void notifyPrivacyStatusChange() {
        for (WMCustomAdapterProxy proxy : proxies.values()) {
            // Only proxies at status 0 hear it; one still initializing (2) or failed (1) is
            // skipped.
            if (proxy.getInitStatus() == 0) {
                proxy.notifyPrivacyStatusChange();
            }
        }
    }
}
