/*
 * Runnable that, by the mode fixed at construction, logs which kind of data was submitted to the
 * automation list adapters; three shared instances cover modes 0, 1 and 2.
 */
package com.calverex.smart.scene.home.optimize;

public final class OptimizeActionRunnable implements Runnable {

    public static final OptimizeActionRunnable FIRST = new OptimizeActionRunnable(0);
    public static final OptimizeActionRunnable SECOND = new OptimizeActionRunnable(1);
    public static final OptimizeActionRunnable THIRD = new OptimizeActionRunnable(2);

    public final int mode;

    public OptimizeActionRunnable(int i) {
        this.mode = i;
    }

    @Override
    public final void run() {
        int i = this.mode;
        if (i == 0) {
            OptimizeAutomationListFragment$onViewCreated$8$1.logEmptyAdapterDataSubmitted();
        } else if (i != 1) {
            OptimizeAutomationListFragment$onViewCreated$8$1.logNormalAdapterDataSubmitted();
        } else {
            OptimizeAutomationListFragment$onViewCreated$8$1.logEmptyAdapterNullSubmitted();
        }
    }
}
