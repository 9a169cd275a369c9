// Stand-in for the AnyThink (Taku) ad SDK, which no registry serves: only the members this app calls.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdPlaceholder;
import java.util.Map;

/** Banner: loads at once and shows the placeholder slot. */
public class ATBannerView extends FrameLayout {
    private ATBannerListener listener;
    private boolean destroyed = false;

    public ATBannerView(Context context) { super(context); }

    public void setPlacementId(String placementId) {}

    public void setLocalExtra(Map<String, Object> extra) {}

    public void setBannerAdListener(ATBannerListener listener) { this.listener = listener; }

    public void loadAd() {
        ATSDK.post(() -> {
            if (destroyed) return;
            if (ATSDK.noFill) {
                if (listener != null) listener.onBannerFailed(ATSDK.noFillError());
                return;
            }
            removeAllViews();
            addView(AdPlaceholder.create(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (listener != null) listener.onBannerLoaded();
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }
}
