package com.calverex.smart.device.ota.bean;

/** Whether a device's signal must be checked before an upgrade. */
public class RssiSupportBean {
}
