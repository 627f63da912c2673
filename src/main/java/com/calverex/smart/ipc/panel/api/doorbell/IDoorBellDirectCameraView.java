package com.calverex.smart.ipc.panel.api.doorbell;

import com.calverex.smart.ipc.panel.api.base.basemvp.IBaseView;
import com.calverex.smart.ipc.panel.api.doorbell.bean.CameraLockBean;
import com.calverex.smart.ipc.panel.api.doorbell.bean.VoiceTypeBean;

import java.util.List;

/** The doorbell call screen as its presenter drives it. */
public interface IDoorBellDirectCameraView extends IBaseView {
    void finishDoorBellCall();

    void showCameraInfoConnect(String msgTag);

    void showCameraInfoFailed();

    void showCameraPlayView(boolean supportDrop);

    void onSupportVoiceType(List<VoiceTypeBean> list);

    void updateTheIntercomSoundEffects(List<VoiceTypeBean> list);

    void showReplySuccess();

    void showSingleTalk();

    void showSingleTalkBtn(boolean b);

    void showSlideUnlockView();

    void showSpeakView(boolean isSuccess);

    void showDoorLock();

    void showSpeakerOpera(boolean isSuccess);

    void showUnlockResult(boolean isSuccess);

    void showAcceptOpenView();

    void showResetSlideUnlockView();

    void handleBluetoothUnlockResult(int state);

    void setCameraViewRotateAngle(int angle);

    void showSupportLocks(List<CameraLockBean> list);

    void updateSupportLock(int position);

    void showRemoteUnlockNotSupport();

    void showRemoteUnlockFailed();
}
