package com.calverex.smart.home.sdk;

import com.calverex.smart.android.device.builder.ThingTimerBuilder;
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum;
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum;
import com.calverex.smart.interior.api.IThingTimerPlugin;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingTimer;
import com.calverex.smart.sdk.bean.TimerTask;
import com.calverex.smart.timer.sdk.data.IThingTimerProxy;

import java.util.List;

import elrorex.ThingTimerProxyImpl;

/** The timer plugin (PluginManager): its calls go to the timer cloud through the timer service's proxy. */
public class ThingTimerPlugin implements IThingTimerPlugin, IThingTimer {
    private final IThingTimerProxy mProxy = new ThingTimerProxyImpl();

    @Override
    public IThingTimer getTimerInstance() {
        return this;
    }

    @Override
    public void addTimer2(ThingTimerBuilder builder, IThingDataCallback<String> callback) {
        mProxy.addTimer2(builder, callback);
    }

    @Override
    public void updateTimer(ThingTimerBuilder builder, IResultCallback callback) {
        mProxy.updateTimer(builder, callback);
    }

    @Override
    public void getTimerList(String taskName, String devId, TimerDeviceTypeEnum deviceTimerTypeEnum, IThingDataCallback<TimerTask> callback) {
        mProxy.getAllTimerList(devId, deviceTimerTypeEnum, new IThingDataCallback<List<TimerTask>>() {
            @Override
            public void onSuccess(List<TimerTask> tasks) {
                for (TimerTask task : tasks) {
                    if (taskName != null && taskName.equals(task.getCategory())) {
                        callback.onSuccess(task);
                        return;
                    }
                }
                callback.onSuccess(null);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void updateTimerStatus(String devId, TimerDeviceTypeEnum deviceTimerTypeEnum, List<String> ids,
                                  TimerUpdateEnum timerUpdateEnum, IResultCallback callback) {
        mProxy.updateTimerStatus(devId, deviceTimerTypeEnum, ids, timerUpdateEnum, callback);
    }
}
