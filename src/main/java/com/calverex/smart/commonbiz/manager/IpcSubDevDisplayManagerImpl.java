package com.calverex.smart.commonbiz.manager;

import com.calverex.smart.commonbiz.api.ipc.IIPCSubDevDisplayManager;

/** The device service's camera sub-device display manager. */
public class IpcSubDevDisplayManagerImpl implements IIPCSubDevDisplayManager {
}
