// Stand-in for the AnyThink (Taku) ad SDK, which no registry serves: only the members this app calls.
package com.anythink.core.api;

public class ATAdInfo {
    /** The stand-in is its own ad network, id 0. */
    public int getNetworkFirmId() { return 0; }
}
