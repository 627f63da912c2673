package com.calverex.smart.ipc.panelmore.contract;

import android.graphics.Bitmap;

import com.calverex.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean;

import java.util.List;

/** A page that edits areas drawn over the camera's picture (privacy zones). */
public interface CameraMultiScreenNapShotContract {

    interface View {
        /** The areas' selection or labels changed. */
        void notifyDataSetChanged();

        /** Adding and deleting areas is offered when the camera takes more than one area. */
        void setMultipleDetectionAreasViewVisibility(boolean isVisible);

        /** The camera's last picture, or null when there is none; the page asks for the areas once it is laid out. */
        void setRenderBitmap(Bitmap bitmap);

        void updateItems(List<CameraPolygonDetectionAreaBean> items);
    }
}
