package com.calverex.smart.device.detail.bean;

/** One third-party (voice) service that can control devices, as the cloud lists them. */
public class ThirdControlInnerBean {
}
