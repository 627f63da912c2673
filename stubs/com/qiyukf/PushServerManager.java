// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): whether the push process has its
//   server's grant to act for the app (kill itself when cut off); no push server runs here.
package com.qiyukf;

public final class PushServerManager {
    private static final PushServerManager INSTANCE = new PushServerManager();

    private PushServerManager() {
    }

    public static PushServerManager getInstance() {
        return INSTANCE;
    }

    public boolean isGranted() {
        return false;
    }
}
