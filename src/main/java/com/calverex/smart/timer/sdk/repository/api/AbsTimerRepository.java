package com.calverex.smart.timer.sdk.repository.api;

import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum;
import com.calverex.smart.home.sdk.constant.TimerTypeEnum;
import com.calverex.smart.timer.sdk.data.AbsTimerService;

/** A timer repository over the timer service; tells devices from groups by their id. */
public abstract class AbsTimerRepository {
    protected final AbsTimerService mService;

    public AbsTimerRepository(AbsTimerService mService) {
        this.mService = mService;
    }

    /** A group's id is its number; an id that is no known device but names a known group is a group. */
    protected boolean isGroup(String id) {
        if (id == null || mService.getDeviceBean(id) != null) return false;
        try {
            return mService.getGroupBean(Long.parseLong(id)) != null;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public TimerDeviceTypeEnum getDeviceTypeEnum(String id) {
        return isGroup(id) ? TimerDeviceTypeEnum.GROUP : TimerDeviceTypeEnum.DEVICE;
    }

    public TimerTypeEnum getTimerTypeEnum(String id) {
        return isGroup(id) ? TimerTypeEnum.GROUP : TimerTypeEnum.DEVICE;
    }
}
