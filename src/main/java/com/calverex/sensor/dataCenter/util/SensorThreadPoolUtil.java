/*
 * Wraps one ThreadPoolExecutor, sized from the processor count, for running background work.
 * Callers create an instance, submit tasks with startThread, may drop still-queued tasks with
 * cancelThread, and end with shutdown, after which startThread submits nothing. The work queue,
 * the rejection policy and the thread factory are static, so every instance feeds the same queue
 * and names its threads from one shared counter.
 */
package com.calverex.sensor.dataCenter.util;

import app.bluetooth.receiver.TextJoiner;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class SensorThreadPoolUtil {
    private static final String TAG = "SensorThreadPoolUtil";
    private final ThreadPoolExecutor executor;
    /*
     * Gets the number of available cores
     * (not always the same as the maximum number of cores)
     */
    private static final int CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors();
    // Maximum number of threads in the pool
    private static final int MAXIMUM_POOL_SIZE = CORE_POOL_SIZE * 2 + 1;
    //Sets the Time Unit to MINUTES
    private static final TimeUnit MINUTES = TimeUnit.MINUTES;
    // Sets the amount of time an idle thread will wait for a task before terminating
    private static final long KEEP_ALIVE_TIME = 1;
    /**
     * The queue is unbounded and static. A ThreadPoolExecutor adds threads above its core size
     * only when the queue refuses a task, and this queue never fills, so the pool stays at
     * CORE_POOL_SIZE threads.
     */
    private static final LinkedBlockingQueue<Runnable> RUNNABLE_LINKED_BLOCKING_QUEUE = new LinkedBlockingQueue<Runnable>();

    /**
     * With AbortPolicy a rejected task makes execute throw RejectedExecutionException rather than
     * being dropped silently.
     */
    private static final RejectedExecutionHandler ABORT_POLICY = new ThreadPoolExecutor.AbortPolicy();
    static {
        LogUtil.i(TAG + "--corePoolSize=" + CORE_POOL_SIZE + ",maximumPoolSize=" + MAXIMUM_POOL_SIZE);
    }
    private final static ThreadFactory threadFactory = new ThreadFactory() {
        // AtomicInteger keeps the thread-name counter consistent when threads are created at the
        // same time, and it keeps counting across all instances.
        private final AtomicInteger integer = new AtomicInteger();
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, TextJoiner.appendCounter(integer, new StringBuilder("myThreadPool thread:")));
        }
    };

    public SensorThreadPoolUtil() {
        LogUtil.i(TAG+"--createThreadExecutor");
        // Example: with 4 available processors the pool keeps 4 core threads, permits up to 9, and
        // non-core threads idle for 1 minute end.
        executor = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAXIMUM_POOL_SIZE,
                KEEP_ALIVE_TIME,
                MINUTES,
                RUNNABLE_LINKED_BLOCKING_QUEUE,
                threadFactory,
                ABORT_POLICY
        );
    }

    public void cancelThread(Runnable thread){
        if(thread != null && executor != null){
            // remove only takes out a task still waiting in the queue, matched by the same
            // Runnable object given to startThread; a task already running keeps running.
            executor.remove(thread);
        }
    }

    public boolean isShutdown(){
        return executor != null ? executor.isShutdown() : true;
    }

    public void shutdown(){
        if(executor == null){
            return;
        }
        if (!executor.isShutdown()) {
            // shutdownNow interrupts running workers and drains every pending task from the queue,
            // and that queue is the one all instances share.
            executor.shutdownNow();
        }
    }

    public ThreadPoolExecutor startThread(Runnable thread){
        if(executor != null && !executor.isShutdown()){
            executor.execute(thread);
        }

        // The executor is returned whether or not the task was submitted.
        return executor;
    }

}
