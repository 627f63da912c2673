package com.calverex.smart.commonbiz.api;

/** Hears the groups the device service keeps: data points reported, group info. */
public interface OnGroupStatusListener {
    void onDpUpdate(long groupId, String dpStr);

    void onGroupInfoUpdate(long groupId);
}
