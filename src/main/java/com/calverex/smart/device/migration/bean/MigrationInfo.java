package com.calverex.smart.device.migration.bean;

/**
 * Where moving a gateway's sub-devices to another gateway stands: the cloud's transfer status, the
 * gateways it goes from and to, the time of the report and, when it failed, the failure code.
 */
public class MigrationInfo {
    public String status;
    public String sourceGwId;
    public String targetGwId;
    public String targetGwName;
    public Long currentTimeMillis;
    public String failedCode;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSourceGwId(String sourceGwId) {
        this.sourceGwId = sourceGwId;
    }

    public void setTargetGwId(String targetGwId) {
        this.targetGwId = targetGwId;
    }

    public void setTargetGwName(String targetGwName) {
        this.targetGwName = targetGwName;
    }

    public void setCurrentTimeMillis(Long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }

    public void setFailedCode(String failedCode) {
        this.failedCode = failedCode;
    }
}
