/*
 * Component service registered under IAppTorleVoPlugin that holds no state of its own. It forwards
 * every parser operation (updating from a device or group bean, lookup, and removal by id) to the
 * singleton TorleVoPlugin.INSTANCE. It declares a dependency on IThingDevicePlugin through
 * dependsOn.
 */
package com.calverex.smart.dp.parser;

import app.torlevo.TorleVoPlugin;

import android.app.Application;

import com.calverex.sdk.core.AbstractComponentService;
import com.calverex.smart.components.annotation.ThingComponentsService;
import com.calverex.smart.dp.parser.api.IDeviceTorleVo;
import com.calverex.smart.interior.api.IAppTorleVoPlugin;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 设备DP插件，提供设备的DpParser能力
 */
@ThingComponentsService(value = {IAppTorleVoPlugin.class})
public class DeviceTorleVoPlugin extends AbstractComponentService implements IAppTorleVoPlugin {
    // Nothing to set up; every operation forwards to the shared TorleVoPlugin.INSTANCE.
    @Override
    public void init(Application context) {

    }

    @Override
    public void dependencies() {
        dependsOn(IThingDevicePlugin.class);
    }

    // Device and group parsers are kept in the same TorleVoPlugin store.
    @NotNull
    @Override
    public IDeviceTorleVo update(@NotNull DeviceBean bean) {
        // Returns the parser that TorleVoPlugin hands back for the bean, typed as IDeviceTorleVo.
        return TorleVoPlugin.INSTANCE.update(bean);
    }

    @NotNull
    @Override
    public IDeviceTorleVo update(@NotNull GroupBean bean) {
        return TorleVoPlugin.INSTANCE.update(bean);
    }

    @Nullable
    @Override
    public IDeviceTorleVo getParser(@NotNull String devId) {
        // May return null, as the annotation allows, when TorleVoPlugin has no parser for the id.
        return TorleVoPlugin.INSTANCE.getParser(devId);
    }

    @Override
    public void remove(@NotNull String devId) {
        TorleVoPlugin.INSTANCE.remove(devId);
    }

    @Override
    public void removeAll(@NotNull List<String> devIds) {
        // The whole id list is passed through in one call rather than calling remove once per id.
        TorleVoPlugin.INSTANCE.removeAll(devIds);
    }
}
