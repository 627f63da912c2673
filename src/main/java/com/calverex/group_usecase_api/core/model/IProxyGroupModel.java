package com.calverex.group_usecase_api.core.model;

/** A group model that can tell whether saving would change anything. */
public interface IProxyGroupModel extends IGroupModel {
    /** No device is added or removed. */
    boolean isDataEmpty();
}
