package com.bytedance.msdk.api.v2;

/**
 * Stand-in for the mediation SDK's config callback (the real SDK can't be had here): told once the
 * mediation config has loaded.
 */
public interface GMSettingConfigCallback {

    void configLoad();
}
