package com.calverex.smart.android.blemesh;

/** The common control of a Bluetooth mesh device, as the mesh plugin hands it out by device id. */
public interface IMeshCommonControl {
}
