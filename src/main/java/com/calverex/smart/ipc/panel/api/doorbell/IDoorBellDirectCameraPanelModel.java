package com.calverex.smart.ipc.panel.api.doorbell;

import com.calverex.smart.ipc.panel.api.base.basemvp.IBaseModel;
import com.calverex.smart.ipc.panel.api.doorbell.bean.AudioBean;
import com.calverex.smart.ipc.panel.api.doorbell.bean.CameraLockBean;
import com.calverex.smart.ipc.panel.api.doorbell.bean.VoiceTypeBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The model of the doorbell call screen: the doorbell camera (preview, talk, sound, voice changer),
 * the locks it can open, the recorded replies and the device's facts. Results come back through the
 * success and failure functions.
 */
public interface IDoorBellDirectCameraPanelModel extends IBaseModel {
    void changeLockStatus(String dpCode, boolean bl, Function0<Unit> success, Function0<Unit> fail);

    void accessLockSupport(Function0<Unit> success);

    void changeVoice(VoiceTypeBean bean);

    void connect(Function0<Unit> success, Function0<Unit> fail);

    void disconnect();

    void generateMonitor(Object object);

    void getBindList(Function1<String, Unit> success, Function0<Unit> fail);

    void getBizCodeByPid(Function1<String, Unit> callback);

    int getCallMode();

    String getDevId();

    String getDeviceName();

    String getProductId();

    void getReplyData(Function2<Boolean, List<AudioBean>, Unit> callback);

    String getUUID();

    boolean inOnline();

    boolean isConnect();

    boolean isShare();

    void openDoorRequest(String extra, Function1<Boolean, Unit> success, Function0<Unit> fail);

    int selectLastChangeVoiceMode();

    void sendRemoteUnlockCloseRequest();

    void setMute(int mute);

    void startPlay(Function0<Unit> success, Function0<Unit> fail);

    void startTalk(Function0<Unit> success, Function0<Unit> fail);

    void stopPlay(Function0<Unit> success, Function0<Unit> fail);

    void stopTalk(Function0<Unit> success, Function0<Unit> fail);

    void replyVoice(String msg, Function0<Unit> success, Function0<Unit> fail);

    List<CameraLockBean> getLockModel();

    int getSdkProvider();

    boolean isInitCamera();

    boolean isMuting();

    boolean isOnlySingleTalk();

    boolean isPlaying();

    boolean isSupportHideVoiceChange();

    boolean isSupportRemoteUnlockBluetooth();

    boolean isSupportRemoteUnlockMonitor();

    boolean isSupportRemoteUnlockRequest();

    boolean isSupportRemoteUnlockResult();

    boolean isSupportReply();

    boolean isTalking();

    void startPlaySound(Function0<Unit> success, Function0<Unit> fail);

    void stopPlaySound(Function0<Unit> success, Function0<Unit> fail);
}
