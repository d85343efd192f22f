/*
 * Fluent builder that adds two settings for one spawnable entity to a shared config spec builder:
 * an on/off flag and a weight limited to 0–100. It then wraps both in a SpawnConfigEntry. The
 * setters only record defaults and comments, and nothing reaches the spec until build runs, so
 * setters take effect only if called before build. The setting names come from the config key; for
 * example, key "ghoul" gives enableGhoul and weightGhoul.
 */
package com.ixbetra.knjlib.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class SpawnConfigBuilder {

    private final ModConfigSpec.Builder configBuilder;
    private final String configKey;
    private final String displayName;
    private int defaultWeight = SpawnWeight.COMMON;
    private String enableComment = null;
    private String weightComment = null;
    private boolean defaultEnabled = true;

    public SpawnConfigBuilder(ModConfigSpec.Builder configBuilder, String configKey, String displayName) {
        this.configBuilder = configBuilder;
        this.configKey = configKey;
        this.displayName = displayName;
    }

    public SpawnConfigBuilder defaultWeight(int weight) {
        this.defaultWeight = weight;
        return this;
    }

    public SpawnConfigBuilder defaultEnabled(boolean enabled) {
        this.defaultEnabled = enabled;
        return this;
    }

    public SpawnConfigBuilder enableComment(String comment) {
        this.enableComment = comment;
        return this;
    }

    public SpawnConfigBuilder weightComment(String comment) {
        this.weightComment = comment;
        return this;
    }

    public SpawnConfigEntry build() {
        // When no comment was set, the text is built from the display name, e.g. "Enable Ghoul
        // spawning" and "Ghoul spawn weight".
        String enableCmt = enableComment != null ? enableComment : "Enable " + displayName + " spawning";
        String weightCmt = weightComment != null ? weightComment : displayName + " spawn weight";

        ModConfigSpec.BooleanValue enabled = configBuilder
                .comment(enableCmt)
                .define("enable" + capitalize(configKey), defaultEnabled);

        ModConfigSpec.IntValue spawnWeight = configBuilder
                .comment(weightCmt)
                .defineInRange("weight" + capitalize(configKey), defaultWeight, 0, 100);

        // The default weight is kept beside the live values because SpawnConfigManager scales the
        // spawn chance against it.
        return new SpawnConfigEntry(configKey, enabled, spawnWeight, defaultWeight);
    }

    /**
     * Null and empty strings come back unchanged. Only the first character is upper-cased; the
     * rest is kept as is.
     */
    private String capitalize(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }

    /**
     * Preset default weights. COMMON is the builder's default when defaultWeight is not called.
     */
    public static class SpawnWeight {
        public static final int COMMON = 10;
        public static final int UNCOMMON = 5;
        public static final int RARE = 2;
        public static final int VERY_RARE = 1;
    }
}
