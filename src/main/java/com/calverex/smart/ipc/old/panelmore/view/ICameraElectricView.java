package com.calverex.smart.ipc.old.panelmore.view;

import com.calverex.smart.camera.base.view.IBaseListView;

/** The battery page, with the dialog that sets the low battery alert level. */
public interface ICameraElectricView extends IBaseListView {
    void showLowPowerDialog();

    void hideLowPowerDialog();
}
