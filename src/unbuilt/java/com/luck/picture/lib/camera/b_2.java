/*
 * Click listener that passes its camera view and the clicked view to CustomCameraView.b when its
 * type is 0, and to CustomCameraView.e for any other type.
 */
package com.luck.picture.lib.camera;

import android.view.View;

public final class b_2 implements View.OnClickListener {
    public final int b;
    public final CustomCameraView c;

    public b_2(CustomCameraView customCameraView, int type) {
        this.b = type;
        this.c = customCameraView;
    }

    @Override
    public final void onClick(View view) {
        // The type is fixed at construction, so each instance always routes clicks to the same
        // static method.
        switch (this.b) {
            case 0:
                CustomCameraView.b(this.c, view);
                return;
            default:
                CustomCameraView.e(this.c, view);
                return;
        }
    }
}
