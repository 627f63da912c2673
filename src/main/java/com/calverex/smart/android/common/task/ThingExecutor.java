package com.calverex.smart.android.common.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's shared executors: one background thread that runs its tasks in the order given. */
public final class ThingExecutor {
    private static final ThingExecutor INSTANCE = new ThingExecutor();
    private final ExecutorService single = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "thing-executor-single");
        thread.setDaemon(true);
        return thread;
    });

    private ThingExecutor() {
    }

    public static ThingExecutor getInstance() {
        return INSTANCE;
    }

    public void executeSingleThread(Runnable runnable) {
        single.execute(runnable);
    }
}
