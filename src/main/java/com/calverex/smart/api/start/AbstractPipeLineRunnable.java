package com.calverex.smart.api.start;

/** One task of a start pipeline or scenario; PipeLineManager runs it when its pipeline starts. */
public abstract class AbstractPipeLineRunnable implements Runnable {
}
