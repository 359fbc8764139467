/*
 * The base for a network's proxy. A subclass starts the network SDK in initializeADN and reports
 * through callInitSuccess or callInitFail. Those set the status and then hand the result once to
 * every waiting InitListener. Listeners are keyed by adapter, so an adapter that registers twice
 * keeps only its latest listener, and removeInitListener lets an adapter stop waiting. Listener
 * access is synchronized; initStatus is a volatile read without the lock.
 */
package com.velrilio.sdk.custom;

import android.app.Activity;
import android.content.Context;

import com.czhj.sdk.logger.SigmobLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A network's init and bidding-token proxy. Init status: -1 never started, 2 initializing,
 * 0 initialized, 1 failed. Adapters that load while the status is 2 wait on an InitListener.
 */
public abstract class WMCustomAdapterProxy {

    public interface InitListener {
        void onInitSuccess();

        void onInitFailed(int code, String msg);
    }

    private volatile int initStatus = -1;
    /**
     * A LinkedHashMap, so waiting adapters are notified in the order they first registered.
     */
    private final Map<CustomAdapterBase, InitListener> initListeners = new LinkedHashMap<>();

    /**
     * Implemented by the network: starts its SDK and reports callInitSuccess or callInitFail.
     */
    public abstract void initializeADN(Context context, Map<String, Object> initParams);

    public abstract void notifyPrivacyStatusChange();

    public abstract int baseOnToBidCustomAdapterVersion();

    public abstract int getAdapterSdkVersion();

    public abstract String getNetworkSdkVersion();

    /**
     * The network's bidding token; null for a network that has none.
     */
    public Map<String, String> getBiddingToken(Activity activity, Map<String, Object> requestOption, Map<String, Object> localExtra) {
        return null;
    }

    public final void initializeInnerADN(Context context, Map<String, Object> initParams, int channelId) {
        SigmobLog.i(getClass().getSimpleName() + " initializeInnerADN channel " + channelId);
        // Set before the network runs, as it may report its result before returning.
        initStatus = 2;
        initializeADN(context, initParams);
    }

    public final int getInitStatus() {
        return initStatus;
    }

    public final void callInitSuccess() {
        initStatus = 0;
        // Listeners are taken out under the lock and called outside it, so a listener may add or
        // remove listeners without blocking. Each registration is called at most once.
        for (InitListener listener : takeInitListeners()) {
            listener.onInitSuccess();
        }
    }

    public final void callInitFail(int code, String msg) {
        initStatus = 1;
        for (InitListener listener : takeInitListeners()) {
            listener.onInitFailed(code, msg);
        }
    }

    public final synchronized void addInitListener(CustomAdapterBase adapter, InitListener listener) {
        initListeners.put(adapter, listener);
    }

    public final synchronized void removeInitListener(CustomAdapterBase adapter) {
        initListeners.remove(adapter);
    }

    private synchronized List<InitListener> takeInitListeners() {
        // Copies and then clears, so a second result call finds no one waiting.
        List<InitListener> waiting = new ArrayList<>(initListeners.values());
        initListeners.clear();
        return waiting;
    }
}
