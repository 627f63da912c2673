package com.calverex.smart.activator.core.kit.listener;

/** Hears a mesh pairing run: each device like any pairing, and the end of the whole run. */
public interface IThingMeshDeviceActiveListener extends IThingDeviceActiveListener {
    void onFinish();
}
