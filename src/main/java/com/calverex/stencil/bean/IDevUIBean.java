package com.calverex.stencil.bean;

/** A device as a room page's list shows it: known by its id, refreshed in place from a newer copy. */
public interface IDevUIBean {
    String getId();

    /** Takes over the shown values of another bean of the same device. */
    void updateByOther(Object bean);

    /** A copy that later updates of this bean leave alone. */
    Object getCopy();
}
