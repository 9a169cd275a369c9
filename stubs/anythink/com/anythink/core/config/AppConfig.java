// Stand-in for the AnyThink (Taku) ad SDK, which no registry serves: only the members this app calls.
package com.anythink.core.config;

public final class AppConfig {
    private final long fetchTimeout;

    public AppConfig(long fetchTimeout) { this.fetchTimeout = fetchTimeout; }

    public long getFetchTimeout() { return resolveFetchTimeout(fetchTimeout); }

    /** A timeout of zero or less means the default, 5 seconds. */
    public static long resolveFetchTimeout(long timeout) { return timeout > 0 ? timeout : 5000L; }
}
