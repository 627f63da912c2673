package com.dravanex.qnble.scanner;

/**
 * How BleScanService scans: how long one scan runs before it stops itself (0: until asked to
 * stop) and whether devices are reported again on every advertisement.
 */
public class ScanConfig {
    public final long scanMillis;
    public final boolean reportDuplicates;

    private ScanConfig(ScanConfigBuilder builder) {
        scanMillis = builder.scanMillis;
        reportDuplicates = builder.reportDuplicates;
    }

    public static class ScanConfigBuilder {
        private long scanMillis;
        private boolean reportDuplicates = true;

        public ScanConfigBuilder scanMillis(long millis) {
            scanMillis = millis;
            return this;
        }

        public ScanConfigBuilder reportDuplicates(boolean report) {
            reportDuplicates = report;
            return this;
        }

        public ScanConfig build() {
            return new ScanConfig(this);
        }
    }
}
