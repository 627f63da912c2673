package com.calverex.smart.camera.middleware;

import com.calverex.smart.android.network.Business;

/** The cloud calls of the camera message module; destroying it cancels those still running. */
public final class BusinessProxy extends Business {
}
