package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Merged runnable: mode 26 runs one task of a batch and then counts the batch's latch down, also
 * when the task throws, so whoever waits for the whole batch is never left hanging.
 */
public final class SwitchRunnable implements Runnable {
    public final Runnable task;
    public final CountDownLatch latch;
    public final int mode;

    public SwitchRunnable(Runnable task, CountDownLatch latch, int mode) {
        this.task = task;
        this.latch = latch;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            task.run();
        } finally {
            latch.countDown();
        }
    }
}
