// Stand-in for the AnyThink (Taku) ad SDK, which no registry serves: only the members this app calls.
package com.anythink.core.common.load;

import com.anythink.core.api.AdError;

public interface FetchListener {
    void onLoadFinish(int ecpm, Object adObject);

    void onLoadError(int ecpm, String message, AdError error);
}
