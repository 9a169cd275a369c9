// Stand-in for the AnyThink (Taku) ad SDK, which no registry serves: only the members this app calls.
package com.anythink.core.common.util.task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "at-task");
        t.setDaemon(true);
        return t;
    });

    public static TaskScheduler getInstance() { return INSTANCE; }

    /** Runs the task after delayMs milliseconds. */
    public ScheduledFuture<?> schedule(ScheduledTask task, long delayMs) {
        return executor.schedule(task, delayMs, TimeUnit.MILLISECONDS);
    }
}
