/*
 * Sends clicks on a CameraFloatView to one of two static handlers, chosen by the mode fixed at
 * construction, and passes both the float view and the clicked view.
 */
package com.calverex.smart.camera.floatwindow.pip;

import android.view.View;

public final class FloatViewClickListener implements View.OnClickListener {
    public final CameraFloatView view;

    public final int mode;

    public FloatViewClickListener(CameraFloatView cfv, int mode){
        this.mode = mode;
        this.view = cfv;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 goes to the panel handler; every other value, including negatives, goes to the
        // close handler.
        switch (this.mode){
            case 0: CameraFloatView.onPanelClick(this.view, view);break;
            default: CameraFloatView.onCloseClick(this.view,view);break;
        }
    }
}
