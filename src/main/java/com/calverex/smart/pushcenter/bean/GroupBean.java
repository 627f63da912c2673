package com.calverex.smart.pushcenter.bean;

import java.io.Serializable;

/**
 * The home (group) a device belongs to, as the cloud answers it for a pushed device.
 */
public class GroupBean implements Serializable {
}
