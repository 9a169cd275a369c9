// Stand-in for the AnyThink (Taku) ad SDK, which no registry serves: only the members this app calls.
package com.anythink.core.common.load.fetch;

import com.anythink.core.api.AdError;
import com.anythink.core.common.load.FetchListener;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;

/** Fetches the placement's ad object (a JSON object) from a URL on its own thread. */
public final class Fetcher {
    private final String url;
    private final String placementId;
    private volatile Runnable readyAction;
    private volatile FetchListener listener;

    public Fetcher(String url, String placementId) {
        this.url = url;
        this.placementId = placementId;
    }

    public void setReadyAction(Runnable action) { readyAction = action; }

    public void start(FetchListener fetchListener, long timeout) {
        listener = fetchListener;
        new Thread(() -> {
            Object result;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url + "?placementId=" + placementId).openConnection();
                conn.setConnectTimeout((int) timeout);
                conn.setReadTimeout((int) timeout);
                try (InputStream in = conn.getInputStream()) {
                    result = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                result = e;
            }
            FetchListener l = listener;
            listener = null;
            if (l != null) {
                if (result instanceof JSONObject) l.onLoadFinish(0, result);
                else l.onLoadError(0, String.valueOf(result), new AdError("fetch", String.valueOf(result)));
            }
            Runnable ready = readyAction;
            if (ready != null) ready.run();
        }, "fetch-" + placementId).start();
    }

    /** Stops reporting: a result arriving after this is dropped. */
    public void finish(FetchResult.Status status) { listener = null; }
}
