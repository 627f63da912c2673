package com.calverex.smart.device.list.api.bean;

/**
 * An item of the device list that can be compared with its newer version: same item (identity),
 * same shown content, and the change payload between the two.
 */
public interface Diff {
    boolean hasSameContent(Object other);

    boolean isSameObject(Object other);

    Object diff(Object other);
}
