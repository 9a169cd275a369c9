// Stand-in for the AnyThink (Taku) ad SDK, which no registry serves: only the members this app calls.
package com.anythink.interstitial.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public abstract class ATInterstitialAutoEventListener {
    public abstract void onInterstitialAdShow(ATAdInfo atAdInfo);

    public abstract void onInterstitialAdClicked(ATAdInfo atAdInfo);

    public abstract void onInterstitialAdVideoStart(ATAdInfo atAdInfo);

    public abstract void onInterstitialAdVideoEnd(ATAdInfo atAdInfo);

    public abstract void onInterstitialAdClose(ATAdInfo atAdInfo);

    public abstract void onInterstitialAdVideoError(AdError adError);
}
