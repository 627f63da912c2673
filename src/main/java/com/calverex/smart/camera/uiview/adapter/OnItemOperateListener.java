package com.calverex.smart.camera.uiview.adapter;

/** Hears what the user does on a settings list's rows, each row named by its id. */
public interface OnItemOperateListener {
    void onChecked(String id, boolean isChecked);

    void onClick(String id);

    void onSwitched(String id, boolean isChecked);

    void onProgressChanged(String id, int progress);
}
