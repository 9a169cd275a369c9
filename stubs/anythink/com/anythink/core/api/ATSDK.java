// Stand-in for the AnyThink (Taku) ad SDK, which no registry serves: only the members this app calls.
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** No network: every ad "loads" at once and plays through on the main looper. */
public final class ATSDK {
    /** Switches for tests: no ad fills while noFill is set; the user closes a reward video before its reward while closeEarly is set. */
    public static volatile boolean noFill = false;
    public static volatile boolean closeEarly = false;

    private ATSDK() {}

    public static void setNetworkLogDebug(boolean debug) {}

    public static void init(Context context, String appId, String appKey) {}

    public static void start() {}

    /** Runs the callback on the main looper, as the SDK does. */
    public static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    public static AdError noFillError() { return new AdError("4001", "no fill"); }
}
