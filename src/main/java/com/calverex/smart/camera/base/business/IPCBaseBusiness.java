package com.calverex.smart.camera.base.business;

import com.calverex.smart.android.network.Business;

/**
 * Base of the camera side's cloud calls (doorbell locks, panel settings, recognition): they go
 * through the smart-home network layer like every other Business and answer on the main thread.
 */
public class IPCBaseBusiness extends Business {
}
