package com.calverex.smart.ipc.panelmore.bean;

/** Who shared a device with this account, as the sharing cloud answers for a shared resource. */
public class ShareInfoBean {
}
