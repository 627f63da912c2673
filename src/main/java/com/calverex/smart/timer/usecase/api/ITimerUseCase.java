package com.calverex.smart.timer.usecase.api;

import com.calverex.smart.android.device.bean.AlarmTimerBean;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.List;
import java.util.Map;

/** The timer list page: loading the timers, switching and deleting them; results go to the ICallback. */
public interface ITimerUseCase {
    /** Loads the timers again; the list goes to newList. */
    void refreshList(String gwid);

    void updateSingleTimerStatus(String devId, String timerId, TimerUpdateEnum status);

    void deleteSingleTimer(String devId, String timerId);

    Map<String, SchemaBean> getSchema(String id);

    GroupBean getGropBean(long groupId);

    /** Brings a Bluetooth device's (gwId's) timers in line with the cloud's (nothing to do for other devices). */
    void bleSyncData(String gwId);

    void onDestroy();

    interface ICallback {
        <D extends AlarmTimerBean> void newList(List<D> list);

        void deleteSuccess(List<String> groupId);

        void updateStatusSuccess(List<String> groupId);

        /** A Bluetooth device took the deletion. */
        void bleDeleteSuccess(List<String> groupId);

        /** A Bluetooth device took the switch. */
        void bleUpdateStatusSuccess(List<String> groupId);

        GroupBean getGroupBean(long id);

        void error(String code, String detail);

        /** The Bluetooth device refused the request. */
        void deviceError(int code, String msg);

        /** The Bluetooth device can't be reached. */
        void deviceOffline();

        /** The Bluetooth device's timers are in line with the cloud's. */
        void syncBleDataComplete();

        Map<String, SchemaBean> getSchema(String id);
    }
}
