package com.calverex.smart.timing.api.enums;

/** What a Bluetooth timer request was doing when the device answered: adding, changing or deleting a timer. */
public enum BleAlarmAction {
    ACTION_ADD,
    ACTION_UPDATE,
    ACTION_DELETE
}
