// Stand-in for the AnyThink (Taku) ad SDK, which no registry serves: only the members this app calls.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Auto-loading interstitial: a placement is ready once initialised, and reloads after each show. */
public final class ATInterstitialAutoAd {
    private static final Set<String> placements = ConcurrentHashMap.newKeySet();
    private static volatile ATInterstitialAutoLoadListener loadListener;

    private ATInterstitialAutoAd() {}

    public static void init(Context context, String[] placementIds, ATInterstitialAutoLoadListener listener) {
        loadListener = listener;
        for (String id : placementIds) {
            placements.add(id);
            load(id);
        }
    }

    private static void load(String id) {
        ATSDK.post(() -> {
            ATInterstitialAutoLoadListener l = loadListener;
            if (l == null) return;
            if (ATSDK.noFill) l.onInterstitialAutoLoadFail(id, ATSDK.noFillError());
            else l.onInterstitialAutoLoaded(id);
        });
    }

    public static boolean isAdReady(String placementId) {
        return placements.contains(placementId) && !ATSDK.noFill;
    }

    /** Plays through: show, then close. */
    public static void show(Activity activity, String placementId, ATInterstitialAutoEventListener listener) {
        ATSDK.post(() -> {
            if (!isAdReady(placementId)) {
                listener.onInterstitialAdVideoError(ATSDK.noFillError());
                return;
            }
            ATAdInfo info = new ATAdInfo();
            listener.onInterstitialAdShow(info);
            listener.onInterstitialAdClose(info);
            load(placementId);
        });
    }
}
