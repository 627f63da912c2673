package com.qn.device.out;

import java.util.Date;

/**
 * 离线数据
 */
public class QNScaleStoreData {
    /**
     * Offline record; unlike QNScaleData it does not implement Parcelable.
     */
    public String mac;
    public Date measureTime;
    public double weight;
    public int unit;
    public int bodyFlag;
    public int status;
    public boolean isStable; //是否稳定
}
