/*
 * Runs one ad load for a placement. When the requester gives a fetch URL, a Fetcher runs under a
 * scheduled timeout: a JSON result ends the load, while a non-JSON result, an error or the timeout
 * falls back to the requester's own load. Without a URL it goes straight to the requester. The
 * shared state reference decides which outcome counts: a result moves IDLE to DONE and hands the
 * listener its one callback, and finish() moves to a terminal status and stops the timeout,
 * watchdog and fetcher. whenReady() holds an action back until the fetcher's ready action fires,
 * once a fetch has started.
 */
package com.anythink.core.loader;

import android.text.TextUtils;

import com.anythink.core.api.AdError;
import com.anythink.core.common.load.FetchListener;
import com.anythink.core.common.load.LoadListener;
import com.anythink.core.common.load.fetch.FetchResult;
import com.anythink.core.common.load.fetch.Fetcher;
import com.anythink.core.common.load.fetch.Watchdog;
import com.anythink.core.common.util.task.ScheduledTask;
import com.anythink.core.common.util.task.TaskScheduler;
import com.anythink.core.common.util.task.TaskType;
import com.anythink.core.config.AppConfig;
import com.anythink.core.config.ConfigManager;
import com.anythink.core.config.PlacementConfig;

import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 *
 * 可通过 {@link AdLoader#addCallback(Callback)} 及 {@link AdLoader#load(LoadListener)} 监听加载事件，
 * 需要中断加载流程时可以通过 {@link #finish(FetchResult.Status)} 来结束。
 *
 */
public class AdLoader {

    private static final String TAG = "c";

    /**
     * Receives the fallback loads, the fetch-failure notices and the release on finish; built from
     * all the constructor arguments except that placementId is also kept for the Fetcher.
     */
    private final Requester requester;

    /**
     * Read and set to null before each delivery, so one load's listener gets at most one finish or
     * error callback.
     */
    private volatile LoadListener listener;

    /**
     * Set by loadWithTimeout and taken by cancelTimeout() or finish(), which set it to null before
     * cancelling.
     */
    private volatile ScheduledFuture<?> timeoutFuture;
    /**
     * The latest fetcher and watchdog, kept so finish() can stop a fetch still in flight.
     */
    private volatile Fetcher fetcher;
    private volatile Watchdog watchdog;

    /**
     * Compared by reference. IDLE and DONE both carry a null status, so hasResult() stays false
     * after a load result. finish() can then still move DONE to a terminal status, once, and
     * load() can start again.
     */
    private final AtomicReference<State> state = new AtomicReference<>(IDLE);

    /**
     * Guards listener hand-over in load() and finish(), the whenReady fields, and the requester's
     * load and release calls.
     */
    private final Object lock = new Object();

    private final String placementId;
    private final String format;

    // state for whenReady()
    private Runnable pendingAction;
    /**
     * Stays false until a fetcher is created; while false, whenReady() runs its action at once.
     */
    private boolean fetchStarted;
    private boolean readyActionRan;

    public AdLoader(String placementId, String format, String unitGroupInfo, List<JSONObject> concurrentList, int failTimes, PlacementConfig config) {
        this.requester = new Requester(placementId, format, unitGroupInfo, concurrentList, failTimes, config);
        this.placementId = placementId;
        this.format = format;
    }

    public final void addCallback(Callback callback) {
        requester.addCallback(callback);
    }

    public final void load(LoadListener listener) {
        synchronized (lock) {
            // Once finish() has set a status, load() is ignored. After a load result, DONE goes
            // back to IDLE, so this load's result reaches its listener.
            if (hasResult()) return;
            state.compareAndSet(DONE, IDLE);

            this.listener = listener;
            // A load starts with a fail count of zero; the same count is passed on to every
            // fallback of this attempt.
            loadWithTimeout(0);
        }
    }

    /**
     * True only after finish(); IDLE and DONE both have a null status and so give false.
     */
    public final boolean hasResult() {
        return getStatus() != null;
    }

    private FetchResult.Status getStatus() {
        return state.get().status;
    }

    private void cancelTimeout() {
        final ScheduledFuture<?> future = timeoutFuture;
        timeoutFuture = null;
        if (future != null) future.cancel(false);
    }

    private void cancel() {
        finish(FetchResult.Status.CANCELED);
    }

    /**
     * A null status is treated as CANCELED: finish(null) from IDLE stores State(CANCELED),
     * hasResult() turns true and later load() calls return early.
     */
    public final void finish(FetchResult.Status status) {
        if (status == null) {
            status = FetchResult.Status.CANCELED;
        }

        final State next = new State(status);

        // only the first finish (from idle or after a result) takes effect
        if (!state.compareAndSet(IDLE, next) && !state.compareAndSet(DONE, next)) {
            return;
        }

        // The timeout, watchdog and fetcher are read before cancelling, so a concurrent
        // loadWithTimeout step that stores new ones afterwards sees hasResult() true and cancels
        // its own.
        final ScheduledFuture<?> future = timeoutFuture;
        timeoutFuture = null;

        final Watchdog currentWatchdog = this.watchdog;

        final Fetcher currentFetcher = this.fetcher;

        listener = null;

        if (future != null) future.cancel(false);
        if (currentWatchdog != null) currentWatchdog.cancel();
        if (currentFetcher != null) currentFetcher.finish(status);

        // The requester is released under the lock, so it cannot overlap a requestLoad call
        // already holding the lock.
        synchronized (lock) {
            listener = null;
            pendingAction = null;

            requester.release();
        }
    }

    private void requestLoad(final int failTimes) {
        synchronized (lock) {
            if (hasResult()) return;
            requester.load(failTimes, new LoadListener() {
                @Override
                public final void onLoadStart(int ecpm) {
                    // Start events may arrive any number of times; each is forwarded only while no
                    // finish status is set and a listener is present.
                    final LoadListener current = listener;
                    if (!hasResult() && current != null) {
                        current.onLoadStart(ecpm);
                    }
                }

                @Override
                public final void onLoadFinish(int ecpm, Object adResult) {
                    // Only the first result after load() or before finish() gets through: once the
                    // state is DONE or terminal, this compareAndSet fails and the result is
                    // dropped.
                    if (state.compareAndSet(IDLE, DONE)) {
                        final LoadListener current = listener;
                        listener = null;

                        if (current != null) {
                            current.onLoadFinish(ecpm, adResult);
                        }
                    }
                }

                @Override
                public final void onLoadError(int ecpm, String message, AdError error) {
                    if (state.compareAndSet(IDLE, DONE)) {
                        final LoadListener current = listener;
                        listener = null;

                        if (current != null) {
                            current.onLoadError(ecpm, message, error);
                        }
                    }
                }

                // Cancel events from the requester are not passed to the listener.
                @Override
                public final void onLoadCanceled(int ecpm) {
                    // no impl
                }
            });
        }
    }

    /**
     * Example: before any fetch, or after finish(), or once the ready action has fired, the action
     * runs now; otherwise it is stored, replacing any action stored earlier.
     */
    public final void whenReady(Runnable action) {
        boolean run;

        synchronized (lock) {
            run = hasResult() || !fetchStarted || readyActionRan;
            if (!run) pendingAction = action;
        }

        if (run) action.run();
    }

    private void runPendingAction() {
        Runnable action;
        synchronized (lock) {
            // readyActionRan makes the pending action run at most once. It runs outside the lock.
            if (readyActionRan) return;
            readyActionRan = true;

            action = pendingAction;
            pendingAction = null;
        }

        if (action != null) action.run();
    }

    private void loadWithTimeout(final int failTimes) {
        if (hasResult()) return;

        // An empty or null URL skips the fetch and loads through the requester directly.
        final String url = requester.getFetchUrl();
        if (TextUtils.isEmpty(url)) {
            requestLoad(failTimes);
            return;
        }

        // A finish() that ran before this assignment never saw this watchdog, so the hasResult()
        // check just after cancels it here.
        final Watchdog currentWatchdog = new Watchdog();
        this.watchdog = currentWatchdog;
        if (hasResult()) {
            currentWatchdog.cancel();
            return;
        }

        final Fetcher currentFetcher = new Fetcher(url, placementId);

        this.fetcher = currentFetcher;

        synchronized (lock) {
            // Set under the lock so a concurrent whenReady() either runs at once or stores its
            // action for runPendingAction().
            fetchStarted = true;
        }

        currentFetcher.setReadyAction(new Runnable() {
            @Override
            public final void run() {
                runPendingAction();
            }
        });

        // Same race as for the watchdog: a fetcher created after finish() is finished with that
        // status instead of started.
        if (hasResult()) {
            currentFetcher.finish(getStatus());
            return;
        }

        // The same timeout bounds both the fetch and the scheduled timeout task; without an app
        // config it comes from resolveFetchTimeout(0L).
        final AppConfig appConfig = ConfigManager.getAppConfig();
        final long timeout = appConfig != null
                ? appConfig.getFetchTimeout()
                : AppConfig.resolveFetchTimeout(0L);

        // fetcher
        currentFetcher.start(new FetchListener() {
            @Override
            public final void onLoadFinish(int ecpm, Object adObject) {
                // Only a JSONObject counts as a fetched ad; any other object is handled like a
                // fetch error and falls back.
                if (adObject instanceof JSONObject) {
                    // Success, error and timeout for this fetch each go on only when tryClaim() on
                    // the shared watchdog returns true.
                    if (currentWatchdog.tryClaim()) {
                        cancelTimeout();

                        if (state.compareAndSet(IDLE, DONE)) {
                            final LoadListener current = listener;
                            listener = null;

                            if (current != null) {
                                current.onLoadFinish(ecpm, adObject);
                            }
                        }
                    }
                } else if (currentWatchdog.tryClaim()) {
                    cancelTimeout();

                    // The requester hears of the failure before the fallback load, which reuses
                    // this attempt's fail count.
                    requester.onFetchFailed();

                    if (!hasResult()) requestLoad(failTimes);
                }
            }

            @Override
            public final void onLoadError(int ecpm, String message, AdError error) {
                if (currentWatchdog.tryClaim()) {
                    cancelTimeout();

                    requester.onFetchFailed();

                    if (!hasResult()) requestLoad(failTimes);
                }
            }
        }, timeout);

        try {
            // On timeout the fetcher is finished with TCP_TIMEOUT and, unless finish() already set
            // a status, the requester loads instead.
            final ScheduledFuture<?> future = TaskScheduler.getInstance()
                    .schedule(new ScheduledTask(TaskType.TIMEOUT, new Runnable() {
                @Override
                public final void run() {
                    if (currentWatchdog.tryClaim()) {
                        cancelTimeout();

                        currentFetcher.finish(FetchResult.Status.TCP_TIMEOUT);

                        if (!hasResult()) {
                            requester.onFetchFailed();
                            requestLoad(failTimes);
                        }
                    }
                }
            }), timeout);

            // The future is attached to the watchdog; if it is already cancelled, the stored field
            // is cleared again.
            this.timeoutFuture = future;
            currentWatchdog.attach(future);
            if (future.isCancelled()) {
                cancelTimeout();
            }

            // A finish() that ran while the task was being scheduled missed this future, so it and
            // the watchdog are cancelled here.
            if (hasResult()) {
                future.cancel(false);
                currentWatchdog.cancel();
            }
        } catch (Throwable ignored) {
        }
    }

    /// =================================================
    /// internal
    /// =================================================

    private static final State IDLE = new State(null);
    private static final State DONE = new State(null);

    /**
     * Terminal states are new instances per finish() call, so reference comparisons against IDLE
     * and DONE never match them.
     */
    private static final class State {
        final FetchResult.Status status;

        State(FetchResult.Status status) {
            this.status = status;
        }
    }


    private static boolean isEnabled() {
        return false;
    }
}
