package androidx.core.content.res;

import com.calverex.smart.sharedevice.ui.fragment.MatterShareManagerFragment;

/**
 * A runnable that hands a target and a position to one of the calls its callers pick by index:
 * 9 removes the row at the position from the Matter share list.
 */
public final class ForwardingRunnable implements Runnable {
    private final Object target;
    private final int position;
    private final int index;

    public ForwardingRunnable(Object target, int position, int index) {
        this.target = target;
        this.position = position;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 9) {
            MatterShareManagerFragment.forwardRemoveItem((MatterShareManagerFragment) target, position);
        }
    }
}
