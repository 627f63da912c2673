package com.calverex.smart.asynclib.schedulers;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's schedulers: io (unbounded pool for blocking work), computation (one thread per core),
 * global (a shared small pool) and ui (the main thread).
 */
public class ThreadEnv {
    private static final ScheduledExecutorService DELAY = Executors.newSingleThreadScheduledExecutor(factory("thread-env-delay"));
    private static final ExecutorService IO = Executors.newCachedThreadPool(factory("thread-env-io"));
    private static final ExecutorService COMPUTATION =
            Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()), factory("thread-env-computation"));
    private static final ExecutorService GLOBAL = Executors.newFixedThreadPool(4, factory("thread-env-global"));

    private static final java.util.Map<String, HandlerThread> LOOPERS = new java.util.HashMap<>();
    private static final Scheduler IO_SCHEDULER = new PoolScheduler(IO);
    private static final Scheduler COMPUTATION_SCHEDULER = new PoolScheduler(COMPUTATION);
    private static final Scheduler GLOBAL_SCHEDULER = new PoolScheduler(GLOBAL);
    private static final Scheduler UI_SCHEDULER = new Scheduler() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable runnable) {
            if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
            else handler.post(runnable);
        }

        @Override
        public void executeDelay(Runnable runnable, long delay) {
            handler.postDelayed(runnable, delay);
        }
    };

    public static Scheduler io() {
        return IO_SCHEDULER;
    }

    public static Scheduler computation() {
        return COMPUTATION_SCHEDULER;
    }

    public static Scheduler global() {
        return GLOBAL_SCHEDULER;
    }

    public static Scheduler ui() {
        return UI_SCHEDULER;
    }

    /** The Looper of a background thread kept under name; made on first use, shared after. */
    public static synchronized Looper getShareLooper(String name) {
        HandlerThread thread = LOOPERS.get(name);
        if (thread == null) {
            thread = new HandlerThread(name);
            thread.start();
            LOOPERS.put(name, thread);
        }
        return thread.getLooper();
    }

    /** The Looper of the app's shared background thread. */
    public static Looper getGlobalThreadLooper() {
        return getShareLooper("thread-env-global-looper");
    }

    public static ExecutorService ioExecutor() {
        return IO;
    }

    private static final class PoolScheduler implements Scheduler {
        private final ExecutorService pool;

        PoolScheduler(ExecutorService pool) {
            this.pool = pool;
        }

        @Override
        public void execute(Runnable runnable) {
            pool.execute(runnable);
        }

        @Override
        public void executeDelay(Runnable runnable, long delay) {
            DELAY.schedule(() -> pool.execute(runnable), delay, TimeUnit.MILLISECONDS);
        }
    }

    private static java.util.concurrent.ThreadFactory factory(String name) {
        AtomicInteger count = new AtomicInteger();
        return r -> {
            Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }
}
