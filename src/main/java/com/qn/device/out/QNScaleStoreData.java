/*
 * Plain holder for one stored measurement; all fields are public and unvalidated, and measureTime
 * is null until assigned.
 */
package com.qn.device.out;

import java.util.Date;

/**
 * 离线数据
 */
public class QNScaleStoreData {
    public String mac;
    public Date measureTime;
    public double weight;
    public int unit;
    public int bodyFlag;
    public int status;
    public boolean isStable; //是否稳定
    public int resistance50;
    public int resistance500;
    public int heartRate;
    public boolean userSet; //已带用户信息，无需再 setUser
}
