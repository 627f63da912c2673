/*
 * Runnable that, when run, calls one of two static methods on its pbbppqb target: kind 0 calls b,
 * and every other kind calls a.
 */
package app.matter.task;

import com.calverex.sdk.matterlib.pbbppqb;

public final class MatterTaskRunnable implements Runnable {
    public final int kind;
    public final pbbppqb target;

    public MatterTaskRunnable(pbbppqb target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                pbbppqb.b(this.target);
                break;
            }
            default: {
                pbbppqb.a(this.target);
                break;
            }
        }
    }
}
