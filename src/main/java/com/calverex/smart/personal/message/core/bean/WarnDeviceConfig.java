package com.calverex.smart.personal.message.core.bean;

import java.io.Serializable;

/**
 * One alarm setting of a device under the user's alarm service.
 */
public class WarnDeviceConfig implements Serializable {
}
