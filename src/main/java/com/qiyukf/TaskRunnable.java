/*
 * Runs the stored TaskHandle by calling its execute method; the scheduler passed to the
 * constructor is not kept.
 */
package com.qiyukf;

class TaskRunnable implements Runnable {

    public final TaskHandle task;

    public TaskRunnable(TaskScheduler scheduler, TaskHandle task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.execute();
    }
}
