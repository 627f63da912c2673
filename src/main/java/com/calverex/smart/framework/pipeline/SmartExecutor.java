package com.calverex.smart.framework.pipeline;

import com.calverex.smart.asynclib.schedulers.ThreadEnv;

import java.util.concurrent.Executor;

/** The pool the smart-home framework runs its background tasks on; the host may give its own. */
public class SmartExecutor {
    private static final SmartExecutor INSTANCE = new SmartExecutor();
    private volatile Executor mExecutor;

    public static SmartExecutor getInstance() {
        return INSTANCE;
    }

    public void setExecutor(Executor executor) {
        mExecutor = executor;
    }

    public void execute(Runnable runnable) {
        Executor executor = mExecutor;
        if (executor != null) executor.execute(runnable);
        else ThreadEnv.io().execute(runnable);
    }
}
