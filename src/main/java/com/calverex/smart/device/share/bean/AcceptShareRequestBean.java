package com.calverex.smart.device.share.bean;

/** A request to accept a share (no field of it is read here). */
public class AcceptShareRequestBean {
}
