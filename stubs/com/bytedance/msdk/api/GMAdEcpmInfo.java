package com.bytedance.msdk.api;

/**
 * Stand-in for the mediation SDK's eCPM info of a shown ad (the real SDK can't be had here): the
 * network unit that filled, the network's name and its eCPM in cents.
 */
public interface GMAdEcpmInfo {

    String getAdNetworkRitId();

    String getAdnName();

    String getPreEcpm();
}
