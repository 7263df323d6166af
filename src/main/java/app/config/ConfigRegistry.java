package app.config;

import app.core.ConfigBuilder;

/**
 * Holds the back-off setting of the ad managers.
 */
public final class ConfigRegistry {
    public static final ConfigRegistry INSTANCE = new ConfigRegistry();

    private final ConfigBuilder builder = new ConfigBuilder();

    public ConfigBuilder getBuilder() {
        return builder;
    }
}
