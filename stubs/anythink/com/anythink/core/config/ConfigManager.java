// Stand-in for the AnyThink (Taku) ad SDK, which no registry serves: only the members this app calls.
package com.anythink.core.config;

/** The app config that the SDK's server would send; the stand-in has no server, so there is none. */
public final class ConfigManager {
    private ConfigManager() {}

    public static AppConfig getAppConfig() { return null; }
}
