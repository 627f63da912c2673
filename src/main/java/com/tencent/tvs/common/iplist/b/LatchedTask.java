package com.tencent.tvs.common.iplist.b;

import java.util.concurrent.CountDownLatch;

/**
 * One task of TaskScheduler.runAll: runs it and then counts the shared latch down, also when the
 * task throws, so runAll never waits for a task that has ended.
 */
public final class LatchedTask {
    private LatchedTask() {
    }

    public static void runAndCountDown(Runnable task, CountDownLatch latch) {
        try {
            task.run();
        } finally {
            latch.countDown();
        }
    }
}
