// Stand-in for the AnyThink (Taku) ad SDK, which no registry serves: only the members this app calls.
package com.anythink.core.common.load.fetch;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/** Lets exactly one of the racing outcomes of a fetch act; cancel claims it for nobody. */
public final class Watchdog {
    private final AtomicBoolean claimed = new AtomicBoolean(false);
    private volatile Future<?> future;

    public boolean tryClaim() { return claimed.compareAndSet(false, true); }

    public void attach(Future<?> future) {
        this.future = future;
        if (claimed.get()) future.cancel(false);
    }

    public void cancel() {
        claimed.set(true);
        Future<?> f = future;
        if (f != null) f.cancel(false);
    }
}
