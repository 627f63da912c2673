package callbacks;

import android.view.View;

import com.calverex.smart.ipc.camera.panel.ui.doorbell.DoorBellCallingActivity;

/** The ringing screen's two buttons: kind 0 refuses the call, 1 answers it. */
public final class DoorBellClickListener implements View.OnClickListener {
    private final DoorBellCallingActivity activity;
    private final int kind;

    public DoorBellClickListener(DoorBellCallingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            DoorBellCallingActivity.onRefuseClick(activity, view);
        } else {
            DoorBellCallingActivity.onSpeakerActiveClick(activity, view);
        }
    }
}
