package com.aldetec.hanwei.common.base.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Base class for data models. It implements the INoProguard marker interface.
 */
public class BaseBean implements INoProguard {
    /** The result code some answers carry in their data (unbinding a device: 1 when done). */
    public int code;
}
