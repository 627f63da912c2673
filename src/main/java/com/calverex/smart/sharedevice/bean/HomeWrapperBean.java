package com.calverex.smart.sharedevice.bean;

/** A home's devices as the device picking page would be handed them. */
public class HomeWrapperBean {
}
