// Stand-in for the AnyThink (Taku) ad SDK, which no registry serves: only the members this app calls.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AutoPlacements;

/** Auto-loading reward video: a placement is ready once initialised, and reloads after each show. */
public final class ATRewardVideoAutoAd {
    private static final AutoPlacements auto = new AutoPlacements();

    private ATRewardVideoAutoAd() {}

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        auto.init(placementIds, (id, filled) -> {
            if (filled) listener.onRewardVideoAutoLoaded(id);
            else listener.onRewardVideoAutoLoadFail(id, ATSDK.noFillError());
        });
    }

    public static boolean isAdReady(String placementId) {
        return auto.isReady(placementId);
    }

    /** Plays through: play start, reward (unless the user closes early), play end, closed. */
    public static void show(Activity activity, String placementId, ATRewardVideoAutoEventListener listener) {
        ATSDK.post(() -> {
            ATAdInfo info = new ATAdInfo();
            if (!isAdReady(placementId)) {
                listener.onRewardedVideoAdPlayFailed(ATSDK.noFillError(), info);
                return;
            }
            listener.onRewardedVideoAdPlayStart(info);
            if (!ATSDK.closeEarly) {
                listener.onReward(info);
                listener.onRewardedVideoAdPlayEnd(info);
            }
            listener.onRewardedVideoAdClosed(info);
            auto.load(placementId);
        });
    }
}
