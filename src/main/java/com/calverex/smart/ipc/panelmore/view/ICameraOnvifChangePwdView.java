package com.calverex.smart.ipc.panelmore.view;

/** The ONVIF password page (CameraOnvifChangePwdActivity) as CameraOnVifChangePwdPresenter drives it. */
public interface ICameraOnvifChangePwdView {
    /** The camera took the new password. */
    void changeSucc();

    String getCurrentPwd();

    String getNewPwd();

    void showToast(int resId);
}
