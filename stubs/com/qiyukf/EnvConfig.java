// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): which customer-service server the SDK
//   talks to (0 production, 1 test, 2 pre-release, 3 development).
package com.qiyukf;

public final class EnvConfig {
    private EnvConfig() {
    }

    public static int getEnvironment() {
        return 0;
    }
}
