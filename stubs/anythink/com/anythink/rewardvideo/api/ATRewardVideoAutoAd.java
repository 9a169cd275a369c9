// Stand-in for the AnyThink (Taku) ad SDK, which no registry serves: only the members this app calls.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Auto-loading reward video: a placement is ready once initialised, and reloads after each show. */
public final class ATRewardVideoAutoAd {
    private static final Set<String> placements = ConcurrentHashMap.newKeySet();
    private static volatile ATRewardVideoAutoLoadListener loadListener;

    private ATRewardVideoAutoAd() {}

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        loadListener = listener;
        for (String id : placementIds) {
            placements.add(id);
            load(id);
        }
    }

    private static void load(String id) {
        ATSDK.post(() -> {
            ATRewardVideoAutoLoadListener l = loadListener;
            if (l == null) return;
            if (ATSDK.noFill) l.onRewardVideoAutoLoadFail(id, ATSDK.noFillError());
            else l.onRewardVideoAutoLoaded(id);
        });
    }

    public static boolean isAdReady(String placementId) {
        return placements.contains(placementId) && !ATSDK.noFill;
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
            load(placementId);
        });
    }
}
