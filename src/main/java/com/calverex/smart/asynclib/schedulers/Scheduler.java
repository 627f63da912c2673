package com.calverex.smart.asynclib.schedulers;

/** Where work runs: a thread pool or the main thread. */
public interface Scheduler {
    void execute(Runnable runnable);

    /** Runs the work after delay milliseconds. */
    void executeDelay(Runnable runnable, long delay);
}
