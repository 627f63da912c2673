package com.calverex.smart.device.ota.bean;

/** A device's upgrade progress as the cloud last heard it. */
public class OTAProgressBean {
}
