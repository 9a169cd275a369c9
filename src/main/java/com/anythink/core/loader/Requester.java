package com.anythink.core.loader;

import android.text.TextUtils;

import com.anythink.core.api.AdError;
import com.anythink.core.common.load.LoadListener;
import com.anythink.core.config.PlacementConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Requests a placement's ad from its ad sources (the concurrent list, best eCPM first). A load
 * reports through the {@link LoadListener} it is given: start, then one finish or one error.
 */
final class Requester {

    private final String placementId;
    private final String unitGroupInfo;
    private final List<JSONObject> sources;
    private final int failTimes;
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();

    private volatile boolean fetchFailed;
    private volatile boolean released;

    Requester(String placementId, String format, String unitGroupInfo, List<JSONObject> concurrentList, int failTimes, PlacementConfig config) {
        this.placementId = placementId;
        this.unitGroupInfo = unitGroupInfo;
        this.sources = new ArrayList<>(concurrentList == null ? new ArrayList<JSONObject>() : concurrentList);
        this.sources.sort((a, b) -> Integer.compare(b.optInt("ecpm", 0), a.optInt("ecpm", 0)));
        this.failTimes = failTimes;
    }

    void addCallback(Callback callback) {
        if (!released && callback != null) callbacks.add(callback);
    }

    /**
     * The sources that failed before, the best ones, are skipped: those counted when the
     * requester was made and failTimes more. With none left the load ends in a no-fill error.
     */
    void load(int failTimes, LoadListener listener) {
        if (released) return;
        final int skip = this.failTimes + failTimes;
        final JSONObject source = skip < sources.size() ? sources.get(skip) : null;
        final int ecpm = source == null ? 0 : source.optInt("ecpm", 0);
        listener.onLoadStart(ecpm);
        if (source == null) {
            final AdError error = new AdError("4001", "no fill: " + placementId);
            listener.onLoadError(0, "no fill", error);
            for (Callback callback : callbacks) callback.onAdLoadFailed("no fill", error);
        } else {
            listener.onLoadFinish(ecpm, source);
            for (Callback callback : callbacks) callback.onAdLoaded(ecpm, source);
        }
    }

    /** The unit group's "fetchUrl", or "" when it has none or a fetch from it has failed. */
    String getFetchUrl() {
        if (fetchFailed || TextUtils.isEmpty(unitGroupInfo)) return "";
        try {
            return new JSONObject(unitGroupInfo).optString("fetchUrl", "");
        } catch (Exception e) {
            return "";
        }
    }

    void onFetchFailed() {
        fetchFailed = true;
    }

    void release() {
        released = true;
        callbacks.clear();
    }
}
