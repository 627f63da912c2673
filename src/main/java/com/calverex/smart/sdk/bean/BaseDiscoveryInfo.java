package com.calverex.smart.sdk.bean;

import java.io.Serializable;

/** What a Matter discovery found, over Bluetooth or on the network; the kinds extend this. */
public class BaseDiscoveryInfo implements Serializable {
}
