package com.calverex.smart.message.base.model.nodisturb;

/**
 * The do-not-disturb periods of device alarms as the list, setting and device pages ask for them
 * from the cloud. Results come back as handler messages (a Result each).
 */
public interface INoDisturbModel {
    /** The switch state (a Boolean). */
    int WHAT_STATUS = 101;
    /** The devices of each home a period can cover (a List of NodisturbDevicesBean). */
    int WHAT_DEVICE_LIST = 201;
    /** A period was added. */
    int WHAT_ADD_SUCCESS = 301;
    /** Adding a period failed (code and text). */
    int WHAT_ADD_ERROR = 302;
    /** The periods (a List of DeviceAlarmNotDisturbVO). */
    int WHAT_LIST = 401;
    /** A period was removed. */
    int WHAT_REMOVED = 501;
    /** A period was changed. */
    int WHAT_EDIT_SUCCESS = 601;
    /** Changing a period failed (code and text). */
    int WHAT_EDIT_ERROR = 602;

    void nodisturbSetting(boolean turnOn);

    void getNoDisturbStatus();

    void getNodisturbList();

    void removeNodisturb(long id);

    void getNoDisturbDeviceList();

    void noDisturbAddAlarm(String startTime, String endTime, String devIds, String loops);

    void editNodisturbAlarm(long id, String startTime, String endTime, String devIds, String loops);

    void onDestroy();
}
