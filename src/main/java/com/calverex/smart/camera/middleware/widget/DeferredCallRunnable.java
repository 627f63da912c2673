package com.calverex.smart.camera.middleware.widget;

import com.calverex.smart.sharedevice.ui.fragment.MatterShareManagerFragment;

import java.util.List;

/**
 * A runnable that hands a target and an argument to one of the calls its callers pick by index:
 * 24 shows a toast on the Matter share list, 25 puts a new fabric list in it.
 */
public final class DeferredCallRunnable implements Runnable {
    private final Object target;
    private final Object argument;
    private final int index;

    public DeferredCallRunnable(Object target, Object argument, int index) {
        this.target = target;
        this.argument = argument;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 24:
                MatterShareManagerFragment.forwardShowToast((MatterShareManagerFragment) target, (String) argument);
                return;
            case 25:
                MatterShareManagerFragment.forwardResetListView((MatterShareManagerFragment) target, (List) argument);
                return;
            default:
        }
    }
}
