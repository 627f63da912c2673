package com.calverex.smart.sdk.api;

/** Control of one device group through the cloud: data points sent to all its members, its removal. */
public interface IThingGroup {
    /** Sends data points (JSON text of dp id to value) to every device of the group. */
    void publishDps(String dps, IResultCallback callback);

    /** Puts the device into the group. */
    void addDevice(String devId, IResultCallback callback);

    /** Takes the device out of the group. */
    void removeDevice(String devId, IResultCallback callback);

    void registerGroupListener(IGroupListener listener);

    void unRegisterGroupListener();

    /** Removes the group; its devices stay. */
    void dismissGroup(IResultCallback callback);

    /** Gives the group a new name. */
    void renameGroup(String name, IResultCallback callback);

    void onDestroy();
}
