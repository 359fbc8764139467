package com.bytedance.msdk.api;

/**
 * Stand-in for the mediation SDK's eCPM info of a shown ad (the real SDK can't be had here). The
 * stand-in sells no real ads, so it never has a price to report.
 */
public interface GMAdEcpmInfo {

    String getAdNetworkRitId();

    String getAdnName();

    String getPreEcpm();
}
