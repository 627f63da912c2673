/*
 * Plain holder for one warning record: device id, warning level, latest warning time, product id
 * and a numeric id, read and written through getters and setters. It has no Parcel or
 * serialization support and no equals, so instances compare by reference.
 */
package com.calverex.smart.device.list.api.bean;

public class WarnBean {
    //设备ID
    private String devId;
    //监测等级
    private int warnLevel;
    //最新报警时间
    private long latestWarnTime;
    //产品ID
    private String productId;
    //ID
    private long id;

    @Override
    public String toString() {
        // Lists all five fields; the device and product ids are quoted and the numbers are not.
        return "WarnBean{" +
                "devId='" + devId + '\'' +
                ", warnLevel=" + warnLevel +
                ", latestWarnTime=" + latestWarnTime +
                ", productId='" + productId + '\'' +
                ", id=" + id +
                '}';
    }

    public String getDevId() {
        return devId;
    }

    public long getId() {
        return id;
    }

    public long getLatestWarnTime() {
        return latestWarnTime;
    }

    public String getProductId() {
        return productId;
    }

    public int getWarnLevel() {
        return warnLevel;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLatestWarnTime(long latestWarnTime) {
        this.latestWarnTime = latestWarnTime;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setWarnLevel(int warnLevel) {
        this.warnLevel = warnLevel;
    }
}
