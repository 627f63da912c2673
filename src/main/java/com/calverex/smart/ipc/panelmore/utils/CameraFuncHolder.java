package com.calverex.smart.ipc.panelmore.utils;

import com.calverex.smart.camera.base.func.ICameraFunc;

/**
 * Pairs a camera function with its sort index; -1 when no index is configured.
 */
class CameraFuncHolder {

    public ICameraFunc func;
    public int index;


    /**
     * A null index becomes -1, so unindexed functions sort ahead of indexed ones, whose indices
     * start at 0 in DynamicSettingManager.
     */
    public CameraFuncHolder(ICameraFunc func, Integer index) {
        this.func = func;
        if (index != null) {
            this.index = index.intValue();
        } else {
            this.index = -1;
        }
    }
}
