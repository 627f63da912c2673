package com.tencent.tvs.common.iplist.util;

/**
 * Runs a resolver's work off the caller's thread: single tasks, a batch waited for as a whole, and
 * timers kept under an id so they can be cancelled.
 */
public interface IpListScheduler {

    void post(Runnable r);

    void runAll(Runnable... runs);

    void scheduleTimer(Runnable r, long delayMillis, int what);

    void cancelTimer(int what);
}
