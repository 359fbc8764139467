/*
 * Holds the app details shown alongside a native ad (name, version, package size and name,
 * developer, and the privacy, permission and function-description entries) behind the
 * WMNativeAdData.AppInfo interface. All nine values are fixed by the constructor, and each getter
 * returns its value unchanged, since the class has no setters.
 */
package com.velrilio.sdk.natives;

public class WMNativePrivacyInfo implements WMNativeAdData.AppInfo {

    private String appName;
    private String appVersion;
    private long appPackageSize;
    private String appPackageName;
    private String developerName;
    private String privacyUrl;
    private String permissionInfo;
    private String permissionInfoUrl;
    private String functionDescUrl;



    /**
     * Stores the arguments exactly as given, with no null, empty or range checks, so a null URL or
     * name passed here comes back as null from its getter.
     */
    public WMNativePrivacyInfo(String appName,String appVersion,long appPackageSize,String appPackageName,String developerName,String privacyUrl,String permissionInfo,String permissionInfoUrl,String functionDescUrl) {

        this.appName = appName;
        this.appVersion = appVersion;
        this.appPackageSize = appPackageSize;
        this.appPackageName = appPackageName;
        this.developerName = developerName;
        this.privacyUrl = privacyUrl;
        this.permissionInfo = permissionInfo;
        this.permissionInfoUrl = permissionInfoUrl;
        this.functionDescUrl = functionDescUrl;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getAppPackageName() {
        return appPackageName;
    }

    @Override
    public long getAppPackageSize() {
        return appPackageSize;
    }

    @Override
    public String getAppVersion() {
        return appVersion;
    }

    @Override
    public String getDeveloperName() {
        return developerName;
    }

    @Override
    public String getFunctionDescUrl() {
        return functionDescUrl;
    }

    @Override
    public String getPermissionInfo() {
        return permissionInfo;
    }

    @Override
    public String getPermissionInfoUrl() {
        return permissionInfoUrl;
    }

    @Override
    public String getPrivacyUrl() {
        return privacyUrl;
    }
}
