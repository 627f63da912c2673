package com.calverex.smart.camera.utils.chaos.thread;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

/** Runs one camera's tasks on a thread of its own, in posting order, named as given. */
public class CameraExecutor implements Executor {
    private final Handler handler;

    public CameraExecutor(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    @Override
    public void execute(Runnable runnable) {
        if (runnable != null) {
            handler.post(runnable);
        }
    }
}
