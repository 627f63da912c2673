package com.calverex.smart.interior.device.bean;

/** The cloud's answer to a standard group made. */
public class GroupRespBean {
}
