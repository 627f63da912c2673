package com.calverex.smart.android.blemesh.bean;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;

/** One firmware of a Bluetooth device as the cloud's upgrade info lists it. */
public class BLEUpgradeBean extends UpgradeInfoBean {
}
