package com.calverex.smart.ipc.panelmore.view;

import android.graphics.Bitmap;

/** The motion area page: the camera's last picture and the area drawn over it (in percent of the picture). */
public interface IScreenNapShotView {
    void renderBitmap(Bitmap bitmap);

    void setNapShotView(int left, int top, int width, int height);
}
