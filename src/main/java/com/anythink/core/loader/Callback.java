package com.anythink.core.loader;

import com.anythink.core.api.AdError;

/**
 * Added through {@link AdLoader#addCallback(Callback)}: told of every load result of the loader's
 * {@link Requester}, beside the listener of that load.
 */
public interface Callback {
    void onAdLoaded(int ecpm, Object adResult);

    void onAdLoadFailed(String message, AdError error);
}
