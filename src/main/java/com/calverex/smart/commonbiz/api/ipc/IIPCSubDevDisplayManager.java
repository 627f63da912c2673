package com.calverex.smart.commonbiz.api.ipc;

/** Whether cameras' sub-devices are shown in the device list; the device service hands it out. */
public interface IIPCSubDevDisplayManager {
}
