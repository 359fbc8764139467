/*
 * Adds an accepted express view size to the base slot and wraps ads with express true, so each
 * wrapper's render registers its template view and reports it.
 */
package com.velrilio.gromore;

import android.content.Context;
import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;

import java.util.Map;

/**
 * Native load of template ads (native type 1), drawn by the network at a size in dp: the screen
 * width by an automatic height, where a non-zero Integer ad_key_width or ad_key_height replaces
 * either. Example: on a 360 dp wide screen, ad_key_height 250 alone asks for 360 by 250.
 */
public class NativeTemplateAdLoader extends NativeAdController {
    public NativeTemplateAdLoader(WMCustomNativeAdapter adapter, NativeAdListener listener) {
        super(adapter, listener, true);
    }

    @Override
    protected AdSlot.Builder slotBuilder(Context context, String slotId, Map<String, Object> serverExtra) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Dividing pixels by density gives dp, and the cast truncates: 1080 px at density 3 gives
        // 360, and 1080 px at density 2.75 gives 392.
        int width = (int) (metrics.widthPixels / metrics.density);
        int height = 0;
        if (serverExtra != null) {
            Object widthObj = serverExtra.get("ad_key_width");
            // Zero values and values that are not Integers, such as a Long or a String, are
            // ignored and the default is kept.
            if (widthObj instanceof Integer && (Integer) widthObj != 0) {
                width = (Integer) widthObj;
            }
            Object heightObj = serverExtra.get("ad_key_height");
            if (heightObj instanceof Integer && (Integer) heightObj != 0) {
                height = (Integer) heightObj;
            }
        }
        return super.slotBuilder(context, slotId, serverExtra).setExpressViewAcceptedSize(width, height);
    }
}
