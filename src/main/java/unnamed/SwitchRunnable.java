package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener;

import java.util.concurrent.CountDownLatch;

/**
 * Merged runnable. Mode 26 runs one task of a batch and then counts the batch's latch down, also
 * when the task throws, so whoever waits for the whole batch is never left hanging. Mode 0 is the
 * once-a-second tick of a QR-code Bluetooth pairing: it counts the pairing's seconds down and,
 * when they have run out, stops the ticking and reports the timeout on the main thread.
 */
public final class SwitchRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int mode;

    public SwitchRunnable(Runnable task, CountDownLatch latch, int mode) {
        this.target = task;
        this.argument = latch;
        this.mode = mode;
    }

    public SwitchRunnable(Object target, Object argument, int mode) {
        this.target = target;
        this.argument = argument;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            tickTimeout((BtQrCodeActivator) target, (IThingDeviceActiveListener) argument);
            return;
        }
        try {
            ((Runnable) target).run();
        } finally {
            ((CountDownLatch) argument).countDown();
        }
    }

    /** The count is read before it is lowered, so a pairing of n seconds reports after n + 1 ticks. */
    private static void tickTimeout(BtQrCodeActivator activator, IThingDeviceActiveListener listener) {
        long remaining = activator.getTimeOutSeconds();
        activator.setTimeOutSeconds(remaining - 1L);
        if (remaining <= 0L) {
            activator.getScheduler().shutdown();
            TimeoutAction notifier = new TimeoutAction(listener, activator);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                notifier.invoke();
            } else {
                new Handler(Looper.getMainLooper()).post(new FunctionRunnable(notifier, 0));
            }
        }
    }
}
