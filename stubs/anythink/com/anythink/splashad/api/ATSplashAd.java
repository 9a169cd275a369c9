// Stand-in for the AnyThink (Taku) ad SDK, which no registry serves: only the members this app calls.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdPlaceholder;
import java.util.Map;

/** Splash: loaded at once; shown in the container, then dismissed. */
public class ATSplashAd {
    private final ATSplashAdListener listener;
    private volatile boolean loaded = false;

    /**
     * fetchAdTimeout is ignored, so a load here never times out, unlike the SDK, which reports a
     * late load through onAdLoadTimeout.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {}

    public void loadAd() {
        ATSDK.post(() -> {
            if (ATSDK.noFill) {
                listener.onNoAdError(ATSDK.noFillError());
            } else {
                loaded = true;
                listener.onAdLoaded(false);
            }
        });
    }

    public boolean isAdReady() { return loaded && !ATSDK.noFill; }

    public void show(Activity activity, ViewGroup container) {
        loaded = false;
        View ad = AdPlaceholder.create(activity);
        container.addView(ad);
        ATAdInfo info = new ATAdInfo();
        listener.onAdShow(info);
        ATSDK.post(() -> {
            container.removeView(ad);
            listener.onAdDismiss(info, new ATSplashAdExtraInfo());
        });
    }
}
