package com.calverex.smart.ipc.old.panelmore.func;

/** A function of the older camera settings pages: the settings function of the current pages. */
public interface ICameraFunc extends com.calverex.smart.camera.base.func.ICameraFunc {
}
