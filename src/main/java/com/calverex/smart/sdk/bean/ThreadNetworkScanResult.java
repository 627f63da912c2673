/*
 * Serializable holder that pairs a Thread network dataset string with a gateway ID; both fields
 * are public and stay null when the no-argument constructor is used.
 */
package com.calverex.smart.sdk.bean;

import java.io.Serializable;

public class ThreadNetworkScanResult implements Serializable {
    /**
     * 当前 Thread 网络的数据集
     */
    public String dataSet;

    /**
     * 网关 ID gwId
     */
    public String gwId;

    public ThreadNetworkScanResult(String dataSet, String gwId) {
        this.dataSet = dataSet;
        this.gwId = gwId;
    }

    public ThreadNetworkScanResult() {
    }

    @Override
    public String toString() {
        return "ThreadNetworkScanResult{" +
                "dataSet='" + dataSet + '\'' +
                ", gwId='" + gwId + '\'' +
                '}';
    }
}
