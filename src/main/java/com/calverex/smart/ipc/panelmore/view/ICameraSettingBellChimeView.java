package com.calverex.smart.ipc.panelmore.view;

import com.calverex.smart.camera.base.view.IBaseListView;

/** The chime's settings list, with the dialog that picks how long the chime rings. */
public interface ICameraSettingBellChimeView extends IBaseListView {
    void showChimeRuntimDialog();

    void hideChimeRuntimeDialog();
}
