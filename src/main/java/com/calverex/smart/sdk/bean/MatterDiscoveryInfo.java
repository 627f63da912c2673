package com.calverex.smart.sdk.bean;

/** A Matter device found on the network (by its DNS-SD announcement). */
public class MatterDiscoveryInfo extends BaseDiscoveryInfo {
}
