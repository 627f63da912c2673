package com.dravanex.scale.config;

import com.dravanex.scale.model.BleScaleConfig;

/**
 * Holds the settings the next scale connection sends.
 */
public final class ScaleConfigManager {
    private static final ScaleConfigManager INSTANCE = new ScaleConfigManager();

    public BleScaleConfig config = new BleScaleConfig();

    private ScaleConfigManager() {
    }

    public static ScaleConfigManager getInstance() {
        return INSTANCE;
    }

    public BleScaleConfig getConfig() {
        return config;
    }
}
