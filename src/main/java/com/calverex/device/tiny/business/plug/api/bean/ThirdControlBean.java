package com.calverex.device.tiny.business.plug.api.bean;

/** A third-party control service shown on the device page's third-party control cell. */
public class ThirdControlBean {
}
