package com.calverex.smart.activator.core.kit.listener;

import com.calverex.smart.activator.core.kit.bean.ThingActivatorPauseStateBean;

import org.jetbrains.annotations.Nullable;

/**
 * 物理设备状态事件侦听，详见<br>
 * {@link com.calverex.smart.activator.core.kit.bean.ThingActivatorPauseStateBean}
 */
public interface IThingDeviceStatePauseActiveListener extends IThingDeviceActiveListener {

    /**
     * 物理设备状态接口事件
     * @param pauseStateBean    详见{@link com.calverex.smart.activator.core.kit.bean.ThingActivatorPauseStateBean}
     */
    public void onActivatorStatePauseCallback(@Nullable ThingActivatorPauseStateBean pauseStateBean);
}
