package com.calverex.smart.home.adv.api.bean;

import java.io.Serializable;

/**
 * One page of a device's data-point values on a dashboard card.
 */
public class DeviceDpDataPageBean implements Serializable {
}
