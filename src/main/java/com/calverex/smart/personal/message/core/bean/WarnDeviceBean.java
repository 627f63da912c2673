package com.calverex.smart.personal.message.core.bean;

import java.io.Serializable;

/**
 * One page of the devices whose alarms the user's alarm service covers.
 */
public class WarnDeviceBean implements Serializable {
}
