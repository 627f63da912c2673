/*
 * Defers a SessionWorker dispatch to a later run: mode 0 calls dispatchPrimary with the stored
 * worker, and every other mode, negatives included, calls dispatchSecondary.
 */
package com.qiyukf;

public final class DispatchRunnable2 implements Runnable {
    public final int mode;
    public final SessionWorker target;

    public DispatchRunnable2(SessionWorker sessionWorker, int mode) {
        this.mode = mode;
        this.target = sessionWorker;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SessionWorker.dispatchPrimary(this.target);
                return;
            default:
                SessionWorker.dispatchSecondary(this.target);
                return;
        }
    }
}
