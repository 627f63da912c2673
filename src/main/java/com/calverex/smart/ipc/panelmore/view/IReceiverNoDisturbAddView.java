package com.calverex.smart.ipc.panelmore.view;

/** The page adding or changing a no-disturb period (CameraAddNoDisturbActivity). */
public interface IReceiverNoDisturbAddView {
    /** The period was saved on the timer cloud. */
    void saveAlarmSuccess();

    void setRepeatTime(String repeatStr);
}
