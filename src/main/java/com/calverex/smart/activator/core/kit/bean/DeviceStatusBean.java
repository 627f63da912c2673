package com.calverex.smart.activator.core.kit.bean;

import java.io.Serializable;

/**
 * One entry of a product's pairing-guide device states (DeviceTypeConfigBean.deviceStatus). It is
 * serialized with the guide config, so it is Serializable; nothing reads its content yet.
 */
public class DeviceStatusBean implements Serializable {
}
