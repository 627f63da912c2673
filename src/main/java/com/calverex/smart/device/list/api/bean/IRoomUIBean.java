package com.calverex.smart.device.list.api.bean;

/**
 * A room tab of the device list.
 */
public interface IRoomUIBean extends Diff {
    long getId();

    String getName();

    String getRelationId();

    boolean isDeviceOpenHideLayout();
}
