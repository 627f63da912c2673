package com.calverex.smart.panel.usecase.panelmore.interactor;

import com.calverex.smart.panel.usecase.panelmore.interactor.bean.UpdateOffLineBean;

/** The offline warning of a device: whether it has one, whether it is on, and switching it. */
public interface OffLineInteractor {

    interface OffLineStatusCallback {
        /** True when the warning is on; false when it is off or could not be read. */
        void offLineStatus(boolean offline);
    }

    interface IsSupportOffLineCallback {
        /** True when the device offers the warning; false when not or unknown. */
        void isSupportOffLine(boolean support);
    }

    interface UpdateOfflineStatusListener {
        void onUpdateSuccess(UpdateOffLineBean updateOffLineBean);

        /** status: the switch state that could not be saved. */
        void onUpdateFailure(boolean status);
    }

    void getOffLineStatus(String devId, OffLineStatusCallback callback);

    void getIsSupportOffLine(String devId, IsSupportOffLineCallback callback);

    void updateOfflineStatus(String devId, boolean isWarn, UpdateOfflineStatusListener listener);
}
