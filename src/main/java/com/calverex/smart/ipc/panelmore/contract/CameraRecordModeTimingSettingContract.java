package com.calverex.smart.ipc.panelmore.contract;

/** The record timing page (CameraRecordModeTimingSettingActivity): the week's recording hours edited on a calendar. */
public interface CameraRecordModeTimingSettingContract {

    interface View {
    }
}
