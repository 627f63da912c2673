package com.calverex.smart.message.base.model.nodisturb;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;
import com.calverex.smart.sdk.bean.message.NodisturbDevicesBean;

import java.util.ArrayList;

/**
 * The do-not-disturb periods of device alarms, read from and written to the cloud through the
 * SDK's message instance; each answer is handed to the presenter's handler.
 */
public class NodisturbModel extends BaseModel implements INoDisturbModel {

    public NodisturbModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    /** On success the switch shows the new state; when the cloud refuses it goes back. */
    @Override
    public void nodisturbSetting(final boolean turnOn) {
        ThingHomeSdk.getMessageInstance().setDeviceDNDSetting(turnOn, new IThingDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                resultSuccess(WHAT_STATUS, turnOn);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultSuccess(WHAT_STATUS, !turnOn);
            }
        });
    }

    @Override
    public void getNoDisturbStatus() {
        ThingHomeSdk.getMessageInstance().getDeviceDNDSetting(new IThingDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                resultSuccess(WHAT_STATUS, result != null && result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
    }

    @Override
    public void getNodisturbList() {
        ThingHomeSdk.getMessageInstance().getDNDList(new IThingDataCallback<ArrayList<DeviceAlarmNotDisturbVO>>() {
            @Override
            public void onSuccess(ArrayList<DeviceAlarmNotDisturbVO> result) {
                resultSuccess(WHAT_LIST, result != null ? result : new ArrayList<DeviceAlarmNotDisturbVO>());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
    }

    @Override
    public void removeNodisturb(long id) {
        ThingHomeSdk.getMessageInstance().removeDNDWithTimerId(id, new IThingDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                resultSuccess(WHAT_REMOVED, result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultSuccess(WHAT_REMOVED, false);
            }
        });
    }

    @Override
    public void getNoDisturbDeviceList() {
        ThingHomeSdk.getMessageInstance().getDNDDeviceList(new IThingDataCallback<ArrayList<NodisturbDevicesBean>>() {
            @Override
            public void onSuccess(ArrayList<NodisturbDevicesBean> result) {
                resultSuccess(WHAT_DEVICE_LIST, result != null ? result : new ArrayList<NodisturbDevicesBean>());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultSuccess(WHAT_DEVICE_LIST, new ArrayList<NodisturbDevicesBean>());
            }
        });
    }

    @Override
    public void noDisturbAddAlarm(String startTime, String endTime, String devIds, String loops) {
        ThingHomeSdk.getMessageInstance().addDNDWithStartTime(startTime, endTime, devIds, loops, new IThingDataCallback<Long>() {
            @Override
            public void onSuccess(Long result) {
                resultSuccess(WHAT_ADD_SUCCESS, result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(WHAT_ADD_ERROR, errorCode, errorMessage);
            }
        });
    }

    @Override
    public void editNodisturbAlarm(long id, String startTime, String endTime, String devIds, String loops) {
        ThingHomeSdk.getMessageInstance().modifyDNDWithTimerId(id, startTime, endTime, devIds, loops, new IThingDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                resultSuccess(WHAT_EDIT_SUCCESS, result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(WHAT_EDIT_ERROR, errorCode, errorMessage);
            }
        });
    }
}
