package com.calverex.smart.plugin.tuniphonecallmanager.bean;

/** The number a mini-app asks the phone to dial. */
public class PhoneCallBean {
    public String phoneNumber;
}
