/*
 * Runs one OptimizeTime phase on the thread that executes it, chosen by step: 0 closes the home's
 * connections, 1 handles the home's devices being ready, and any other value, 2 included, runs the
 * foreground connect.
 */
package com.calverex.smart.camera.optimize;

public final class OptimizeTask implements Runnable {
    public final OptimizeTime optimizeTime;
    public final int step;

    public OptimizeTask(OptimizeTime optimizeTime, int step) {
        this.step = step;
        this.optimizeTime = optimizeTime;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0:
                OptimizeTime.runBackground(optimizeTime);
                return;
            case 1:
                OptimizeTime.runHomeDevicesReady(optimizeTime);
                return;
            default:
                OptimizeTime.runForeground(optimizeTime);
                return;
        }
    }
}
