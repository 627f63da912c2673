/*
 * Creates plain threads named LiteHttpThread #1, #2 and so on; the AtomicInteger hands each
 * newThread call a distinct number even when calls run concurrently.
 */
package com.iflytek.drip.http.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class LiteThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCount = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable runnable) {
        StringBuilder builder = new StringBuilder("LiteHttpThread #");
        String threadName = builder.append(this.threadCount.getAndIncrement()).toString();
        return new Thread(runnable, threadName);
    }

    public LiteThreadFactory() {
    }
}
