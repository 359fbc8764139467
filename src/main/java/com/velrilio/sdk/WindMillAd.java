/*
 * Process-wide singleton that holds the mediation SDK's user settings (adult flag, age, age
 * restriction, GDPR consent, personalization) and runs startup. startWithAppId checks the common
 * library version, stores the app id and application context, sets up storage, metadata,
 * networking and SdkSettings, then sends an EEA check whose success and failure callbacks both
 * call continueStartup. That runs startServices, which reports init info, pushes the settings
 * again, registers tracking and crash listeners and clears the image cache. Setters store into
 * fields and forward to SdkSettings only once initialized is true. The age and consent getters
 * fall back to stored preferences while a field holds its default.
 */
package com.velrilio.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.czhj.sdk.common.ClientMetadata;
import com.czhj.sdk.common.exceptions.CrashHandler;
import com.czhj.sdk.common.json.JSONSerializer;
import com.czhj.sdk.common.mta.PointEntitySuper;
import com.czhj.sdk.common.network.JsonRequest;
import com.czhj.sdk.common.network.Networking;
import com.czhj.sdk.common.track.AdTracker;
import com.czhj.sdk.common.track.TrackManager;
import com.czhj.sdk.common.utils.ImageManager;
import com.czhj.sdk.logger.SigmobLog;
import com.czhj.volley.NetworkResponse;
import com.czhj.volley.VolleyError;
import com.sigmob.windad.consent.ConsentStatus;
import com.sigmob.windad.consent.WindAdConsentInformation;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.core.SdkSettings;
import com.velrilio.sdk.core.AdnInitializer;
import com.velrilio.sdk.core.TrackResultReporter;
import com.velrilio.sdk.core.ApplicationBinder;
import com.velrilio.sdk.config.CustomInfoManager;
import com.velrilio.sdk.config.ComponentInitializer;
import com.velrilio.sdk.config.SdkConfig;
import com.velrilio.sdk.utils.CustomControllerHolder;
import com.velrilio.sdk.utils.InstallTimeUtil;
import com.velrilio.sdk.utils.SdkStorageInitializer;
import com.velrilio.sdk.utils.SdkVersionUtil;
import com.velrilio.sdk.utils.ErrorReporter;
import com.velrilio.sdk.utils.PreferenceHelper;
import com.velrilio.sdk.models.WMFilter;
import com.velrilio.sdk.point.PointEntityWMCommon;
import com.velrilio.sdk.point.PointEntityWMCrash;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.json.JSONObject;

/**
 * 聚合管理
 */
public class WindMillAd {

    public String tag = this.getClass().getSimpleName();

    /**
     * Volatile so the double-checked locking in sharedAds never hands another thread a partly
     * built instance.
     */
    public volatile static WindMillAd sharedInstance;

    /**
     * Weak so keeping the activity here does not stop it from being garbage collected; getActivity
     * may then return null.
     */
    public WeakReference<Activity> activityRef;

    /**
     * Set true only after every startup step in startWithAppId succeeds; it decides whether
     * setters forward to SdkSettings and whether startWithAppId runs again.
     */
    public boolean initialized = false;

    public String appId = "";

    public Context appContext;

    public boolean adult = true;

    public WindMillUserAgeStatus ageRestrictedStatus = WindMillUserAgeStatus.WindAgeRestrictedStatusUnknown;

    public WindMillConsentStatus gdprConsentStatus = WindMillConsentStatus.UNKNOWN;

    public boolean personalizedAdvertising = true;

    /**
     * Zero means "not set": getUserAge then reads the stored "user_age" instead.
     */
    public int userAge = 0;

    public boolean supportMultiProcess = false;

    public String oaidVersion;

    public WMAdConfig adConfig;

    public String wxOpenAppId = "";

    public Handler handler;

    /**
     * On API 23 and above, asks for all three permissions together with request code 0 when any
     * one is missing; a null activity or an older API does nothing.
     */
    public static void requestPermission(Activity activity) {
        if (activity != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

            boolean phoneStateGranted = ClientMetadata.isPermissionGranted(activity, Manifest.permission.READ_PHONE_STATE);
            boolean writeStorageGranted = ClientMetadata.isPermissionGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean locationGranted = ClientMetadata.isPermissionGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION);

            if (!(phoneStateGranted && writeStorageGranted && locationGranted)) {
                activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION}, 0);
            }
        }
    }

    public static String getUserId() {
        return ClientMetadata.getUserId();
    }

    public static String getVersion() {
        return "3.8.0";
    }

    public static void setUserId(String userId) {
        ClientMetadata.setUserId(userId);
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the log level
     * is set to INFO just once, when the instance is created.
     */
    public static WindMillAd sharedAds() {
        if (sharedInstance == null) {
            synchronized (WindMillAd.class) {
                if (sharedInstance == null) {
                    sharedInstance = new WindMillAd();

                    SigmobLog.setSdkHandlerLevel(Level.INFO);
                }
            }
        }
        return sharedInstance;
    }

    public WindMillAd() {
        // Bound to the main looper, so posted work runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    public void addFilter(WMFilter wmFilter) {
        CustomInfoManager.getInstance().addFilter(wmFilter);
    }

    public boolean canCollectPersonalInformation() {
        return SdkSettings.canCollectPersonalInfo();
    }

    public WMAdConfig getAdConfig() {
        return adConfig;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Needs appContext, which startWithAppId sets; calling this earlier dereferences null.
     */
    public Context getContext() {
        return appContext.getApplicationContext();
    }

    public String getOaidVersion() {
        return oaidVersion;
    }

    public String getWxOpenAppId() {
        return wxOpenAppId;
    }

    public void initCustomMap(Map<String, String> customMap) {
        CustomInfoManager.getInstance().initCustomMap(customMap);
    }

    public void initPlacementCustomMap(String placementId, Map<String, String> customMap) {
        CustomInfoManager.getInstance().initPlacementCustomMap(placementId, customMap);
    }

    public boolean isAdult() {
        return this.adult;
    }

    public boolean isInit() {
        return this.initialized;
    }

    public boolean isPersonalizedAdvertisingOn() {
        return personalizedAdvertising;
    }

    public boolean isSupportMultiProcess() {
        return supportMultiProcess;
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }

    @Deprecated
    public void setFilterNetworkFirmIdList(String placementId, List<String> firmIds) {
        CustomInfoManager.getInstance().setFilterNetworkFirmIdList(placementId, firmIds);
    }

    /**
     * Registers the base, load and log server URLs with Networking, then initializes it with the
     * given context.
     */
    public static void initNetwork(final Context context) {
        Networking.AddSigmobServerURL(SdkConfig.getBaseServerUrl());
        Networking.AddSigmobServerURL(SdkConfig.getInstance().getLoadServerUrl());
        Networking.AddSigmobServerURL(SdkConfig.getInstance().getLogServerUrl());
        Networking.initializeMill(context);
    }


    public WMNetworkConfig initNetworkConfig;

    public void setInitNetworkConfig(WMNetworkConfig initNetworkConfig) {
        this.initNetworkConfig = initNetworkConfig;
    }

    /**
     * Does nothing unless setInitNetworkConfig was called before startup; exceptions are printed
     * and swallowed so startWithAppId goes on.
     */
    public final void initAdnNetworks() {
        try {
            if (initNetworkConfig != null) {
                AdnInitializer.getInstance().init(appContext, initNetworkConfig.getAdnInitConfigList());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both outcomes continue startup, so startServices runs whether the EEA check succeeds or
     * fails.
     */
    public final void requestEeaStatus() {
        JsonRequest jsonRequest = new JsonRequest(SdkConfig.getEeaCheckUrl(),

                new JsonRequest.Listener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // The failure is recorded in SdkSettings before startup continues.
                        SdkSettings.getInstance().onEeaRequestFailed();
                        WindMillAd.continueStartup(WindMillAd.this);
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // A null body skips storing the flag but startup still continues below.
                        if (jsonObject != null) {
                            try {
                                // optBoolean yields false when the key is missing or not a
                                // boolean.
                                Boolean isRequestInEeaOrUnknown = jsonObject.optBoolean("is_request_in_eea_or_unknown");
                                SdkSettings.getInstance().setRequestInEeaOrUnknown(isRequestInEeaOrUnknown);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }

                        }

                        WindMillAd.continueStartup(WindMillAd.this);

                    }
                }, 0);

        Networking.getRequestQueue().add(jsonRequest);
    }

    public static void continueStartup(WindMillAd windMillAd) {
        windMillAd.startServices();
    }

    /**
     * Reached only through continueStartup after the EEA request returns. Settings are pushed here
     * with true, after startWithAppId pushed them with false; consent is not pushed again.
     */
    public final void startServices() {

        reportInitInfo();

        SdkSettings.getInstance().setAdult(adult, true);
        SdkSettings.getInstance().setPersonalizedAdvertising(personalizedAdvertising, true);
        SdkSettings.getInstance().setUserAge(getUserAge(), true);

        SdkSettings.getInstance().setAgeRestrictedStatus(getAgeRestrictedStatus().getValue(), true);

        SdkConfig.getInstance().refresh();

        //add track
        TrackManager.getInstance().setToBidTrackListener(new TrackManager.Listener() {
            @Override
            public void onErrorResponse(AdTracker adTracker, VolleyError volleyError) {
                WMLogUtil.d(WMLogUtil.TAG, "------startServices----trackingEvent------onErrorResponse----------");

                // Failures are reported with 0 and the error's network response, or null when
                // there is no error object; successes use 1 with the response.
                TrackResultReporter.report(adTracker, 0, volleyError != null ? volleyError.networkResponse : null);
            }

            @Override
            public void onSuccess(AdTracker adTracker, NetworkResponse networkResponse) {


                WMLogUtil.d(WMLogUtil.TAG, "-------startServices---trackingEvent------onSuccess----------");
                TrackResultReporter.report(adTracker, 1, networkResponse);
            }

        });
        TrackManager.getInstance().startRetryTracking();

        // The crash listener is added only when the refreshed config enables crash reports.
        if (SdkConfig.getInstance().isCrashReportEnabled()) {

            CrashHandler.getInstance().add(new CrashHandler.CrashHandlerListener() {
                @Override
                public void reportCrash(String stackTrace) {
                    // Only stack traces mentioning com.velrilio are sent. Empty traces are
                    // dropped.
                    if (!TextUtils.isEmpty(stackTrace) && stackTrace.contains("com.velrilio")) {
                        PointEntityWMCrash.WindCrash(stackTrace).sendServe();
                    }
                }
            });
        }
        clearImageCache();

    }

    /**
     * Builds and commits an "aggre_init" point. location_switch is "<enabled>,<known>": location
     * not disabled and a location present gives "1,1", disabled with none gives "0,0". is_minor is
     * "1" when not adult, and is_unpersonalized is "1" when personalization is off.
     */
    public final void reportInitInfo() {

        PointEntitySuper init = new PointEntityWMCommon();
        init.setAc_type("666");
        init.setCategory("aggre_init");
        init.setIs_mediation("1");
        boolean hasPermission = false;
        boolean hasRealLocation = false;
        // Location collection is turned on in ClientMetadata whenever the config does not disable
        // it; that alone sets the first flag.
        if (SdkConfig.getInstance().isLocationDisabled() == false) {
            ClientMetadata.getInstance().setEnableLocation(true);
            hasPermission = true;
        }
        if (ClientMetadata.getInstance().getLocation() != null) {
            hasRealLocation = true;
        }
        // custom_info is added only when the custom info serializes to a non-empty string; a
        // serialization error just leaves it out.
        Map options = new HashMap();
        try {
            if (CustomInfoManager.getInstance().getCustomInfo() != null) {
                String customInfoJson = JSONSerializer.Serialize(CustomInfoManager.getInstance().getCustomInfo());
                if (!TextUtils.isEmpty(customInfoJson)) {
                    options.put("custom_info", customInfoJson);
                    init.setOptions(options);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        init.setLocation_switch((hasPermission ? 1 : 0) + "," + (hasRealLocation ? 1 : 0));
        options.put("is_minor", this.isAdult() ? "0" : "1");
        options.put("is_unpersonalized", isPersonalizedAdvertisingOn() ? "0" : "1");
        // The same map gets the two flags and is set again, so the point carries custom_info (if
        // any) plus both flags.
        init.setOptions(options);
        init.commit();
    }

    public Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }

    /**
     * While the field is Unknown and appContext is set, reads "age_restricted_status" from
     * preferences; any stored value other than the NO or YES codes stays Unknown. Because Unknown
     * is re-read on each call, a stored value wins over an explicit Unknown. Errors are swallowed
     * and the field is returned.
     */
    public WindMillUserAgeStatus getAgeRestrictedStatus() {

        try {
            if (this.ageRestrictedStatus == WindMillUserAgeStatus.WindAgeRestrictedStatusUnknown) {
                if (appContext != null) {

                    int ageRestrictedStatus = PreferenceHelper.getPreferences(appContext).getInt("age_restricted_status", WindMillUserAgeStatus.WindAgeRestrictedStatusUnknown.getValue());
                    if (ageRestrictedStatus == WindMillUserAgeStatus.WindAgeRestrictedStatusNO.getValue()) {
                        this.ageRestrictedStatus = WindMillUserAgeStatus.WindAgeRestrictedStatusNO;
                    } else if (ageRestrictedStatus == WindMillUserAgeStatus.WindAgeRestrictedStatusYES.getValue()) {
                        this.ageRestrictedStatus = WindMillUserAgeStatus.WindAgeRestrictedStatusYES;
                    } else {
                        this.ageRestrictedStatus = WindMillUserAgeStatus.WindAgeRestrictedStatusUnknown;
                    }
                }
            }
        } catch (Throwable ex) {

        }
        return this.ageRestrictedStatus;
    }

    public Handler getHandler() {
        // Recreates the main-thread handler if the field was cleared.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        return handler;
    }

    /**
     * Reads "user_age" from preferences while the field is 0 and appContext is set, so
     * setUserAge(0) does not hide a stored age. Errors are swallowed and the field is returned.
     */
    public int getUserAge() {
        try {
            if (this.userAge == 0) {
                if (appContext != null) {
                    this.userAge = PreferenceHelper.getPreferences(appContext).getInt("user_age", 0);
                }
            }
        } catch (Throwable throwable) {
        }
        return this.userAge;

    }

    /**
     * Same fallback as getAgeRestrictedStatus: while UNKNOWN, "consent_status" from preferences is
     * mapped to ACCEPT or DENIED, anything else stays UNKNOWN.
     */
    public WindMillConsentStatus getUserGDPRConsentStatus() {

        if (this.gdprConsentStatus == WindMillConsentStatus.UNKNOWN) {
            if (appContext != null) {
                try {
                    int consentStatus = PreferenceHelper.getPreferences(appContext).getInt("consent_status", WindMillConsentStatus.UNKNOWN.getValue());

                    if (consentStatus == WindMillConsentStatus.ACCEPT.getValue()) {
                        this.gdprConsentStatus = WindMillConsentStatus.ACCEPT;
                    } else if (consentStatus == WindMillConsentStatus.DENIED.getValue()) {
                        this.gdprConsentStatus = WindMillConsentStatus.DENIED;
                    } else {
                        this.gdprConsentStatus = WindMillConsentStatus.UNKNOWN;
                    }
                } catch (Throwable throwable) {
                }

            }
        }

        return this.gdprConsentStatus;
    }

    /**
     * An empty sceneId sends nothing; a non-empty mediationSceneId replaces it. ("a","b") sends
     * "b", ("a","") sends "a", ("","b") sends nothing.
     */
    public void reportSceneExposure(String sceneId, String mediationSceneId) {
        if (TextUtils.isEmpty(sceneId)) {
            return;
        }
        PointEntityWMCommon point = new PointEntityWMCommon();
        point.setAc_type("608");
        point.setCategory("scene_show");
        point.setSceneId(sceneId);
        if (!TextUtils.isEmpty(mediationSceneId)) {
            point.setSceneId(mediationSceneId);
        }
        point.setIs_mediation("1");
        point.commit();
    }

    /**
     * Before startup only the field changes; startWithAppId and startServices then carry the value
     * into SdkSettings.
     */
    public void setAdult(boolean adult) {
        this.adult = adult;
        if (this.initialized) {
            SdkSettings.getInstance().setAdult(this.adult, true);
        }
    }

    public void setDebugEnable(boolean enableDebug) {
        WMLogUtil.isEnableLog = enableDebug;
        // INFO when debugging is on, SEVERE otherwise.
        SigmobLog.setSdkHandlerLevel(WMLogUtil.isEnableLog ? Level.INFO : Level.SEVERE);
    }

    public void setIsAgeRestrictedUser(WindMillUserAgeStatus ageRestrictedStatus) {

        this.ageRestrictedStatus = ageRestrictedStatus;

        if (this.initialized) {
            SdkSettings.getInstance().setAgeRestrictedStatus(this.ageRestrictedStatus.getValue(), true);
        }
    }

    /**
     * 设置OAID证书
     */
    public void setOAIDCertPem(String pem) {
        // Any Throwable from ClientMetadata, including a linkage error, is logged instead of being
        // thrown to the caller.
        try {
            ClientMetadata.setOAIDCertPem(pem);
        } catch (Throwable ex) {
            SigmobLog.e("not support OAID Module");
        }
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        this.personalizedAdvertising = on;

        if (this.initialized) {
            SdkSettings.getInstance().setPersonalizedAdvertising(this.personalizedAdvertising, true);
        }

    }

    public void setUserAge(int age) {
        this.userAge = age;

        if (this.initialized) {
            SdkSettings.getInstance().setUserAge(this.userAge, true);
        }
    }

    public void setUserGDPRConsentStatus(WindMillConsentStatus status) {
        this.gdprConsentStatus = status;

        if (this.initialized) {
            SdkSettings.getInstance().setConsentStatus(this.gdprConsentStatus.getValue(), true);
        }
    }

    /**
     * Returns false only for a null context or an empty appId. After a successful start, further
     * calls just log and return true.
     */
    public boolean startWithAppId(Context context, String appId) {
        if (context == null || TextUtils.isEmpty(appId)) {
            WMLogUtil.d("startWithOptions with invalid parameter!");
            return false;
        }

        int commonVersion = SdkVersionUtil.getCommonVersion();
        // Throws a SecurityException when the common library reports a version below 168. This
        // happens before any state is touched.
        if (commonVersion < 168) {
            //强制升级
            throw new SecurityException("please integration right common version and must be equal or higher than 168");
        }

        // If a step below throws, the error is logged and reported, initialized stays false and
        // the method still returns true, so a later call retries the whole startup.
        if (!this.initialized) {

            try {
                this.appId = appId;
                this.appContext = context.getApplicationContext();
                CustomInfoManager.getInstance().getCustomInfo().put("installTime", InstallTimeUtil.getInstallTime(appContext));

                SdkStorageInitializer.init(this.appContext, "windmill");

                // adConfig is set by the three-argument overload before it delegates here; without
                // a controller, the holder is cleared to null.
                if (this.adConfig != null && this.adConfig.getCustomController() != null) {
                    WMCustomController customController = adConfig.getCustomController();
                    CustomControllerHolder.getInstance().setCustomController(customController);
                } else {
                    CustomControllerHolder.getInstance().setCustomController(null);
                }

                ClientMetadata.getInstance().initialize(appContext);
                ComponentInitializer.getInstance().init(appContext);

                initNetwork(this.appContext);

                SdkSettings.getInstance().init(this.appContext);
                // First push of the settings with false; getUserAge and getAgeRestrictedStatus can
                // read preferences now that appContext and storage are set.
                SdkSettings.getInstance().setAdult(adult, false);
                SdkSettings.getInstance().setPersonalizedAdvertising(personalizedAdvertising, false);
                SdkSettings.getInstance().setUserAge(getUserAge(), false);
                SdkSettings.getInstance().setAgeRestrictedStatus(getAgeRestrictedStatus().getValue(), false);
                // syncGdprConsentStatus runs while initialized is still false, so its setter call
                // only updates the field and this line forwards the result.
                SdkSettings.getInstance().setConsentStatus(syncGdprConsentStatus().getValue(), false);

                // Requires the application context to be an Application; a ClassCastException is
                // caught by the outer catch.
                ApplicationBinder.bind((Application) context.getApplicationContext());
                //初始化广告源
                initAdnNetworks();
                //请求是否在欧盟
                requestEeaStatus();

                //update init status
                SharedPreferences preferences = PreferenceHelper.getPreferences(appContext);
                // Counts starts in preferences: empty becomes "1" on the first successful start,
                // "1" becomes "2" on the next, and "2" is left as is.
                String initStatus = preferences.getString("init_status", "");
                if (TextUtils.isEmpty(initStatus)) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("init_status", "1");
                    editor.commit();
                } else if (initStatus.equals("1")) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("init_status", "2");
                    editor.commit();
                }
                this.initialized = true;
                WMLogUtil.d("startWithAppId:" + appId);
                return true;
            } catch (Throwable throwable) {
                WMLogUtil.d("startWithOptions throwable:" + throwable.getMessage());
                try {
                    ErrorReporter.report("error", "init", null, null, WindMillError.ERROR_INIT_FAIL.getErrorCode(), "", throwable.getMessage(), null);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        WMLogUtil.d("already startWithOptions");
        return true;
    }

    /**
     * adConfig is stored even after startup, but it is only read during the first successful
     * startWithAppId.
     */
    public boolean startWithAppId(Context context, String appId, WMAdConfig adConfig) {
        this.adConfig = adConfig;
        return startWithAppId(context, appId);
    }

    public final void clearImageCache() {
        // Uses appContext, so it must run after startWithAppId.
        ImageManager.with(appContext).clearCache();
    }

    public void setLocalStrategyAssetPath(Context context, String assetPath) {
        CustomInfoManager.getInstance().setLocalStrategyAssetPath(context, assetPath);
    }

    public void setOaidVersion(String oaidVersion) {
        this.oaidVersion = oaidVersion;
    }

    public void setSupportMultiProcess(boolean supportMultiProcess) {
        this.supportMultiProcess = supportMultiProcess;
    }

    public void setWxOpenAppId(String wxOpenAppId) {
        this.wxOpenAppId = wxOpenAppId;
    }

    /**
     * When neither the field nor preferences hold a consent, WindAd's own consent status is
     * adopted through setUserGDPRConsentStatus. Errors are swallowed, and the field is returned
     * either way.
     */
    public final WindMillConsentStatus syncGdprConsentStatus() {
        try {
            WindMillConsentStatus consentStatus = getUserGDPRConsentStatus();


            if (consentStatus == WindMillConsentStatus.UNKNOWN) {

                ConsentStatus windAdconsentStatus = WindAdConsentInformation.getInstance(appContext).getConsentStatus();
                switch (windAdconsentStatus) {
                    case ACCEPT:
                        setUserGDPRConsentStatus(WindMillConsentStatus.ACCEPT);
                        break;
                    case DENIED:
                        setUserGDPRConsentStatus(WindMillConsentStatus.DENIED);
                        break;
                    case UNKNOWN:
                        setUserGDPRConsentStatus(WindMillConsentStatus.UNKNOWN);
                        break;
                    default:
                        break;
                }


            }
        } catch (Throwable throwable) {

        }

        return this.gdprConsentStatus;

    }

}
