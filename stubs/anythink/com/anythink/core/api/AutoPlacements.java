// Stand-in for the AnyThink (Taku) ad SDK, which no registry serves: only the members this app calls.
package com.anythink.core.api;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

/** The auto-loading placements of one ad format: ready once initialised, loaded again after each show. */
public final class AutoPlacements {
    private final Set<String> placements = ConcurrentHashMap.newKeySet();
    private volatile BiConsumer<String, Boolean> onLoad;

    /** [onLoad] hears each load: the placement and whether an ad filled it. */
    public void init(String[] placementIds, BiConsumer<String, Boolean> onLoad) {
        this.onLoad = onLoad;
        for (String id : placementIds) {
            placements.add(id);
            load(id);
        }
    }

    public void load(String id) {
        ATSDK.post(() -> {
            BiConsumer<String, Boolean> l = onLoad;
            if (l != null) l.accept(id, !ATSDK.noFill);
        });
    }

    public boolean isReady(String placementId) {
        return placements.contains(placementId) && !ATSDK.noFill;
    }
}
