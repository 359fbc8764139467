// Stand-in for the ad network SDK's full-screen player: serves no real ads. It shows a plain view
// for the video and a close control, and reports to the ad's listener.
package com.bytedance.sdk.openadsdk;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.pangle.activity.GenerateProxyActivity;

/**
 * Plays the reward video last handed to it: show, reward and complete on create; a click on the
 * video is a click; the close control reports close and finishes.
 */
public class RewardPlayerActivity extends GenerateProxyActivity {
    static TTRewardVideoAd playing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TTRewardVideoAd ad = playing;
        playing = null;
        FrameLayout root = new FrameLayout(this);
        View video = new View(this);
        TextView close = new TextView(this);
        close.setText("X");
        close.setContentDescription("close");
        root.addView(video);
        root.addView(close);
        setContentView(root);
        if (ad == null || ad.listener == null) {
            finish();
            return;
        }
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.listener.onAdVideoBarClick();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.listener.onAdClose();
                finish();
            }
        });
        // Show, reward and completion are all reported at once on create, with the reward always
        // valid. The real SDK reports completion only after the video has played.
        ad.getMediationManager().onShow();
        ad.listener.onAdShow();
        ad.listener.onRewardArrived(true, ad.rewardInfo());
        ad.listener.onVideoComplete();
    }
}
