package com.calverex.smart.camera.uiview.adapter;

import com.calverex.smart.camera.uiview.bean.ThirdControlBean;

/** Hears what the user does on a settings list's rows, each row named by its id. */
public interface OnItemOperateListener {
    void onChecked(String id, boolean isChecked);

    void onClick(String id);

    void onSwitched(String id, boolean isChecked);

    void onProgressChanged(String id, int progress);

    /** A third-party control service of the settings' grid was tapped. */
    default void onThirdSupportClick(ThirdControlBean bean) {
    }
}
