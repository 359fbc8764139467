/*
 * Receives clicks on a Baidu native view and only writes them to the debug log, triggering no
 * other action.
 */
package com.velrilio.baidu;

import com.baidu.mobads.sdk.api.XNativeView;
import com.velrilio.sdk.base.WMLogUtil;

public final class BaiduNativeViewClickListener implements XNativeView.INativeViewClickListener {

    @Override
    public final void onNativeViewClick(XNativeView view) {
        WMLogUtil.d(WMLogUtil.TAG, "onNativeViewClick:" + view);
    }
}
