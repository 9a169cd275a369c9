// Stand-in for the AnyThink (Taku) ad SDK, which no registry serves: only the members this app calls.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AutoPlacements;

/** Auto-loading interstitial: a placement is ready once initialised, and reloads after each show. */
public final class ATInterstitialAutoAd {
    private static final AutoPlacements auto = new AutoPlacements();

    private ATInterstitialAutoAd() {}

    public static void init(Context context, String[] placementIds, ATInterstitialAutoLoadListener listener) {
        auto.init(placementIds, (id, filled) -> {
            if (filled) listener.onInterstitialAutoLoaded(id);
            else listener.onInterstitialAutoLoadFail(id, ATSDK.noFillError());
        });
    }

    public static boolean isAdReady(String placementId) {
        return auto.isReady(placementId);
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
            auto.load(placementId);
        });
    }
}
