package com.luck.picture.lib.camera;

import android.view.View;

/**
 * Click listener of the camera view's buttons. Both of its kinds (0 and the rest) were the
 * picture-selector library's own click lambdas: the library keeps them and never builds this
 * class, and it offers no public call doing the same, so nothing is left to do here.
 */
public final class b_2 implements View.OnClickListener {
    public final int b;
    public final CustomCameraView c;

    public b_2(CustomCameraView customCameraView, int type) {
        this.b = type;
        this.c = customCameraView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
