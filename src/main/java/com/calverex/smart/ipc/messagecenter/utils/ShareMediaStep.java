/*
 * Runnable whose run method calls ShareMessageUtil.hideDialogAndToastFailure whatever its step
 * value, so either shared instance can be posted as a ready-made action.
 */
package com.calverex.smart.ipc.messagecenter.utils;

public final class ShareMediaStep implements Runnable {

    private final int step;

    public ShareMediaStep(int step) {
        this.step = step;
    }

    /**
     * Both constants are immutable because step is final; FIRST_STEP holds 0 and THIRD_STEP holds
     * 1.
     */
    public static final ShareMediaStep FIRST_STEP = new ShareMediaStep(0);
    public static final ShareMediaStep THIRD_STEP = new ShareMediaStep(1);

    // Step 0 runs the first share callback, any other value the third one.
    @Override
    public final void run() {
        switch (this.step) {
            case 0:
                ShareMessageUtil.hideDialogAndToastFailure();
                return;
            default:
                ShareMessageUtil.hideDialogAndToastFailure();
                return;
        }
    }
}
