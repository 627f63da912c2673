package com.aldetec.hanwei.common.basebusiness.api;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Reports a page view of, or gains, the task of one kind.
 */
public class TaskForm implements INoProguard {

    private int kind;

    public int getKind() { return kind; }
    public void setKind(int kind) { this.kind = kind; }
}
