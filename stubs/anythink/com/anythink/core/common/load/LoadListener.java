// Stand-in for the AnyThink (Taku) ad SDK, which no registry serves: only the members this app calls.
package com.anythink.core.common.load;

import com.anythink.core.api.AdError;

public interface LoadListener {
    void onLoadStart(int ecpm);

    void onLoadFinish(int ecpm, Object adResult);

    void onLoadError(int ecpm, String message, AdError error);

    void onLoadCanceled(int ecpm);
}
