// Stand-in for the AnyThink (Taku) ad SDK, which no registry serves: only the members this app calls.
package com.anythink.nativead.api;

public class ATNativePrepareExInfo {}
