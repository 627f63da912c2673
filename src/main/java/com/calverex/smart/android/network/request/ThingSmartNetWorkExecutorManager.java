package com.calverex.smart.android.network.request;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The executor the network layer's HTTP calls share, so clients built by features run their calls
 * on the same threads. Made on first use.
 */
public class ThingSmartNetWorkExecutorManager {
    private static volatile ExecutorService sExecutor;

    public static ExecutorService getNetWorkExcuter() {
        if (sExecutor == null) {
            synchronized (ThingSmartNetWorkExecutorManager.class) {
                if (sExecutor == null) {
                    AtomicInteger count = new AtomicInteger();
                    sExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                            new SynchronousQueue<>(), r -> {
                                Thread t = new Thread(r, "thing-network-" + count.incrementAndGet());
                                t.setDaemon(true);
                                return t;
                            });
                }
            }
        }
        return sExecutor;
    }
}
