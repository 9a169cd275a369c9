// Stand-in for the AnyThink (Taku) ad SDK, which no registry serves: only the members this app calls.
package com.anythink.core.common.util.task;

public final class ScheduledTask implements Runnable {
    private final Runnable body;

    public ScheduledTask(TaskType type, Runnable body) { this.body = body; }

    @Override
    public void run() { body.run(); }
}
