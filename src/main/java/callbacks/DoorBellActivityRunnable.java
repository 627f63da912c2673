package callbacks;

import com.calverex.smart.ipc.camera.panel.ui.doorbell.DoorBellCallingActivity;

/**
 * The ringing screen's delayed steps: kind 0 answers at once when the call came with auto-accept,
 * 1 gives up after the ringing time out, 2 stops the bell late after the screen is gone.
 */
public final class DoorBellActivityRunnable implements Runnable {
    private final DoorBellCallingActivity activity;
    private final int kind;

    public DoorBellActivityRunnable(DoorBellCallingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                DoorBellCallingActivity.autoAnswerIfNeeded(activity);
                return;
            case 1:
                DoorBellCallingActivity.onTimeout(activity);
                return;
            default:
                DoorBellCallingActivity.stopMediaDelayed(activity);
        }
    }
}
