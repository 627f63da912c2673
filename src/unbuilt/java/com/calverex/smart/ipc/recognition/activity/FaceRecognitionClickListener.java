/*
 * Routes one View.OnClickListener class to seven static handlers on FaceRecognitionActivity,
 * chosen by the type given at construction; the activity instance is passed to each handler along
 * with the clicked view.
 */
package com.calverex.smart.ipc.recognition.activity;

import android.view.View;

public final class FaceRecognitionClickListener implements View.OnClickListener {
    public final int type;
    public final FaceRecognitionActivity activity;

    public FaceRecognitionClickListener(FaceRecognitionActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Types 0 to 5 map to their own handler. Any other value, including negative numbers or 7
        // and above, falls to the default, lambda$showToolbarDetail$6, so an unexpected type still
        // runs a handler instead of doing nothing.
        switch (this.type) {
            case 0:
                FaceRecognitionActivity.lambda$showToolbarNormal$0(this.activity, view);
                return;
            case 1:
                FaceRecognitionActivity.lambda$initToolbar$1(this.activity, view);
                return;
            case 2:
                FaceRecognitionActivity.lambda$initToolbar$2(this.activity, view);
                return;
            case 3:
                FaceRecognitionActivity.lambda$showToolbarEditing$3(this.activity, view);
                return;
            case 4:
                FaceRecognitionActivity.lambda$showToolbarEditing$4(this.activity, view);
                return;
            case 5:
                FaceRecognitionActivity.lambda$showToolbarEditing$5(this.activity, view);
                return;
            default:
                FaceRecognitionActivity.lambda$showToolbarDetail$6(this.activity, view);
                return;
        }
    }
}
