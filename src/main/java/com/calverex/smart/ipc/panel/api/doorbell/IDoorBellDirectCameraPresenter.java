package com.calverex.smart.ipc.panel.api.doorbell;

import androidx.annotation.Nullable;

import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter;
import com.calverex.smart.ipc.panel.api.doorbell.bean.AudioBean;
import com.calverex.smart.ipc.panel.api.doorbell.bean.VoiceTypeBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** What the doorbell call screen asks of its presenter: answer, talk, open the door, reply, hang up. */
public interface IDoorBellDirectCameraPresenter extends IBasePresenter<IDoorBellDirectCameraPanelModel, IDoorBellDirectCameraView> {
    void initMedia();

    void stopMedia();

    void doRetry();

    void startTalk();

    void stopTalk();

    void hangOff();

    void cancel();

    boolean isAccept();

    boolean hasBindLock();

    boolean isSupportReply();

    boolean isSupportHideVoiceChange();

    boolean isOnlySingleTalk();

    void openDoor();

    void openDoorRequest();

    void closeUnlock();

    void finishDoorBellCall();

    boolean startSingeSpeaking();

    void stopSingleSpeaking();

    void turnOffSound();

    void turnOnSound();

    void generateMonitor(Object data);

    void changeLockStatus(String id, boolean status);

    int getSdkProvider();

    void getReplyData(@Nullable Function2<? super Boolean, ? super List<? extends AudioBean>, Unit> onResult);

    void reply(AudioBean audioBean);

    void changeVoice(VoiceTypeBean bean);

    void setMessageId(String messageId);

    int selectLastChangeVoiceMode();
}
