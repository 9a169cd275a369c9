// Stand-in for the AnyThink (Taku) ad SDK, which no registry serves: only the members this app calls.
package com.anythink.core.common.load.fetch;

public final class FetchResult {
    private FetchResult() {}

    /** How a fetch ended when it was stopped from outside. */
    public enum Status { CANCELED, TCP_TIMEOUT }
}
