package com.calverex.smart.pipelinemanager.core.task;

/**
 * One step of a start or scenario pipeline (see PipeLineManager): a module registers its task
 * under a pipeline's name, and the pipeline runs the tasks one after another.
 */
public abstract class AbsPipelineTask implements Runnable {

    @Override
    public abstract void run();
}
