package com.calverex.smart.ipc.panelmore.view;

import com.calverex.smart.camera.base.view.IBaseListView;

/** The indoor receiver settings page (CameraIndoorReceiverSetActivity) as its presenter drives it. */
public interface ICameraReceiverSetView extends IBaseListView {
    /** Shows the step-by-step receiver connection dialog. */
    void showConnectReceiverDialog();
}
