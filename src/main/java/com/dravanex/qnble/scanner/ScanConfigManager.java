package com.dravanex.qnble.scanner;

/**
 * Holds the scan settings the SDK set at init; BleScanService reads them for every scan.
 */
public final class ScanConfigManager {
    private static final ScanConfigManager INSTANCE = new ScanConfigManager();

    public ScanConfig config = new ScanConfig.ScanConfigBuilder().build();

    private ScanConfigManager() {
    }

    public static ScanConfigManager getInstance() {
        return INSTANCE;
    }
}
