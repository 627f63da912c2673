/*
 * Runs named tasks one at a time in arrival order. enqueue appends a command and runnable to a
 * FIFO list and, when the running flag is clear, calls deQueue, which takes the head and hands it
 * to the computation scheduler. The flag stays set after a hand-off and is cleared only when
 * deQueue finds the list empty. So deQueue must be called again after each task finishes, or later
 * tasks stay queued.
 */
package com.calverex.reactnativesweeper.manager;

import android.text.TextUtils;

import androidx.annotation.StringDef;
import androidx.core.util.Pair;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

public class SweeperMapRunQueue {
    private static final String TAG = "SweeperMapRunQueue";

    private LinkedList<Pair<String, Runnable>> taskQueue = new LinkedList<>();

    private AtomicBoolean isRunning = new AtomicBoolean(false);

    public void deQueue() {
        if (isQueueEmpty()) {
            isRunning.set(false);
            L.d(TAG, "dequeue but queue is empty finish ");
            return;
        }

        // Set before the hand-off so that enqueue calls made while this task runs only append and
        // do not start a second task.
        isRunning.set(true);

        Pair<String, Runnable> poll = taskQueue.poll();
        L.d(TAG, "OUT  command=" + poll.first);
        ThreadEnv.computation().execute(poll.second);

    }

    public void enqueue(String command, Runnable task) {
        if (task != null && !TextUtils.isEmpty(command)) {
            taskQueue.add(new Pair<>(command, task));
            L.v(TAG, "IN   Command= " + command);
        }

        // A rejected task (null runnable or empty command) still reaches this check, so it can
        // restart an idle queue.
        if (!isRunning.get()) {
            deQueue();
        }
    }


    private boolean isQueueEmpty() {
        return taskQueue == null || taskQueue.isEmpty();
    }


    /**
     * Source-only constants for command labels; enqueue takes any String and only logs the label.
     */
    @StringDef({Command.VIRTUAL_AREA, Command.APPOINT, Command.DO_MAP_DATA, Command.PILE, Command.SWEEP_REGION, Command.VIRTUAL_WALL, Command.DO_PATH_DATA, Command.DO_PLAN_PATH_DATA})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Command {
        String APPOINT = "APPOINT";

        String DO_MAP_DATA = "MAP";

        String PILE = "PILE";

        String SWEEP_REGION = "SWEEP_REGION";

        String VIRTUAL_AREA = "VIRTUAL_AREA";

        String VIRTUAL_WALL = "VIRTUAL_WALL";

        String DO_PATH_DATA = "PATH";
        String DO_PLAN_PATH_DATA = "PLAN_PATH";

    }
}
