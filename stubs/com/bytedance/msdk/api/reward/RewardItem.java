package com.bytedance.msdk.api.reward;

/**
 * Stand-in for the mediation SDK's reward of a reward ad (the real SDK can't be had here).
 */
public interface RewardItem {

    boolean rewardVerify();
}
