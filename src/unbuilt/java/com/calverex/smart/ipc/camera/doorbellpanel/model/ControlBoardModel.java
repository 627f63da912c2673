/*
 * Model behind a camera panel that tracks connection, recording and talking state from SDK
 * notifications and turns it into per-function button states. The constructor builds the list of
 * panel functions once and registers on the SDK event bus. Each notification is routed by action
 * to a handler that updates the flags and posts numeric codes to the shared handler. When the view
 * asks for the function list, those flags decide each function's status, and clicks are forwarded
 * by id to the matching function. onDestroy must be called to undo the bus registration.
 */
package com.calverex.smart.ipc.camera.doorbellpanel.model;

import android.content.Context;

import com.calverex.smart.android.common.scanhelper.ScanHelperUtils;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.base.bean.ControlFuncBean;
import com.calverex.smart.camera.base.func.CutFunc;
import com.calverex.smart.camera.base.func.IPanelFunc;
import com.calverex.smart.camera.base.func.MonitorCheckFunc;
import com.calverex.smart.camera.base.func.PhotosFunc;
import com.calverex.smart.camera.base.func.PlayBackFunc;
import com.calverex.smart.camera.base.func.RecordFunc;
import com.calverex.smart.camera.base.func.TalkFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.utils.event.CameraNotifyEvent;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class ControlBoardModel extends BaseModel implements IControlBoardModel, CameraNotifyEvent {
    /**
     * Public codes for panel click actions; this class itself never sends any of them.
     */
    public static final int MSG_RECORD_CLICK = 91294;
    public static final int MSG_SNAP_CLICK = 91295;
    public static final int MSG_PLAYBACK_CLICK = 91299;
    public static final int MSG_PHOTOS_CLICK = 91300;
    public static final int MSG_GOTO_MONITION_MONITOR_ACTIVITY = 91297;
    public static final int MSG_TALK_CLICK = 91293;
    private IThingMqttCameraDeviceManager mMqttDeviceManager;
    private DeviceBean mDeviceBean;
    private List<IPanelFunc> mPreviewFuncList;
    /**
     * Set true only by a CONNECT event with status 1 and cleared by any SESSION event; while
     * false, every function except photos is shown disabled.
     */
    private boolean isConnecting;
    private boolean isRecording = false;
    private boolean isTalking;

    public ControlBoardModel(Context context, SafeHandler handler, String devId) {
        super(context, handler);
        // Must be set before initPreviewList, which reads the device id through getDevId.
        mDeviceBean = ScanHelperUtils.getDeviceBean(devId);
        // Created before the list is built because initPreviewList asks it whether motion
        // monitoring is supported; this object is passed in as a callback.
        mMqttDeviceManager = new MqttIPCCameraDeviceManager(devId,this);
        initPreviewList();
        // Registration makes onEventMainThread receive notifications; it stays active until
        // onDestroy unregisters.
        ThingSdk.getEventBus().register(this);
    }

    private void connectEventDeal(CameraNotifyModel model){
        // Other statuses leave the flag unchanged, so a failed connect does not clear an earlier
        // success.
        if (model.getStatus() == 1) {
            isConnecting = true;
        }
    }

    private void talkEventDeal(CameraNotifyModel model){
        // STOP with status 1 clears the flag and posts 2023, while STOP status 2 changes nothing.
        // START with status 1 sets it and posts 2022, and START status 2 clears it and posts 2021.
        // Other statuses and sub-actions are ignored.
        switch (model.getSubAction()){
            case STOP:
                switch (model.getStatus()){
                    case 1:
                        isTalking = false;
                        mHandler.sendEmptyMessage(2023);
                        break;
                    case 2:
                        break;
                    default:
                        break;
                }
                break;
            case START:
                switch (model.getStatus()){
                    case 1:
                        isTalking = true;
                        mHandler.sendEmptyMessage(2022);
                        break;
                    case 2:
                        isTalking = false;
                        mHandler.sendEmptyMessage(2021);
                        break;
                    default:
                        break;
                }

        }
    }

    private void recordEventDeal(CameraNotifyModel model){
        // Status 1 is success and status 2 is failure. Both failure paths post 2018. A successful
        // stop forwards the event's object with 2020, and START status 0 clears the flag without
        // posting anything.
        switch (model.getSubAction()){
            case STOP:
                switch (model.getStatus()){
                    case 1:
                        isRecording = false;
                        mHandler.sendMessage(MessageUtil.getMessage(2020, model.getObj()));
                        break;
                    case 2:
                        isRecording = false;
                        mHandler.sendEmptyMessage(2018);
                        break;
                    default:
                        break;
                }
                break;
            case START:
                switch (model.getStatus()){
                    case 0:
                        isRecording = false;
                        break;
                    case 1:
                        isRecording = true;
                        mHandler.sendEmptyMessage(2019);
                        break;
                    case 2:
                        isRecording = false;
                        mHandler.sendEmptyMessage(2018);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void previewEventDeal(CameraNotifyModel model){
        // All three statuses post the same code 2041. Only the object differs: 0 on success and
        // the error message for statuses 0 and 2, so the receiver tells them apart by that object.
        if (model.getSubAction() == CameraNotifyModel.SUB_ACTION.START) {
            switch (model.getStatus()) {
                case 1:
                    mHandler.sendMessage(MessageUtil.getMessage(2041, 0));
                    break;
                case 0:
                    mHandler.sendMessage(MessageUtil.getMessage(2041, model.getErrorMsg()));
                    break;
                case 2:
                    mHandler.sendMessage(MessageUtil.getMessage(2041, model.getErrorMsg()));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel model) {
        switch (model.getAction()) {
            case CONNECT:
                connectEventDeal(model);
                break;
            case SESSION:
                // Cleared whatever the session status is; error reporting under code 2033 is then
                // left to the helper.
                isConnecting = false;
                ScanHelperUtils.sendErrorMessage(model, 2033, 1, mHandler);
                break;
            case PREVIEW:
                previewEventDeal(model);
                break;
            case RECORD_RESULT:
                recordEventDeal(model);
                break;
            case TALK_RESULT:
                talkEventDeal(model);
                break;
            default:
                break;
        }
    }

    private void initPreviewList(){
        // Clearing on a repeat call keeps entries from being duplicated.
        if(mPreviewFuncList == null){
            mPreviewFuncList = new ArrayList<>();
        }else {
            mPreviewFuncList.clear();
        }

        // List order is panel order, so when motion monitoring is supported every later function
        // shifts by one position.
        if (mMqttDeviceManager.isSupportMotionMonitor()){
            mPreviewFuncList.add(new MonitorCheckFunc());
        }

        mPreviewFuncList.add(new TalkFunc());
        mPreviewFuncList.add(new RecordFunc(getDevId()));
        mPreviewFuncList.add(new CutFunc(getDevId()));
        mPreviewFuncList.add(new PlayBackFunc());
        mPreviewFuncList.add(new PhotosFunc());
    }

    /**
     * The three branches are checked in order, so not connected takes precedence: disconnected
     * while isRecording is true still gives the disabled layout, not the recording one.
     */
    private List<ControlFuncBean> generateControlBeanList(List<IPanelFunc> list, boolean isPreview) {
        List<ControlFuncBean> beanList = new ArrayList<>();
        // getPreviewFuncList always passes true, so the empty result is reachable only through
        // other callers.
        if (!isPreview) {
            return beanList;
        }
        if (!isConnecting) {
            for (IPanelFunc func : list) {
                // setStatus changes the shared function objects, so the photos function keeps
                // whatever status an earlier call gave it.
                if(!(func instanceof PhotosFunc)) {
                    func.setStatus(ControlFuncBean.STATUS.UN_ENABLE);
                }
                beanList.add(func.getControlBean());
            }
        } else if (isRecording()) {
            // While recording, only the record function is selected and all others are disabled,
            // including talk and photos.
            for (IPanelFunc func : list) {
                if (!(func instanceof RecordFunc)) {
                    func.setStatus(ControlFuncBean.STATUS.UN_ENABLE);
                } else {
                    func.setStatus(ControlFuncBean.STATUS.SELECT);
                }
                beanList.add(func.getControlBean());
            }
        } else {
            for (IPanelFunc func : list) {
                // Connected and idle: talk reflects isTalking and every other function is
                // unselected.
                if(func instanceof TalkFunc){
                    if(isTalking){
                        func.setStatus(ControlFuncBean.STATUS.SELECT);
                    }else {
                        func.setStatus(ControlFuncBean.STATUS.UN_SELECT);
                    }
                }else {
                    func.setStatus(ControlFuncBean.STATUS.UN_SELECT);
                }
                beanList.add(func.getControlBean());
            }
        }
        return beanList;
    }

    @Override
    public void onFuncClick(String id) {
        // Looping over a copy means changes to the list made while onOperate runs cannot break the
        // iteration.
        List<IPanelFunc> tempFuncList = new ArrayList<>();
        tempFuncList.addAll(mPreviewFuncList);
        for (IPanelFunc func : tempFuncList) {
            // The first function whose id ends the given id handles it and receives the full id;
            // an id that matches nothing is ignored.
            if (id.endsWith(func.getID())) {
                func.onOperate(id, mHandler);
                break;
            }
        }
    }

    @Override
    public String getDevId() {
        return mDeviceBean.getDevId();
    }

    @Override
    public List<ControlFuncBean> getPreviewFuncList(){
        return generateControlBeanList(mPreviewFuncList, true);
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public boolean isTalking(){return isTalking;}

    @Override
    public void onDestroy() {
        // Pairs with the registration in the constructor; without it the bus keeps delivering
        // events to this model.
        ThingSdk.getEventBus().unregister(this);
    }
}
