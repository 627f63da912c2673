/*
 * Bridges the camera SDK, device data points and cloud business calls to a doorbell panel UI for
 * one device. Most operations take success and failure callbacks, and most of those callbacks are
 * posted to the UI thread through ThreadEnv. Lock support flows from the access_lock_support data
 * point through i18n names, cloud name overrides and a cloud lock order into the sorted
 * mSupportLocks list, which later data-point updates keep current. State kept between calls
 * includes playing and talking flags, the bound lock's manager, a cached business code and a
 * cached reply audio list. onDestroy releases the managers and clears the device bean and the
 * cached list.
 */
package com.calverex.smart.camera.panelimpl.doorbell.video;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.base.event.NetWorkStatusEvent;
import com.calverex.smart.android.base.event.NetWorkStatusEventModel;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.ICameraConfigInfo;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.camera.audiomanager.show.PlayListBusiness;
import com.calverex.smart.camera.audiomanager.show.bean.AudioBizCodeBean;
import com.calverex.smart.camera.audiomanager.show.bean.AudioListBean;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.panelimpl.base.panelbase.BaseCameraModel;
import com.calverex.smart.camera.panelimpl.doorbell.bean.DoorLockBean;
import com.calverex.smart.camera.panelimpl.doorbell.bean.DoorbellLockOrder;
import com.calverex.smart.camera.panelimpl.doorbell.bean.DpInfoBean;
import com.calverex.smart.camera.panelimpl.doorbell.business.DoorbellRemoteUnlockBusiness;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.SharedPreferencesUtil;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellDirectCameraPanelModel;
import com.calverex.smart.ipc.panel.api.doorbell.bean.AudioBean;
import com.calverex.smart.ipc.panel.api.doorbell.bean.CameraLockBean;
import com.calverex.smart.ipc.panel.api.doorbell.bean.VoiceTypeBean;
import com.calverex.smart.panel.i18n.api.model.I18nRequestParam;
import com.calverex.smart.panel.i18n.sdk.ThingPanelI18nEntrance;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 *用来作为从sdk到ui的中间转化层，做一部分业务处理和数据封装
 */
public class DoorBellDirectCameraPanelModel extends BaseCameraModel implements IDoorBellDirectCameraPanelModel, NetWorkStatusEvent {
    /**
     * Set only when startPreview succeeds and cleared only when stopPreview succeeds, so a failed
     * stop leaves it true.
     */
    private boolean isPlaying;
    /**
     * Set when startAudioTalk succeeds; cleared on a failed start and on both outcomes of
     * stopAudioTalk.
     */
    private boolean isTalking;
    /**
     * Per-device preferences holding the voice changer mode under "camera_doorbell_voice_changer"
     * and the call mode under "callmode".
     */
    private final SharedPreferencesUtil sharedPreferencesUtil;

    /**
     * 连接锁的id
     */
    String bindLockId;
    /**
     * 当前support的锁帅选
     */
    public List<CameraLockBean> mSupportLocks;

    /**
     * Manager for the bound lock device, built in getBindList; while it is null every
     * isSupportRemoteUnlock* query returns false and sendRemoteUnlockCloseRequest does nothing.
     */
    public IThingMqttCameraDeviceManager mMQTTLock;
    /**
     * Created lazily by getReplyData, which also makes it available to getBizCodeByPid and
     * getPlaylist.
     */
    private PlayListBusiness mPlayListBusiness;
    /**
     * Cached business code; only a non-null result from the server is stored, so a failed lookup
     * is retried on the next call.
     */
    private String bizCode;
    /**
     * Cached reply list; once set, getReplyData answers from it without a network call until
     * onDestroy clears it.
     */
    private List<AudioBean> mAudioBeanList;
    /**
     * Shared by getBindList, openDoorRequest and getLockName, each of which creates it when
     * missing; checkLockOrder relies on getLockName having created it.
     */
    private DoorbellRemoteUnlockBusiness unlockBusiness;
    /**
     * Separator between entries of the access_lock_support value, e.g. "101,102" gives two lock
     * entries.
     */
    private static final String SPLIT_FLAT = ",";

    /**
     * Preferences are scoped by devId, so each doorbell keeps its own voice and call mode
     * settings.
     */
    public DoorBellDirectCameraPanelModel(Context context, String devId) {
        super(devId);
        sharedPreferencesUtil = new SharedPreferencesUtil(context, devId);
    }

    @Override
    public void changeLockStatus(String dpCode, boolean bl, final Function0<Unit> success, final Function0<Unit> fail) {
        // Publishes the boolean to the given data point; the outcome reaches the caller on the UI
        // thread, and the error code and message are dropped.
        mMQTTCamera.publishDP(dpCode, bl, new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {
                if (success != null) {
                    ThreadEnv.ui().execute(success::invoke);
                }
            }

            @Override
            public void onPublishDpsFail(String code, String message) {
                if (fail != null) {
                    ThreadEnv.ui().execute(fail::invoke);
                }
            }
        });

    }

    /**
     * 获取当前设备支持的门锁
     */
    @Override
    public void accessLockSupport(final Function0<Unit> success) {
        // The data point holds a comma-separated list of schema keys for the locks this doorbell
        // can drive; an empty or missing value means no lock support and no callback.
        String accessSupport = mMQTTCamera.queryValueByDPCode("access_lock_support", String.class);
        if (TextUtils.isEmpty(accessSupport)) {
            return;
        }
        final String[] split = accessSupport.split(SPLIT_FLAT);
        if (split.length <= 0) {
            return;
        }
        // Product id, version and i18n time identify which translation set to refresh; getI18nTime
        // gives 0 and getProductVer gives "" when no device bean is loaded.
        final I18nRequestParam param = new I18nRequestParam(getProductId(),
                getProductVer(),
                getI18nTime());
        ThingPanelI18nEntrance.getInstance().updateI18n(param, new IThingResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // Picks the map for the device language and falls back to "en"; e.g. with a "de"
                // locale and no "de" entry the English strings are used, and if "en" is missing
                // too getLockName gets null and stops.
                Map<String, Map<String, Object>> i18n = ThingPanelI18nEntrance.getInstance().getI18nMap(param);
                String language = Locale.getDefault().getLanguage();
                Map<String, Object> curI18n = i18n
                        .get(i18n.containsKey(language) ? language : "en");
                getLockName(curI18n, split, success);
            }

            // A failed i18n refresh ends the flow, so success is never called in that case.
            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        });
    }

    @Override
    public void changeVoice(VoiceTypeBean bean) {
        // The mode is applied to the live camera and then saved, so selectLastChangeVoiceMode can
        // restore it next session.
        int mode = bean.getType();
        mThingSmartCamera.setAudioEffect(mode);
        if (sharedPreferencesUtil != null)
            sharedPreferencesUtil.putIntValue("camera_doorbell_voice_changer", mode);
    }

    @Override
    public void connect(final Function0<Unit> success, final Function0<Unit> fail) {
        // Without a camera object no connection is attempted and neither callback runs.
        if (mThingSmartCamera == null)
            return;
        mThingSmartCamera.connect(getDevId(), new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                if (success != null) {
                    ThreadEnv.ui().execute(success::invoke);
                }
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                if (fail != null) {
                    ThreadEnv.ui().execute(fail::invoke);
                }

            }
        });
    }


    @Override
    public void disconnect() {
        // Only disconnects while the camera reports a connecting state; the result is not
        // reported.
        if (mThingSmartCamera != null && mThingSmartCamera.isConnecting()) {
            mThingSmartCamera.disconnect(null);
        }
    }


    @Override
    public void generateMonitor(Object object) {
        if (mThingSmartCamera != null) {
            mThingSmartCamera.generateCameraView(object);
        }
    }


    @Override
    public void getBindList(final Function1<String, Unit> success, final Function0<Unit> fail) {
        // Lazily created here so this can be called before any other unlock operation.
        if (unlockBusiness == null) {
            unlockBusiness = new DoorbellRemoteUnlockBusiness();
        }
        unlockBusiness.getDoorLockBoundList(getDevId(), new Business.ResultListener<ArrayList<DoorLockBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<DoorLockBean> result, String error) {
                // Unlike the other branches this failure is invoked directly rather than posted to
                // the UI thread.
                if (fail != null) {
                    fail.invoke();
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<DoorLockBean> result, String error) {
                // Only the first bound lock is used; an empty or null list, or a null first entry,
                // counts as failure.
                if (result != null && result.size() > 0 && result.get(0) != null) {
                    DoorLockBean bean = result.get(0);
                    bindLockId = bean.getId();
                    // The previous lock manager is unregistered and destroyed before a new one is
                    // built, so only one lock listener stays registered when the list is fetched
                    // again.
                    if (hasBindLock()) {
                        if (mMQTTLock != null) {
                            mMQTTLock.unRegistorThingDeviceListener();
                            mMQTTLock.onDestroy();
                        }
                        mMQTTLock = new MqttIPCCameraDeviceManager(bindLockId, DoorBellDirectCameraPanelModel.this);
                        mMQTTLock.registorThingDeviceListener();
                    }
                    if (success != null) {
                        // Passes the bound lock id read above to the caller on the UI thread.
                        ThreadEnv.ui().execute(() -> success.invoke(bindLockId));
                    }
                } else {
                    if (fail != null) {
                        ThreadEnv.ui().execute(fail::invoke);
                    }
                }
            }
        });
    }

    @Override
    public void getBizCodeByPid(final Function1<String, Unit> callback) {
        // Served from the cache when present; otherwise fetched with mPlayListBusiness, which
        // getReplyData creates before calling this.
        if (TextUtils.isEmpty(bizCode)) {
            mPlayListBusiness.getBizCodeByPid(mDeviceBean.getDevId(), mDeviceBean.getProductId(), new Business.ResultListener<AudioBizCodeBean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, AudioBizCodeBean result, String error) {
                    if (callback != null) {
                        // A failed lookup reports null, which getReplyData treats as failure.
                        callback.invoke(null);
                    }
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, AudioBizCodeBean result, String error) {
                    if (result != null) {
                        bizCode = result.getCode();
                    }
                    if (callback != null) {
                        if (result != null) {
                            callback.invoke(result.getCode());
                        } else {
                            callback.invoke(null);
                        }
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.invoke(bizCode);
            }
        }
    }

    @Override
    public int getCallMode() {
        // Returns -1 when no call mode has been stored.
        return sharedPreferencesUtil != null ? sharedPreferencesUtil.getIntValue("callmode", -1) : -1;
    }

    @Override
    public String getDevId() {
        // These getters return null once onDestroy has cleared mDeviceBean.
        return mDeviceBean != null ? mDeviceBean.getDevId() : null;
    }

    @Override
    public String getDeviceName() {
        return mDeviceBean != null ? mDeviceBean.getName() : null;
    }

    @Override
    public String getProductId() {
        return mDeviceBean != null ? mDeviceBean.getProductId() : null;
    }

    @Override
    public void getReplyData(final Function2<Boolean, List<AudioBean>, Unit> callback) {
        // A cached list is returned immediately with true and no request is made.
        if (mAudioBeanList != null) {
            if (callback != null) {
                callback.invoke(true, mAudioBeanList);
            }
            return;
        }
        if (mPlayListBusiness == null)
            mPlayListBusiness = new PlayListBusiness();
        // Two-step fetch: first the business code for the product, then the playlist for that
        // code; an empty code reports (false, null).
        getBizCodeByPid(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String o) {
                if (TextUtils.isEmpty(o)) {
                    if (callback != null) {
                        callback.invoke(false, null);
                    }
                    return null;
                }
                getPlaylist(o, callback);
                return null;
            }
        });
    }

    private void getPlaylist(String playlist, final Function2<Boolean, List<AudioBean>, Unit> callback) {
        // The business code is passed as the playlist identifier for this device.
        mPlayListBusiness.getPlayList(mDeviceBean.getDevId(), playlist, new Business.ResultListener<AudioListBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, AudioListBean result, String error) {
                if (callback != null) {
                    callback.invoke(false, null);
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, AudioListBean result, String error) {
                if (result != null) {
                    // Converts each server audio entry with the mapper and caches the result so
                    // later calls skip the network.
                    mAudioBeanList = CollectionsKt.map(result.getAudioInfoVOList(), DoorBellValueMapper.TRANSFORM_AUDIO_BEAN);
                    if (callback != null) {
                        callback.invoke(true, mAudioBeanList);
                    }
                }
            }
        });
    }

    @Override
    public String getUUID() {
        return mDeviceBean != null ? mDeviceBean.getUuid() : null;
    }

    @Override
    public boolean inOnline() {
        // False when no device bean is loaded or the device reports offline.
        return mDeviceBean != null && mDeviceBean.getIsOnline();
    }


    @Override
    public boolean isConnect() {
        return mThingSmartCamera != null && mThingSmartCamera.isConnecting();
    }

    @Override
    public boolean isShare() {
        return mDeviceBean != null && mDeviceBean.getIsShare();
    }


    @Override
    public void onDestroy() {
        // Releases the OTA manager, camera business and P2P, event bus registration, the camera,
        // gateway and lock data-point managers, and both business helpers; the model is not meant
        // to be reused afterwards.
        if (mIPCOTAManager != null) {
            mIPCOTAManager.onDestroy();
        }
        if (mThingSmartCamera != null) {
            mThingSmartCamera.destroyCameraBusiness();
            mThingSmartCamera.destroyP2P();
        }
        ThingSmartSdk.getEventBus().unregister(this);
        if (mMQTTCamera != null) {
            mMQTTCamera.unRegistorThingDeviceListener();
            mMQTTCamera.onDestroy();
        }
        if (mMQTTGWCamera != null) {
            mMQTTGWCamera.unRegistorThingDeviceListener();
            mMQTTGWCamera.onDestroy();
        }
        if (unlockBusiness != null) {
            unlockBusiness.onDestroy();
        }
        if (mMQTTLock != null) {
            mMQTTLock.unRegistorThingDeviceListener();
            mMQTTLock.onDestroy();
        }
        // After this, getDevId, getProductId and the other device getters return null or defaults.
        mDeviceBean = null;
        if (mPlayListBusiness != null) {
            mPlayListBusiness.onDestroy();
        }
        mAudioBeanList = null;
    }

    @Override
    public void onDeviceDpUpdate(String bean) {
        // The argument is the data-point code that changed; the base class handles it first.
        super.onDeviceDpUpdate(bean);
        if (mSupportLocks != null) {
            for (int i = 0; i < mSupportLocks.size(); i++) {
                CameraLockBean lockBean = mSupportLocks.get(i);
                // Every lock entry whose code matches is refreshed, so the loop does not stop at
                // the first match.
                if (!lockBean.getDpCode().equals(bean)) {
                    continue;
                }
                // The new value is read back from the camera manager; a missing or non-boolean
                // value leaves the lock unchanged and sends nothing.
                Boolean status = mMQTTCamera.queryValueByDPCode(bean, Boolean.class);
                if (status != null) {
                    lockBean.setUnLock(status);
                    // Sends the position of the changed lock in mSupportLocks, which matches the
                    // sorted order the UI received.
                    sendLiveData("4115", i);
                }
            }
        }
    }

    @Override
    public void onEvent(NetWorkStatusEventModel netWorkStatusEventModel) {
        // Logs the availability, but the notification below is sent with true whatever that value
        // is.
        L.e("NetWorkStatusChanged", "currentConnect isAvailable: " + netWorkStatusEventModel.isAvailable());
        sendLiveData("4120", true);
    }

    @Override
    public void onEventMainThread(CameraNotifyModel bean) {
        // The base class sees every notification first; the four remote-unlock actions are then
        // forwarded with their payload under keys "4110" to "4113", and other actions are not
        // forwarded here.
        super.onEventMainThread(bean);
        if (CameraNotifyModel.ACTION.IPC_DOORBELL_REMOTE_UNLOCK_REQUEST == bean.getAction()) {
            sendLiveData("4110", bean.getObj());
        } else if (CameraNotifyModel.ACTION.IPC_DOORBELL_REMOTE_UNLOCK_RESULT == bean.getAction()) {
            sendLiveData("4111", bean.getObj());
        } else if (CameraNotifyModel.ACTION.IPC_DOORBELL_REMOTE_UNLOCK_MONITOR == bean.getAction()) {
            sendLiveData("4112", bean.getObj());
        } else if (CameraNotifyModel.ACTION.IPC_DOORBELL_REMOTE_UNLOCK_BLUETOOTH == bean.getAction()) {
            sendLiveData("4113", bean.getObj());
        }
    }

    @Override
    public void openDoorRequest(String extra, final Function1<Boolean, Unit> success, final Function0<Unit> fail) {
        if (unlockBusiness == null) {
            unlockBusiness = new DoorbellRemoteUnlockBusiness();
        }
        // The extra string is passed through unchanged with this device id; the server's Boolean
        // result is handed to success on the UI thread.
        unlockBusiness.remoteUnlockByDoorbell(getDevId(), extra, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean result, String error) {
                if (fail != null) {
                    ThreadEnv.ui().execute(fail::invoke);
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String error) {
                if (success != null) {
                    ThreadEnv.ui().execute(() -> success.invoke(result));
                }
            }
        });
    }

    @Override
    public int selectLastChangeVoiceMode() {
        // Reads the saved mode, defaulting to 0 when none is stored, and reapplies it to the
        // camera before returning it.
        int mode = sharedPreferencesUtil != null ? sharedPreferencesUtil.getIntValue("camera_doorbell_voice_changer", 0) : 0;
        if (mThingSmartCamera != null)
            mThingSmartCamera.setAudioEffect(mode);
        return mode;
    }

    @Override
    public void sendRemoteUnlockCloseRequest() {
        // Delegates to the bound lock manager; nothing happens before getBindList has found a
        // lock.
        if (mMQTTLock != null) {
            mMQTTLock.sendRemoteUnlockRequest();
        }
    }

    @Override
    public void setMute(int mute) {
        // Fire-and-forget: the result of changing mute is ignored.
        if (mThingSmartCamera != null)
            mThingSmartCamera.setMute(mute, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {

                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {

                }
            });
    }

    @Override
    public void startPlay(final Function0<Unit> success, final Function0<Unit> fail) {
        if (mThingSmartCamera != null) {
            // Starts from 4 and uses the camera config's default definition only when it is
            // non-negative; e.g. a config default of -1 keeps 4 and a default of 2 gives 2.
            int definition = 4;
            if (ThingIPCSdk.getCameraInstance() != null) {
                ICameraConfigInfo config = ThingIPCSdk.getCameraInstance().getCameraConfig(getDevId());
                int defaultDefinition = config != null ? config.getDefaultDefinition() : 4;
                if (defaultDefinition >= 0) {
                    definition = defaultDefinition;
                }
            }
            mThingSmartCamera.startPreview(definition, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    isPlaying = true;
                    if (success != null) {
                        ThreadEnv.ui().execute(success::invoke);
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    if (fail != null) {
                        ThreadEnv.ui().execute(fail::invoke);
                    }
                }
            });
        }

    }

    @Override
    public void startTalk(final Function0<Unit> success, final Function0<Unit> fail) {
        // Starts two-way audio and, in the same call, sets mute to 1, the value isMuting treats as
        // muted; the mute result is ignored and does not wait for the talk result.
        if (mThingSmartCamera != null)
            mThingSmartCamera.startAudioTalk(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    isTalking = true;
                    if (success != null) {
                        ThreadEnv.ui().execute(success::invoke);
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    isTalking = false;
                    if (fail != null) {
                        ThreadEnv.ui().execute(fail::invoke);
                    }

                }
            });


        if (mThingSmartCamera != null)
            mThingSmartCamera.setMute(1, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {

                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {

                }
            });

    }


    @Override
    public void stopPlay(final Function0<Unit> success, final Function0<Unit> fail) {
        // isPlaying is cleared only on success, and no callback runs when the camera object is
        // missing.
        if (mThingSmartCamera != null)
            mThingSmartCamera.stopPreview(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    isPlaying = false;
                    if (success != null) {
                        ThreadEnv.ui().execute(success::invoke);
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    if (fail != null) {
                        ThreadEnv.ui().execute(fail::invoke);
                    }
                }
            });

    }

    @Override
    public void stopTalk(final Function0<Unit> success, final Function0<Unit> fail) {
        // The talking flag is cleared on both outcomes, so the model never reports talking after a
        // stop attempt.
        if (mThingSmartCamera != null)
            mThingSmartCamera.stopAudioTalk(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    isTalking = false;
                    if (success != null) {
                        ThreadEnv.ui().execute(success::invoke);
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    isTalking = false;
                    if (fail != null) {
                        ThreadEnv.ui().execute(fail::invoke);
                    }

                }
            });

    }


    /**
     * Rebuilds the shared list from the map values and sorts it by order index; success is not
     * called when the map is empty.
     */
    private void buildLockBean(Map<String, CameraLockBean> mLockBeanMap, Function0<Unit> success) {
        if (mSupportLocks == null) {
            mSupportLocks = new ArrayList<>();
        }
        mSupportLocks.clear();
        mSupportLocks.addAll(mLockBeanMap.values());
        if (mSupportLocks.isEmpty()) {
            return;
        }
        // Indices are non-negative and bounded by list sizes, so subtraction cannot overflow; e.g.
        // indices 0, 1, 4 sort in that order.
        Collections.sort(mSupportLocks, new Comparator<CameraLockBean>() {
            @Override
            public int compare(CameraLockBean o1, CameraLockBean o2) {
                return o1.getOrderIndex() - o2.getOrderIndex();
            }
        });
        if (success != null) {
            success.invoke();
        }
    }

    /**
     * Applies the cloud lock order for this device; both outcomes continue the chain, so a failed
     * request keeps the initial order.
     */
    private void checkLockOrder(final Map<String, CameraLockBean> mLockBeanMap, final Function0<Unit> success) {
        unlockBusiness.getLockOrder(getDevId(), 0, new Business.ResultListener<DoorbellLockOrder>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, DoorbellLockOrder result, String error) {
                success.invoke();
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, DoorbellLockOrder result, String error) {
                // The order arrives as a JSON array string of lock ids; non-string entries are
                // skipped and a parse error leaves the indices already set.
                String lockOrderStr = result.getLockList();
                if (!TextUtils.isEmpty(lockOrderStr)) {
                    try {
                        JSONArray array = JSON.parseArray(lockOrderStr);
                        for (int i = 0; i < array.size(); i++) {
                            Object item = array.get(i);
                            if (!(item instanceof String)) {
                                continue;
                            }
                            // Matching is by schema id, the key of the map; a server position i
                            // (0-based) replaces the initial index, and a repeated id keeps the
                            // later position.
                            CameraLockBean lockBean = mLockBeanMap.get(item);
                            if (lockBean != null) {
                                lockBean.setOrderIndex(i);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                success.invoke();
            }
        });
    }


    /**
     * Builds one CameraLockBean per supported lock that has a schema entry and a current boolean
     * value, then fetches cloud names, applies the cloud order, sorts and notifies.
     */
    private void getLockName(Map<String, Object> i18n, String[] locks, final Function0<Unit> success) {
        if (locks == null || locks.length == 0 || i18n == null) {
            return;
        }
        // The device bean is read from the home data cache to get its schema map and parent device
        // id.
        DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(getDevId());
        if (deviceBean == null) {
            return;
        }
        final Map<String, SchemaBean> schemaMap = deviceBean.getSchemaMap();
        if (schemaMap == null) {
            return;
        }
        final Map<String, CameraLockBean> mLockBeanMap = new HashMap<>();
        for (int i = 0; i < locks.length; i++) {
            SchemaBean schemaBean = schemaMap.get(locks[i]);

            if (schemaBean == null) {
                continue;
            }
            String code = schemaBean.getCode();
            // The i18n key is "dp_" plus the data-point code; a missing entry gives the text
            // "null" via String.valueOf, which a cloud name can later replace.
            Object nameObj = i18n.get("dp_" + code);
            String name = String.valueOf(nameObj);
            // A lock whose data point has no current boolean value is left out entirely.
            Boolean status = mMQTTCamera.queryValueByDPCode(code, Boolean.class);
            if (status == null) {
                continue;
            }
            // The initial order index is i + locks.length, so locks the cloud order does not
            // mention sort after those it does and keep their data-point order; e.g. with locks
            // 101, 102, 103 and cloud order [103, 101], the indices become 1, 4, 0 and the list
            // sorts to 103, 101, 102.
            mLockBeanMap.put(schemaBean.getId(), new CameraLockBean(name, code, schemaBean.getId(), status, i + locks.length));
        }

        if (mLockBeanMap.isEmpty()) {
            return;
        }
        // Uses the parent device id when one is set, otherwise this device's own id, for the name
        // lookup.
        String devId = TextUtils.isEmpty(deviceBean.getParentDevId()) ? getDevId() : deviceBean.getParentDevId();
        // after the names are resolved: apply the lock order, sort, then notify on the ui thread
        final Function0<Unit> handleResult = () -> {
            // Order matters here: the cloud order must set indices before buildLockBean sorts, and
            // the UI callback comes last.
            checkLockOrder(mLockBeanMap, () -> {
                buildLockBean(mLockBeanMap, () -> {
                    if (success != null) {
                        ThreadEnv.ui().execute(success::invoke);
                    }
                    return null;
                });
                return null;
            });
            return null;
        };
        if (unlockBusiness == null) {
            unlockBusiness = new DoorbellRemoteUnlockBusiness();
        }
        // Both outcomes continue with handleResult, so a failed name lookup keeps the i18n names.
        unlockBusiness.getLockNames(devId, getDevId(), new Business.ResultListener<ArrayList<DpInfoBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<DpInfoBean> result, String error) {
                handleResult.invoke();
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<DpInfoBean> result, String error) {
                for (DpInfoBean info : result) {
                    // Cloud entries are keyed by numeric data-point id, matched as a string
                    // against the schema ids; an empty cloud name keeps the i18n name.
                    CameraLockBean lockBean = mLockBeanMap.get(String.valueOf(info.getDpId()));
                    if (lockBean != null && !TextUtils.isEmpty(info.getName())) {
                        lockBean.setName(info.getName());
                    }
                }
                handleResult.invoke();
            }
        });
    }

    @Override
    public void replyVoice(String msg, final Function0<Unit> success, final Function0<Unit> fail) {
        // Publishes the message to the "voice_message_play" data point; the outcome reaches the
        // caller on the UI thread.
        mMQTTCamera.publishDP("voice_message_play", msg, new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {
                if (success != null) {
                    ThreadEnv.ui().execute(success::invoke);
                }
            }

            @Override
            public void onPublishDpsFail(String code, String message) {
                if (fail != null) {
                    ThreadEnv.ui().execute(fail::invoke);
                }
            }
        });
    }

    private long getI18nTime() {
        // 0 when no device bean is loaded.
        if (mDeviceBean != null)
            return mDeviceBean.getI18nTime();
        return 0;
    }

    @Override
    public List<CameraLockBean> getLockModel() {
        // Returns the shared list itself, which later lock lookups clear and refill and data-point
        // updates change in place.
        return mSupportLocks;
    }

    @Override
    public int getSdkProvider() {
        return sdkProvider;
    }

    private String getProductVer() {
        return mDeviceBean != null ? mDeviceBean.getProductVer() : "";
    }

    public boolean hasBindLock() {
        // True once getBindList has stored a non-empty lock id.
        return !TextUtils.isEmpty(bindLockId);
    }

    @Override
    public boolean isInitCamera() {
        return mThingSmartCamera != null;
    }

    @Override
    public boolean isMuting() {
        // Any non-zero mute value from the camera counts as muted.
        return mThingSmartCamera.getMute() != 0;
    }

    @Override
    public boolean isOnlySingleTalk() {
        // Reports whether the camera advertises the "ipc_doorbell_singletalk" data point.
        return mMQTTCamera.querySupportByDPCode("ipc_doorbell_singletalk");
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public boolean isSupportHideVoiceChange() {
        // Guards against a missing camera manager, returning false in that case.
        return mMQTTCamera != null && mMQTTCamera.querySupportByDPCode("hide_voice_change");
    }


    @Override
    public boolean isSupportRemoteUnlockBluetooth() {
        return mMQTTLock != null && mMQTTLock.isSupportRemoteUnlockBluetooth();
    }

    @Override
    public boolean isSupportRemoteUnlockMonitor() {
        return mMQTTLock != null && mMQTTLock.isSupportRemoteUnlockMonitor();
    }

    @Override
    public boolean isSupportRemoteUnlockRequest() {
        return mMQTTLock != null && mMQTTLock.isSupportRemoteUnlockRequest();
    }

    @Override
    public boolean isSupportRemoteUnlockResult() {
        return mMQTTLock != null && mMQTTLock.isSupportRemoteUnlockResult();
    }

    @Override
    public boolean isSupportReply() {
        return mMQTTCamera.querySupportByDPCode("voice_manager");
    }

    @Override
    public boolean isTalking() {
        return isTalking;
    }

    @Override
    public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) {
        super.onSessionStatusChanged(camera, sessionId, sessionStatus);
    }

    @Override
    public void startPlaySound(Function0<Unit> success, Function0<Unit> fail) {
        // Mute value 0 enables call sound through the three-argument setMute; stopPlaySound below
        // passes 1.
        setCallMute(0, success, fail);
    }


    @Override
    public void stopPlaySound(Function0<Unit> success, Function0<Unit> fail) {
        setCallMute(1, success, fail);
    }

    private void setCallMute(int mute, final Function0<Unit> success, final Function0<Unit> fail) {
        if (mThingSmartCamera != null)
            mThingSmartCamera.setMute(null, mute, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    if (success != null) {
                        ThreadEnv.ui().execute(success::invoke);
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    if (fail != null) {
                        ThreadEnv.ui().execute(fail::invoke);
                    }
                }
            });
    }
}
