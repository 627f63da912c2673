// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the two steps a session's worker posts
//   to run later.
package com.qiyukf;

public class SessionWorker {
    private final Runnable primary;
    private final Runnable secondary;

    public SessionWorker(Runnable primary, Runnable secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public static void dispatchPrimary(SessionWorker worker) {
        worker.primary.run();
    }

    public static void dispatchSecondary(SessionWorker worker) {
        worker.secondary.run();
    }
}
