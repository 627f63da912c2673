// Stand-in for SmartRefreshLayout 1.x (not served): where a header height came from, one for one
// with the served 2.x kernel's DimensionStatus.
package com.scwang.smartrefresh.layout.constant;

public enum DimensionStatus {
    DefaultUnNotify(com.scwang.smart.refresh.layout.constant.DimensionStatus.DefaultUnNotify),
    Default(com.scwang.smart.refresh.layout.constant.DimensionStatus.Default),
    XmlWrapUnNotify(com.scwang.smart.refresh.layout.constant.DimensionStatus.XmlWrapUnNotify),
    XmlWrap(com.scwang.smart.refresh.layout.constant.DimensionStatus.XmlWrap),
    XmlExactUnNotify(com.scwang.smart.refresh.layout.constant.DimensionStatus.XmlExactUnNotify),
    XmlExact(com.scwang.smart.refresh.layout.constant.DimensionStatus.XmlExact),
    XmlLayoutUnNotify(com.scwang.smart.refresh.layout.constant.DimensionStatus.XmlLayoutUnNotify),
    XmlLayout(com.scwang.smart.refresh.layout.constant.DimensionStatus.XmlLayout),
    CodeExactUnNotify(com.scwang.smart.refresh.layout.constant.DimensionStatus.CodeExactUnNotify),
    CodeExact(com.scwang.smart.refresh.layout.constant.DimensionStatus.CodeExact),
    DeadLockUnNotify(com.scwang.smart.refresh.layout.constant.DimensionStatus.DeadLockUnNotify),
    DeadLock(com.scwang.smart.refresh.layout.constant.DimensionStatus.DeadLock);

    public final com.scwang.smart.refresh.layout.constant.DimensionStatus kernelStatus;

    DimensionStatus(com.scwang.smart.refresh.layout.constant.DimensionStatus kernelStatus) {
        this.kernelStatus = kernelStatus;
    }

    public boolean canReplaceWith(DimensionStatus status) {
        return kernelStatus.canReplaceWith(status.kernelStatus);
    }

    public static DimensionStatus of(com.scwang.smart.refresh.layout.constant.DimensionStatus status) {
        for (DimensionStatus s : values()) {
            if (s.kernelStatus == status) {
                return s;
            }
        }
        return DefaultUnNotify;
    }
}
