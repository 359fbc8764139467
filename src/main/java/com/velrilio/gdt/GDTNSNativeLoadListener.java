/*
 * Receives GDT native-ad load results for GDTNSAdapter, the same adapter whose view events
 * GDTSplashViewListener reports as splash callbacks. On success the first ad is stored as raw data
 * and as a GDTNativeAdData wrapper, a bid price is reported when required, and load success
 * follows. An empty result or a no-ad error becomes a load failure.
 */
package com.velrilio.gdt;

import com.czhj.sdk.logger.SigmobLog;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.BidPrice;

import java.util.List;
import java.util.Map;

public final class GDTNSNativeLoadListener implements NativeADUnifiedListener {
    public final String adSlotId;
    public final GDTNSAdapter adapter;
    public final Map extras;

    public GDTNSNativeLoadListener(GDTNSAdapter adapter, String adSlotId, Map extras) {
        this.adapter = adapter;
        this.adSlotId = adSlotId;
        this.extras = extras;
    }

    @Override
    public final void onADLoaded(List list) {
        SigmobLog.i(adapter.baseAdapter.getClass().getSimpleName() + " onADLoad()");
        if (list != null && !list.isEmpty()) {
            // adLoaded and both ad fields are set before the callbacks, so the adapter holds the
            // ad by the time load success is reported. Any further ads in the list are dropped.
            adapter.adLoaded = true;
            adapter.nativeAdData = (NativeUnifiedADData) list.get(0);
            adapter.nativeAd = new GDTNativeAdData(adapter.nativeAdData, adapter.baseAdapter.getChannelId(), extras);
            // Only when getBiddingType() returns 1, and the eCPM integer is sent as its decimal
            // string, so 800 is sent as "800".
            if (adapter.getBiddingType() == 1) {
                int ecpm = adapter.nativeAdData.getECPM();
                String ecpmLevel = String.valueOf(ecpm);
                adapter.callLoadBiddingSuccess(new BidPrice(ecpmLevel));
            }
            adapter.callLoadSuccess();
        } else {

            // The message includes the slot id so the failure can be tied to its placement.
            adapter.callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),
                    "list is null or size be 0 " + adSlotId));
        }
    }

    @Override
    public final void onNoAD(AdError adError) {
        SigmobLog.i(adapter.baseAdapter.getClass().getSimpleName() + " onNoAD " + adError.getErrorCode() + ":" + adError.getErrorMsg());
        adapter.callLoadFail(new WMAdapterError(adError.getErrorCode(), GDTAdapterProxy.getDetailCode(adError.getErrorMsg()), adError.getErrorMsg()));
    }
}
