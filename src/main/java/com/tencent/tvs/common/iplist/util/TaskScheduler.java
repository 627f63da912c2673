/*
 * Runs resolver work on a cached thread pool, either at once, as a batch that blocks until all
 * tasks finish, or after a delay. Delays are kept as messages on a dedicated handler thread. When
 * one comes due, MessageCallback hands its runnable to the pool, so timed tasks never run on the
 * handler thread itself.
 */
package com.tencent.tvs.common.iplist.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.SwitchRunnable;

public final class TaskScheduler implements IpListScheduler {
    public final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler handler;

    public final class MessageCallback implements Handler.Callback {
        private MessageCallback() {
        }

        public MessageCallback(byte unused) {
            this();
        }

        @Override
        public boolean handleMessage(Message message) {
            TaskScheduler.this.executor.submit((Runnable) message.obj);
            return true;
        }
    }

    public TaskScheduler(String resolverName) {
        // Each scheduler starts its own handler thread, named after the resolver.
        HandlerThread handlerThread = new HandlerThread("ip_list_ht_" + resolverName);
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper(), new MessageCallback((byte) 0));
    }

    public static void accessRunAndCount(Runnable r, CountDownLatch latch) {
        runAndCount(r, latch);
    }

    /**
     * Counts down even when the task throws, because the throwable is caught and printed first.
     */
    private static void runAndCount(Runnable r, CountDownLatch latch) {
        try {
            r.run();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        latch.countDown();
    }

    @Override
    public final void cancelTimer(int what) {
        this.handler.removeMessages(what);
    }

    @Override
    public final void post(Runnable r) {
        this.executor.submit(r);
    }

    @Override
    public final void runAll(Runnable... runs) {
        // An empty array gives a zero count, so await returns at once. Otherwise the caller blocks
        // until every task has counted down, or returns early if interrupted.
        CountDownLatch latch = new CountDownLatch(runs.length);
        for (Runnable r : runs) {
            this.executor.submit(new SwitchRunnable(r, latch, 26));
        }
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void scheduleTimer(Runnable r, long delayMillis, int what) {
        Handler handler2 = this.handler;
        // The runnable travels in the message's obj field, which MessageCallback casts back to
        // Runnable. The what code groups timers so cancelTimer can remove them.
        handler2.sendMessageDelayed(handler2.obtainMessage(what, r), delayMillis);
    }
}
