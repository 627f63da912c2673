package com.calverex.smart.ipc.panelmore.contract;

import android.graphics.Bitmap;

import com.calverex.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean;

import java.util.List;

/** The out-of-bounds area page: the camera's last picture and the area drawn over it. */
public interface CameraOutOffBoundsSetContract {
    interface View {
        void setRenderBitmap(Bitmap bitmap);

        void updateItems(List<CameraPolygonDetectionAreaBean> items);
    }
}
