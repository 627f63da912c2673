package com.calverex.smart.panel.usecase.panelmore.interactor;

import com.calverex.smart.panel.usecase.panelmore.interactor.bean.UpdateOffLineBean;

/** Hears whether switching a device's offline warning was saved. */
public interface UploadOffLineStatusListener {
    void onUploadOffLineWarnStatusSuccess(UpdateOffLineBean updateOffLineBean);

    /** status: the switch state that could not be saved. */
    void onUploadOffLineWarnStatusFailure(boolean status);
}
