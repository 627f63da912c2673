package com.calverex.smart.device.common.bean;

/** One address of a value-added service's domain, as the cloud lists them for a business code. */
public class ValueAddedUrlBean {
}
