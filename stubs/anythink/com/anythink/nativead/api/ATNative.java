// Stand-in for the AnyThink (Taku) ad SDK, which no registry serves: only the members this app calls.
package com.anythink.nativead.api;

import android.content.Context;
import com.anythink.core.api.ATSDK;
import java.util.Map;

/** Native: a request loads one ad at once; getNativeAd hands it out once. */
public class ATNative {
    private ATNativeNetworkListener listener;
    private NativeAd loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {}

    public void setAdListener(ATNativeNetworkListener listener) { this.listener = listener; }

    public void makeAdRequest() {
        ATSDK.post(() -> {
            if (ATSDK.noFill) {
                listener.onNativeAdLoadFail(ATSDK.noFillError());
                return;
            }
            loaded = new NativeAd();
            listener.onNativeAdLoaded();
        });
    }

    public NativeAd getNativeAd() {
        NativeAd ad = loaded;
        loaded = null;
        return ad;
    }
}
