// Stand-in for the AnyThink (Taku) ad SDK, which no registry serves: only the members this app calls.
package com.anythink.nativead.api;

import android.view.View;
import com.anythink.core.api.AdPlaceholder;

/** A loaded native ad: renders the placeholder slot into its container. */
public class NativeAd {
    private ATNativeAdView container;

    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        container = view;
        view.addView(AdPlaceholder.create(view.getContext()));
    }

    public void prepare(ATNativeAdView view, ATNativePrepareExInfo info) {}

    public void destroy() {
        if (container != null) container.removeAllViews();
        container = null;
    }
}
