/*
 * Takes one delete-check result and hands it to a static handleDeleteCheck on one of three
 * classes. It passes along the stored target cast to that class, the wrapped listener and the
 * canDelete flag, so each owner decides what to do with the wrapped listener.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity;

import com.calverex.smart.ipc.panel.api.cloud.bean.CloudDeleteStatus;

/**
 * Delete-check listener shared by several owners; {@link #type} selects which owner handles the result.
 */
public final class DeleteCheckDispatcher implements CloudDeleteStatus.DeleteCheckListener {
    public final int type;
    public final Object target;
    /**
     * Passed through unchanged as the second argument, so the chosen handler can call it.
     */
    public final CloudDeleteStatus.DeleteCheckListener listener;

    public DeleteCheckDispatcher(Object target, CloudDeleteStatus.DeleteCheckListener listener, int type) {
        this.type = type;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public final void onDeleteCheck(boolean canDelete) {
        // Type 0 goes to CameraCloudActivity$12$1 and type 1 to CameraCloudActivity$14. Any other
        // value goes to CameraCloudActivity$15. The target must be an instance of the chosen
        // class, or the cast throws ClassCastException.
        switch (this.type) {
            case 0:
                CameraCloudActivity$12$1.handleDeleteCheck((CameraCloudActivity$12$1) this.target, this.listener, canDelete);
                return;
            case 1:
                CameraCloudActivity$14.handleDeleteCheck((CameraCloudActivity$14) this.target, this.listener, canDelete);
                return;
            default:
                CameraCloudActivity$15.handleDeleteCheck((CameraCloudActivity$15) this.target, this.listener, canDelete);
                return;
        }
    }
}
