/*
 * Reads the app id, key, version, channel and app name from initParams, filling defaults where
 * they are missing, then passes them to TapAdSdk.init along with a custom controller. The
 * controller gates four device-data capabilities on the host app holding the matching Android
 * permission, checked through the four isUse* helpers. Any throwable raised during parsing or init
 * becomes callInitFail. Otherwise callInitSuccess follows as soon as init returns.
 */
package com.velrilio.taptap;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.czhj.sdk.common.ClientMetadata;
import com.czhj.sdk.logger.SigmobLog;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.TapAdSdk;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.custom.WMCustomAdapterProxy;

import java.util.Map;

/**
 * Mediation proxy that starts the TapTap ad SDK from initParams and reports the outcome
 * to the mediation layer through callInitSuccess or callInitFail.
 */
public class TpAdapterProxy extends WMCustomAdapterProxy {


    @Override
    public void initializeADN(final Context context, Map<String, Object> initParams) {
        // Stays "unknown" when the label lookup below throws, because the inner catch swallows the
        // error and init goes on with this default.
        String appName = "unknown";
        try {
            // appId must be a decimal string, since Long.parseLong below throws for a null or
            // non-numeric value and the outer catch reports that as an init failure: "12345"
            // passes, but "abc" fails.
            final String appId = (String) initParams.get("appId");
            final String apiKey = (String) initParams.get("apiKey");
            String mediaVersion = (String) initParams.get("media_version");
            // An empty or missing version becomes "1", and an empty or missing channel likewise
            // becomes "ToBid".
            if (TextUtils.isEmpty(mediaVersion)) {
                mediaVersion = "1";
            }
            String appChannel = (String) initParams.get("app_channel");
            if (TextUtils.isEmpty(appChannel)) {
                appChannel = "ToBid";
            }
            SigmobLog.i(this.getClass().getSimpleName() + " initializeADN:" + appId);

            try {
                Object appNameObj = initParams.get("appName");
                // A missing or empty appName falls back to the label from the package manifest. A
                // value that is not a CharSequence makes the cast throw, which is caught and
                // leaves "unknown".
                if (appNameObj == null || TextUtils.isEmpty((CharSequence) appNameObj)) {
                    PackageManager pm = context.getPackageManager();
                    ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
                    appName = (String) pm.getApplicationLabel(ai);
                } else {
                    appName = (String) appNameObj;
                }

            } catch (Throwable e) {

            }


            // callInitSuccess is issued as soon as this call returns without throwing, and nothing
            // here waits for a later SDK callback.
            TapAdSdk.init(context, new TapAdConfig.Builder().withMediaId(Long.parseLong(appId))//该ID为taptap联盟创建的应用 ID
                    .withMediaName(appName)
                    .withMediaKey(apiKey)//该key为taptap联盟创建的APP Key
                    .withMediaVersion(mediaVersion)//填写当前app版本信息
                    .withGameChannel(appChannel)//渠道信息由广告平台自由设定
                    .enableDebug(true)
                    .withCustomController(new TapAdCustomController() {
                        @Override
                        public String getDevOaid() {
                            // The OAID is taken from the shared ClientMetadata singleton rather
                            // than read here.
                            return ClientMetadata.getInstance().getOAID();
                        }

                        // Each capability hook follows the same rule: without the permission it
                        // returns false outright, and only when the permission is granted does it
                        // defer to the SDK's default answer. The permission is re-checked on every
                        // call.
                        @Override
                        public boolean isCanUseLocation() {
                            boolean isUseLocation = isUseLocation(context);
                            if (isUseLocation) {
                                return super.isCanUseLocation();
                            }
                            return false;
                        }

                        @Override
                        public boolean isCanUsePhoneState() {
                            boolean isUsePhoneState = isUsePhoneState(context);
                            if (isUsePhoneState) {
                                return super.isCanUsePhoneState();
                            }
                            return false;
                        }

                        @Override
                        public boolean isCanUseWifiState() {
                            boolean isUseWifiState = isUseWifiState(context);
                            if (isUseWifiState) {
                                return super.isCanUseWifiState();
                            }
                            return false;
                        }

                        @Override
                        public boolean isCanUseWriteExternal() {
                            boolean isUseWriteExternal = isUseWriteExternal(context);
                            if (isUseWriteExternal) {
                                return super.isCanUseWriteExternal();
                            }
                            return false;
                        }
                    })

                    .build());

            callInitSuccess();
        } catch (Throwable e) {
            e.printStackTrace();
            this.callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage());
        }

    }


    /**
     * True if either coarse or fine location is granted; checkCallingOrSelfPermission also counts
     * a permission held by the calling process.
     */
    public boolean isUseLocation(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isUsePhoneState(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isUseWifiState(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isUseWriteExternal(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Only logs. A privacy change neither re-runs init nor rebuilds the controller, but the
     * controller's permission checks still pick up new grants because they run on each call.
     */
    @Override
    public void notifyPrivacyStatusChange() {
        SigmobLog.i(this.getClass().getSimpleName() + " notifyPrivacyStatusChange");
    }

    /**
     * These three version values are constants reported to the mediation layer, not read from the
     * TapTap SDK at runtime.
     */
    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 1;
    }

    @Override
    public int getAdapterSdkVersion() {
        return 20000;
    }

    @Override
    public String getNetworkSdkVersion() {
        return "3.16.3.8";
    }
}
