/*
 * Loads and shows a single rewarded video ad through the mediation SDK and reports each stage to
 * the script side through JsbBridge messages whose payloads are JSON-like string arrays. Two
 * flags, mLoadIng and mLoadSuccess, are shared by loadAd, showRewardAd and the SDK callbacks to
 * allow at most one load in flight and one cached ad at a time. loadAdWithCallback waits for the
 * SDK configuration before loading. After an ad is closed, or fails to show or play, the listener
 * calls loadAd again so that another ad is fetched.
 */
package com.cocos.game;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdLoadInfo;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.cocos.lib.JsbBridge;

import java.util.ArrayList;
import java.util.List;

public class AdRewardManager {
    private Activity mActivity;
    /**
     * Set only when the ad is cached, and cleared on show or when the ad has expired; while it is
     * true loadAd does nothing.
     */
    private boolean mLoadSuccess=false;
    private boolean mLoadIng=false;
    private GMRewardedAdLoadCallback mGMRewardedAdLoadCallback;
    private GMRewardAd mGMRewardAd=null;
    private GMRewardedAdListener mGMRewardedAdListener;
    /**
     * Taken when a load starts; every load message reports the milliseconds elapsed since this
     * time.
     */
    long mLoadBeginTime;
    public AdRewardManager(Activity activity){
        this.mActivity = activity;
        //设置广告加载回调监听
        mGMRewardedAdLoadCallback = new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                // If the load began 1200 ms ago, the payload is ["1200"].
                String loadEndParams = "[\"" + (System.currentTimeMillis() - mLoadBeginTime) +"\"]";
                JsbBridge.sendToScript("GMTT_load_end",loadEndParams);
            }

            @Override
            public void onRewardVideoCached() {
                // Clearing mLoadIng here lets showRewardAd get past its first check.
                mLoadSuccess = true;
                mLoadIng =false;

                List<AdLoadInfo> loadInfos = mGMRewardAd.getAdLoadInfoList();
                List<String> cachedNetworkParams = new ArrayList<>();
                for (AdLoadInfo info : loadInfos) {
                    cachedNetworkParams.add("{mediationRit='" + info.getMediationRit() + "', adnName='" + info.getAdnName() + "', errCode=" + info.getErrCode()+"}");
                }
                // The list's toString puts the entries in square brackets separated by commas, so
                // the payload is, for example, ["[{...}, {...}]","850"].
                String cachedNetworkAll = "[\""+cachedNetworkParams+"\",\""+(System.currentTimeMillis()-mLoadBeginTime)+"\"]";
                JsbBridge.sendToScript("GMTT_load_cache",cachedNetworkAll);
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                // mLoadSuccess stays false here, so the next loadAd call can start a new request.
                mLoadIng = false;

                List<AdLoadInfo> loadInfos = mGMRewardAd.getAdLoadInfoList();
                List<String> loadInfoStrList = new ArrayList<>();
                for (AdLoadInfo info : loadInfos) {
                    loadInfoStrList.add("{mediationRit='" + info.getMediationRit() + "', adnName='" + info.getAdnName() + "', errCode=" + info.getErrCode()+"}");
                }
                // Four fields in order: error code, message, per-network details, elapsed
                // milliseconds.
                String ERRAll = "[\""+adError.code+"\",\""+adError.message+"\",\""+ loadInfoStrList+"\",\""+(System.currentTimeMillis()-mLoadBeginTime)+"\"]";
                JsbBridge.sendToScript("GMTT_load_err",ERRAll);
            }
        };
        //激励广告监听回调设置
        mGMRewardedAdListener = new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                //广告展示时调用
                GMAdEcpmInfo showEcpm = mGMRewardAd.getShowEcpm();
                // With no eCPM info, the same fixed text fills all three fields so the array keeps
                // its shape.
                if (showEcpm == null) {
                    JsbBridge.sendToScript("GMTT_ecpm","[\"空\",\"空\",\"空\"]");
                }
                else {
                    JsbBridge.sendToScript("GMTT_ecpm","[\""+showEcpm.getAdNetworkRitId()+"\",\""+showEcpm.getAdnName()+"\",\""+showEcpm.getPreEcpm()+"\"]");
                }
            }

            @Override
            public void onRewardClick() {
                //广告被点击时调用

            }

            @Override
            public void onRewardedAdClosed() {
                //广告被关闭时调用
                loadAd();
            }

            @Override
            public void onVideoComplete() {
                //广告播放完成时调用
            }

            @Override
            public void onVideoError() {
                //视频因为其他原因造成无法播放
                JsbBridge.sendToScript("GMTT_show_err","[\"广告播放失败\"]");
                loadAd();
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                //奖励验证时调用
                JsbBridge.sendToScript("GMTT_onReward","[\""+rewardItem.rewardVerify()+"\"]");
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {
                //展示失败
                JsbBridge.sendToScript("GMTT_show_err","[\""+adError.message+",错误码:"+adError.code+"\"]");
                loadAd();
            }

            @Override
            public void onSkippedVideo() {
                //视频没有播放完成就点击了跳过
            }
        };
    }
    public void loadAd(){
        // A call made while a load is running or an ad is cached is ignored.
        if (!mLoadIng && !mLoadSuccess) {
            mLoadIng = true;
            // A new GMRewardAd replaces the old one on every load, and the callbacks read this
            // field to get the load info and eCPM.
            mGMRewardAd = new GMRewardAd(mActivity, "YOUR_REWARD_AD_UNIT_ID");
            JsbBridge.sendToScript("GMTT_load_begin","[]");
            // The start time is recorded after the begin message and before the request, so the
            // reported times cover only the SDK load.
            mLoadBeginTime = System.currentTimeMillis();
            //创建广告请求参数AdSlot
            GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                    .setMuted(true) //设置广告是不是静音
                    .setVolume(0f)
                    .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .setUserID("84988") //用户id
                    .setOrientation(1) //表示广告图片方向
                    .setBidNotify(true)
                    .setUseSurfaceView(false).build();

            mGMRewardAd.loadAd(adSlot, mGMRewardedAdLoadCallback);
        }
    }
    //加载广告前设置回调
    public void loadAdWithCallback(){
        if (!mLoadIng && !mLoadSuccess) {
            // If the SDK configuration has not loaded yet, the load is put off until
            // mSettingConfigCallback runs.
            if (GMMediationAdSdk.configLoadSuccess()) {
                loadAd();
            } else {
                GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
            }
        }
    }
    //配置加载完成回调
    private GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadAd();
        }
    };
    public void showRewardAd(){
        // The checks run in order: load in progress, nothing cached, then cached but expired; each
        // sends its own error message.
        if (mLoadIng) {
            JsbBridge.sendToScript("GMTT_show_err","[\"广告正在加载中\"]");
            return;
        }
        if (!mLoadSuccess) {
            JsbBridge.sendToScript("GMTT_show_err","[\"没有广告\"]");
            loadAd();
            return;
        }
        // A cached ad can stop being ready; the flag is cleared first so the reload that follows
        // is not blocked.
        if (!mGMRewardAd.isReady()) {
            JsbBridge.sendToScript("GMTT_show_err","[\"广告已失效\"]");
            mLoadSuccess=false;
            loadAd();
            return;
        }

        // The listener is attached just before the ad is shown so that show, reward and close
        // events are reported.
        mGMRewardAd.setRewardAdListener(mGMRewardedAdListener);
        mGMRewardAd.showRewardAd(mActivity);
        // Cleared right after showing, so each cached ad is shown only once.
        mLoadSuccess=false;
    }
}
