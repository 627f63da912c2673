package com.calverex.smart.api.start;

import com.calverex.smart.asynclib.schedulers.Scheduler;

/** One task of a start pipeline or scenario; PipeLineManager runs it when its pipeline starts. */
public abstract class AbstractPipeLineRunnable implements Runnable {

    /** Where the task runs; null runs it in turn with the pipeline's other tasks. */
    public Scheduler runOn() {
        return null;
    }
}
