package com.calverex.smart.sdk.api;

import com.calverex.smart.home.sdk.bean.MessageHasNew;
import com.calverex.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;
import com.calverex.smart.sdk.bean.message.MessageBean;
import com.calverex.smart.sdk.bean.message.NodisturbDevicesBean;

import java.util.ArrayList;
import java.util.List;

/** The message centre of the smart-home account. */
public interface IThingMessage {

    /** Which kinds of message (alarm, home, notice) have something unread. */
    void requestMessageNew(IThingDataCallback<MessageHasNew> callback);

    /** The messages of one kind (alarm, home, notice), newest first; with msgSrcId, only those of that source. */
    void getMessageList(int msgType, String msgSrcId, int offset, int limit, IThingDataCallback<ArrayList<MessageBean>> callback);

    /** Deletes messages of one kind by their ids. */
    void deleteMessages(int msgType, List<String> ids, IResultCallback callback);
    /** Whether device alarms keep quiet in the do-not-disturb periods. */
    void getDeviceDNDSetting(IThingDataCallback<Boolean> callback);

    /** Turns the do-not-disturb periods of device alarms on or off. */
    void setDeviceDNDSetting(boolean open, IThingDataCallback<Boolean> callback);

    /** The do-not-disturb periods of device alarms. */
    void getDNDList(IThingDataCallback<ArrayList<DeviceAlarmNotDisturbVO>> callback);

    /** The devices of each home that a do-not-disturb period can cover. */
    void getDNDDeviceList(IThingDataCallback<ArrayList<NodisturbDevicesBean>> callback);

    /** Adds a do-not-disturb period ("HH:mm" start and end, the devices as JSON, the repeat days); answers its id. */
    void addDNDWithStartTime(String startTime, String endTime, String devIds, String loops, IThingDataCallback<Long> callback);

    /** Changes the do-not-disturb period with this id. */
    void modifyDNDWithTimerId(long timerId, String startTime, String endTime, String devIds, String loops, IThingDataCallback<Boolean> callback);

    /** Removes the do-not-disturb period with this id. */
    void removeDNDWithTimerId(long timerId, IThingDataCallback<Boolean> callback);
}
